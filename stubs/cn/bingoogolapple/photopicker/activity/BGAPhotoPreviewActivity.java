/**
 * Stand-in for the BGAPhotoPicker library (not served by any registry): full-screen preview of the
 * given photos (Glide), one page per photo, starting at the given one, with an "n/total" counter.
 * A tap on a photo closes the preview. Started with an Intent from {@link IntentBuilder}.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows the given photos full screen in a pager without the zoom, title bar or image saving of the
 * library's preview, which also loads photos through its own image loader rather than Glide
 * directly.
 */
public class BGAPhotoPreviewActivity extends Activity {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    private ArrayList<String> mPhotos;
    private TextView mCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (mPhotos == null) {
            mPhotos = new ArrayList<>();
        }
        int current = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCounter = new TextView(this);
        mCounter.setTextColor(Color.WHITE);
        mCounter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        mCounter.setPadding(padding, padding, padding, padding);
        root.addView(mCounter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PhotosAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        // An out-of-range start index is ignored here, so the pager stays on the first photo.
        if (current >= 0 && current < mPhotos.size()) {
            pager.setCurrentItem(current, false);
        }
        showCounter(pager.getCurrentItem());
    }

    private void showCounter(int position) {
        mCounter.setText(mPhotos.isEmpty() ? "" : (position + 1) + "/" + mPhotos.size());
    }

    private class PhotosAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap closes the preview here, whereas in the library's preview a tap shows or hides
            // its title bar.
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView);
            Glide.with(BGAPhotoPreviewActivity.this).load(mPhotos.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Builds the Intent that starts the preview. */
    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        /** The photo paths/URLs to preview. */
        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        /** Index of the photo shown first. */
        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }
}
