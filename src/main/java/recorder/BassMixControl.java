/*
 * Records the microphone to an AAC file in app storage and counts seconds on the main looper while
 * recording. startRecord either fails, releasing the recorder and reporting through the listener,
 * or starts the recorder and schedules run. run reschedules itself each second until stopRecord
 * removes it. The listener must be set before startRecord.
 */
package recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.File;

public class BassMixControl extends MixControl implements Runnable {
    public Handler handler = new Handler(Looper.getMainLooper());
    public MediaRecorder recorder;
    public boolean recording;
    public long startTime;

    public void startRecord(Context context, String tag) {
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The name is the tag plus the current time in milliseconds, so each take gets its own
            // file.
            recorder.setOutputFile(new File(context.getFilesDir(), tag + System.currentTimeMillis() + ".m4a").getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // A failure at any step releases the recorder and skips the counter.
            recorder.release();
            recorder = null;
            listener.showRecordError(0, tag, e.toString());
            return;
        }
        recording = true;
        // The count is reset before the listener is told, so the shown time starts at zero.
        recordTime = 0;
        listener.resetRecordTime();
        listener.setRecording(true);
        // Ticks are due at fixed offsets from this start, so handler lateness does not add up:
        // tick n falls at startTime + n × 1000 ms.
        startTime = SystemClock.uptimeMillis();
        handler.postAtTime(this, startTime + 1000);
    }

    @Override
    public void run() {
        recordTime++;
        if (listener != null) {
            listener.showRecordTime(recordTime);
        }
        // For example, after the fifth tick the next one is due at startTime + 6000.
        handler.postAtTime(this, startTime + (recordTime + 1) * 1000L);
    }

    @Override
    public void stopRecord() {
        // Only valid after a successful startRecord, because recorder is used without a null
        // check.
        handler.removeCallbacks(this);
        recorder.stop();
        recorder.release();
        recorder = null;
        recording = false;
        listener.setRecording(false);
    }
}
