/** Stand-in for PictureSelector 2.x's PictureMimeType: media kinds and their mapping from a MIME type. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The image kind, passed to openGallery. */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** 1 for an image MIME type ("image/..."), 2 for video, 3 for audio (anything else counts as an image). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
