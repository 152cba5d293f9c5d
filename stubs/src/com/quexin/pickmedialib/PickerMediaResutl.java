/*
 * Replacement for the media picker library (com.quexin.pickmedialib, not served): the picker's answer.
 */
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class PickerMediaResutl {
    private final ArrayList<MediaModel> resultData;

    public PickerMediaResutl(ArrayList<MediaModel> resultData) {
        this.resultData = resultData;
    }

    public boolean isPicker() {
        return !resultData.isEmpty();
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
