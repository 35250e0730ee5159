/** Stand-in for PictureSelector 2.x's LocalMedia: one picked file. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;
    private final String pictureType;
    private final int mimeType;
    private final long duration;

    public LocalMedia(String path, String compressPath, String pictureType, int mimeType, long duration) {
        this.path = path;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.duration = duration;
    }

    /** The original file. */
    public String getPath() {
        return path;
    }

    /** The compressed file; null unless the selection asked for compression. */
    public String getCompressPath() {
        return compressPath;
    }

    /** MIME type, e.g. "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }

    /** Media kind (PictureConfig.TYPE_IMAGE for pictures). */
    public int getMimeType() {
        return mimeType;
    }

    /** Duration in ms (0 for pictures). */
    public long getDuration() {
        return duration;
    }
}
