// Small working replacement for the MP3Recorder library: records the microphone into the given file through
// android.media.MediaRecorder (AAC in an MPEG-4 container; MediaRecorder has no MP3 encoder).
package com.czt.mp3recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private static final int MAX_AMPLITUDE = 32767;

    private final File file;
    private MediaRecorder recorder;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recorder != null) {
            return;
        }
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        recorder = r;
    }

    /**
     * The loudest level since the last call, 0..getMaxVolume().
     */
    public int getVolume() {
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }

    public int getMaxVolume() {
        return MAX_AMPLITUDE;
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio arrived: the file holds no recording
        }
        recorder.release();
        recorder = null;
    }
}
