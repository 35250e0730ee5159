package com.selvovel.asc.utils;

import android.content.Context;

import java.io.File;

/**
 * Files the app writes.
 */
public class FileUtil {

    private FileUtil() {
    }

    /** Where the card / licence scanner saves the photo it takes. */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
