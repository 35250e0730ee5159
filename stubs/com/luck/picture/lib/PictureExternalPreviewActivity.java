/**
 * Part of the PictureSelector stand-in: the preview page. It shows "n/total  file name" and the file at the
 * given position; tapping the image shows the next one.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureExternalPreviewActivity extends Activity {
    private static final String EXTRA_PATHS = "picture_preview_paths";
    private static final String EXTRA_POSITION = "picture_preview_position";

    private ArrayList<String> paths;
    private int position;
    private TextView counter;
    private ImageView image;

    static void start(Activity activity, List<String> paths, int position) {
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_PATHS, new ArrayList<>(paths));
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        counter = new TextView(this);
        counter.setGravity(Gravity.CENTER);
        image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap steps to the next file and wraps to the first after the last one, while the
        // library's preview page swipes between files.
        image.setOnClickListener(v -> {
            if (!paths.isEmpty()) {
                position = (position + 1) % paths.size();
                show();
            }
        });
        root.addView(counter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show();
    }

    private void show() {
        if (paths.isEmpty()) {
            counter.setText("0/0");
            return;
        }
        position = Math.max(0, Math.min(position, paths.size() - 1));
        File file = new File(paths.get(position));
        counter.setText((position + 1) + "/" + paths.size() + "  " + file.getName());
        image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }
}
