// Stand-in for the BASS audio engine (native, in no registry): channels over Android's MediaPlayer.
package com.un4seen.bass.helper;

import android.media.MediaPlayer;
import android.util.SparseArray;

public class BassInitHelper {
    public static SparseArray<MediaPlayer> channels = new SparseArray<>();
    public static int lastChannel;

    public static int createStream(String path, Runnable onEnd) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            player.release();
            return 0;
        }
        player.setOnCompletionListener(mp -> onEnd.run());
        channels.put(++lastChannel, player);
        return lastChannel;
    }

    public static void play(int channel) {
        channels.get(channel).start();
    }

    public static void pause(int channel) {
        channels.get(channel).pause();
    }

    public static void stop(int channel) {
        pause(channel);
        channels.get(channel).seekTo(0);
    }

    public static void free(int channel) {
        if (channel != 0) {
            channels.get(channel).release();
            channels.delete(channel);
        }
    }

    public static double getPosition(int channel) {
        return channels.get(channel).getCurrentPosition() / 1000.0;
    }
}
