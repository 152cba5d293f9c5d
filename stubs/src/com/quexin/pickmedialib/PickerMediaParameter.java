/*
 * Replacement for the media picker library (com.quexin.pickmedialib, not served): what to pick.
 */
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    private String type = "*/*";
    private int requestCode;

    public PickerMediaParameter audio() {
        type = "audio/*";
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getType() {
        return type;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
