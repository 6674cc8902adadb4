package com.prisario.mix.activity;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeatMusicActivityTest {
    @Test
    public void start() {
        BeatMusicActivity a = Robolectric.setupActivity(BeatMusicActivity.class);
        assertEquals(6, a.adapter.getItemCount());
        assertEquals(6, a.recyclerView.getChildCount());
    }
}
