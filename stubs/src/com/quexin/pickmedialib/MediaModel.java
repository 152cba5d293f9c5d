/*
 * Replacement for the media picker library (com.quexin.pickmedialib, not served): one picked file.
 */
package com.quexin.pickmedialib;

public class MediaModel {
    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
