/**
 * Stand-in for PictureSelector 2.x (a device gallery/camera/crop UI, served only by JitPack). The "gallery" is
 * the folder named by the system property {@code picture.dir} (default &lt;java.io.tmpdir&gt;/picture-selector):
 * forResult starts {@link PictureSelectorActivity}, which returns its pictures at once (see there).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PictureSelector {
    public static final String DIR_PROPERTY = "picture.dir";
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** The gallery folder: picture.dir, else &lt;java.io.tmpdir&gt;/picture-selector. */
    static File pictureDir() {
        String dir = System.getProperty(DIR_PROPERTY);
        return dir != null && !dir.isEmpty() ? new File(dir)
                : new File(System.getProperty("java.io.tmpdir"), "picture-selector");
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, PictureMimeType.ofImage()).theme(themeStyleId);
    }

    /** Shows a video file in the preview page. */
    public void externalPictureVideo(String path) {
        PictureExternalPreviewActivity.start(activity, Collections.singletonList(path), 0);
    }

    /** Shows an audio file in the preview page. */
    public void externalPictureAudio(String path) {
        PictureExternalPreviewActivity.start(activity, Collections.singletonList(path), 0);
    }

    /** The files a forResult request returned (empty if the Intent carries none). */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Serializable result = data == null ? null : data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        return result instanceof List ? (List<LocalMedia>) result : new ArrayList<>();
    }
}
