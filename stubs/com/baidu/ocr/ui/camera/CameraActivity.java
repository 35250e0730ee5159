/**
 * Stand-in for Baidu OCR SDK's CameraActivity (there is no camera here): started with the extras
 * "outputFilePath" and "contentType", it "takes" the first image (by name) of the folder named by
 * the system property picture.dir (default &lt;java.io.tmpdir&gt;/picture-selector, the gallery
 * stand-in's folder), copies it to outputFilePath and finishes with RESULT_OK and the contentType,
 * as the SDK's camera does. With no image there it finishes with RESULT_CANCELED.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dir = System.getProperty("picture.dir");
        File folder = dir != null && !dir.isEmpty() ? new File(dir)
                : new File(System.getProperty("java.io.tmpdir"), "picture-selector");
        File[] images = folder.listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|bmp|webp)"));
        String output = getIntent().getStringExtra("outputFilePath");
        if (images != null && images.length > 0 && output != null) {
            Arrays.sort(images);
            try {
                Files.copy(images[0].toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
                setResult(RESULT_OK, new Intent().putExtra("contentType", getIntent().getStringExtra("contentType")));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
