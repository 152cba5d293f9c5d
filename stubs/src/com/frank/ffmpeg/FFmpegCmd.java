/*
 * Replacement for FFmpeg's native transcoder (the JNI library is not built here): hands the
 * command line to the ffmpeg program of the system (Debian's ffmpeg) and returns its exit code.
 */
package com.frank.ffmpeg;

import java.io.IOException;

public class FFmpegCmd {

    /** Runs the command, whose first word is "ffmpeg"; -1 when the program cannot be run. */
    public static int execute(String[] commandLine) {
        try {
            return new ProcessBuilder(commandLine)
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start()
                    .waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
