/** Stand-in for PictureSelector 2.x's PictureFileUtils. */
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * The library deletes its crop/compress cache here. The stand-in writes no cache (the picked files are the
     * user's own, in the picture.dir folder), so there is nothing to delete.
     */
    public static void deleteCacheDirFile(Context context) {
    }
}
