package recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class BassMixControl extends MixControl implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaRecorder recorder;
    public boolean recording;

    public void startRecord(Context context, String tag) {
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(new File(context.getFilesDir(), tag + System.currentTimeMillis() + ".m4a").getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            listener.showRecordError(0, tag, e.toString());
            return;
        }
        recording = true;
        recordTime = 0;
        listener.resetRecordTime();
        listener.setRecording(true);
        handler.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        recordTime++;
        if (listener != null) {
            listener.showRecordTime(recordTime);
        }
        handler.postDelayed(this, 1000);
    }

    @Override
    public void stopRecord() {
        handler.removeCallbacks(this);
        recorder.stop();
        recorder.release();
        recorder = null;
        recording = false;
        if (listener != null) {
            listener.setRecording(false);
        }
    }
}
