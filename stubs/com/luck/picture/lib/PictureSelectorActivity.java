/**
 * Part of the PictureSelector stand-in: the "gallery" that forResult starts. It picks, without any UI, the
 * image files (jpg, jpeg, png, gif, webp, bmp) of the picture.dir folder sorted by name, at most the request's
 * count (1 in single mode), and finishes at once with RESULT_OK and them as LocalMedia (path; compress path =
 * the same file when compression was asked). With no picture, or fewer than minSelectNum, it finishes with
 * RESULT_CANCELED, as a user who cannot pick would.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MAX_COUNT = "picture_max_count";
    static final String EXTRA_MIN_COUNT = "picture_min_count";
    static final String EXTRA_COMPRESS = "picture_compress";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        int min = getIntent().getIntExtra(EXTRA_MIN_COUNT, 0);
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        File[] files = PictureSelector.pictureDir().listFiles(f -> f.isFile() && mimeTypeOf(f) != null);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
            for (int i = 0; i < files.length && i < max; i++) {
                String path = files[i].getAbsolutePath();
                picked.add(new LocalMedia(path, compress ? path : null, mimeTypeOf(files[i]), PictureConfig.TYPE_IMAGE, 0));
            }
        }
        if (picked.isEmpty() || picked.size() < min) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, picked));
        }
        finish();
    }

    private static String mimeTypeOf(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + extension;
            default:
                return null;
        }
    }
}
