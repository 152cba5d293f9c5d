package com.frank.ffmpeg.handler;

import android.os.Handler;

import com.frank.ffmpeg.FFmpegCmd;

/**
 * Runs an ffmpeg command off the main thread and tells the given handler: MSG_BEGIN when it
 * starts, MSG_FINISH (with the exit code as arg1) when it is done.
 */
public class FFmpegHandler {
    public static final int MSG_BEGIN = 9012;
    public static final int MSG_FINISH = 1112;

    private final Handler mHandler;

    public FFmpegHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public void executeFFmpegCmd(final String[] commandLine) {
        mHandler.obtainMessage(MSG_BEGIN).sendToTarget();
        new Thread(() -> {
            int result = FFmpegCmd.execute(commandLine);
            mHandler.obtainMessage(MSG_FINISH, result, 0).sendToTarget();
        }).start();
    }
}
