/**
 * Stand-in for the BGAPhotoPicker library (not served by any registry): shows up to nine photos
 * (loaded by Glide from their paths/URLs) as square cells, three per row, and reports a click on a
 * photo to its delegate. Gone while it has no photos.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out at most nine photos in a fixed grid of three columns, and none of the library's XML
 * attributes are read from the layout.
 */
public class BGANinePhotoLayout extends ViewGroup {

    private static final int MAX_PHOTOS = 9;
    private static final int COLUMNS = 3;

    private final int mSpacing;
    private ArrayList<String> mPhotos = new ArrayList<>();
    private Delegate mDelegate;
    private int mCurrentClickItemPosition;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The spacing is fixed at 4dp here; the library reads it and the other grid settings from
        // attributes.
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        setVisibility(GONE);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** The photos to show (the first nine); null or empty hides the layout. */
    public void setData(ArrayList<String> photos) {
        mPhotos = photos == null ? new ArrayList<>() : photos;
        removeAllViews();
        int count = Math.min(mPhotos.size(), MAX_PHOTOS);
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(v -> {
                mCurrentClickItemPosition = position;
                if (mDelegate != null) {
                    mDelegate.onClickNinePhotoItem(this, v, position, mPhotos.get(position), mPhotos);
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(mPhotos.get(i)).into(imageView);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
    }

    public ArrayList<String> getData() {
        return mPhotos;
    }

    /** Index of the photo clicked last. */
    public int getCurrentClickItemPosition() {
        return mCurrentClickItemPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Every photo gets the same square cell. The library can show a single photo larger, which
        // this stub never does.
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * mSpacing) / COLUMNS);
        int count = getChildCount();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }

    /** Photo clicks. */
    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }
}
