/**
 * Stand-in for Baidu OCR SDK's CameraActivity (there is no camera here): started with the extras
 * "outputFilePath" and "contentType", it "takes" the first picture (by name) of the picture.dir
 * folder, the one the gallery stand-in picks from: copies it to outputFilePath and finishes with
 * RESULT_OK and the contentType, as the SDK's camera does. With no picture there it finishes with
 * RESULT_CANCELED, as a user who backs out would.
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
        File[] pictures = (dir != null && !dir.isEmpty() ? new File(dir)
                : new File(System.getProperty("java.io.tmpdir"), "picture-selector"))
                .listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|bmp|webp)"));
        String output = getIntent().getStringExtra("outputFilePath");
        setResult(RESULT_CANCELED);
        if (pictures != null && pictures.length > 0 && output != null) {
            Arrays.sort(pictures);
            try {
                Files.copy(pictures[0].toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
                setResult(RESULT_OK, new Intent().putExtra("contentType", getIntent().getStringExtra("contentType")));
            } catch (IOException e) {
                // no shot: cancelled
            }
        }
        finish();
    }
}
