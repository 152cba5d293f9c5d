package luyin.koiqfg.recording.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into a file (AMR) and reports the loudest amplitude since the last call.
 */
public class MyMediaRecorder {
    private MediaRecorder mMediaRecorder;
    private File myRecAudioFile;

    public void setMyRecAudioFile(File myRecAudioFile) {
        this.myRecAudioFile = myRecAudioFile;
    }

    /**
     * Starts recording into the file set before; false when the recorder cannot be prepared. A
     * microphone that is in use or not allowed makes start() throw.
     */
    public boolean startRecorder() {
        if (myRecAudioFile == null) {
            return false;
        }
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setOutputFile(myRecAudioFile.getAbsolutePath());
        try {
            mMediaRecorder.prepare();
        } catch (IOException e) {
            mMediaRecorder.release();
            mMediaRecorder = null;
            return false;
        }
        mMediaRecorder.start();
        return true;
    }

    public void stopRecording() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // A recording stopped before any audio arrived has no data; the file is left as it is.
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    public int getMaxAmplitude() {
        return mMediaRecorder == null ? 0 : mMediaRecorder.getMaxAmplitude();
    }
}
