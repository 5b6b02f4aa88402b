/*
 * Holds one poster bitmap plus a selection flag; the adapter reads both when binding a row, and
 * both stay mutable through the setters.
 */
package com.rallarex.daymatter.main.bean;

import android.graphics.Bitmap;

public class ActivityPosterModel {

    private Bitmap bitmap;
    private boolean isChoose;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
