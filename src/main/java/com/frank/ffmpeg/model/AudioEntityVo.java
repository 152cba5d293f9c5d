/*
 * Holds one LitePal row for an audio file: its name and path, its length, text already prepared
 * for display, and a type that tells recordings from converted files. A caller fills a new object
 * through the setters and then calls save(), as HomeFragment does after a recording.
 */
package com.frank.ffmpeg.model;

import org.litepal.crud.LitePalSupport;

/**
 * A stored audio file: type 0 is a recording, type 1 a converted file; duration is in ms.
 */
public class AudioEntityVo extends LitePalSupport {
    private long id;
    private String name;
    private long duration;
    /**
     * fileSize and audioTime hold text formatted for display, such as "1.5KB" and "01:05", not
     * numbers.
     */
    private String fileSize;
    private String filePath;
    private String audioTime;
    private int type;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
