package com.frank.ffmpeg.util;

/**
 * Builds ffmpeg command lines.
 */
public class FFmpegUtil {

    /**
     * Converts srcFile to targetFile, the format following the target's extension; an existing
     * target is overwritten.
     */
    public static String[] transformAudio(String srcFile, String targetFile) {
        return new String[]{"ffmpeg", "-y", "-i", srcFile, targetFile};
    }
}
