/*
 * Pairs a file name with an already decoded Android Bitmap; the holder keeps the reference it is
 * given and does no loading, scaling or recycling of the image.
 */
package com.ixtetec.mobile.dionysos.oms.entity;

import android.graphics.Bitmap;

public class Entity_Gallery {
    private String FileName;
    private Bitmap bitmap;

    public Entity_Gallery(){};
    public Entity_Gallery(String fileName, Bitmap bitmap) {
        FileName = fileName;
        this.bitmap = bitmap;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
