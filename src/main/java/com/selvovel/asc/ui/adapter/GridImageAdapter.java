/*
 * Shows picked LocalMedia items as square image cells in a RecyclerView. While fewer than
 * mSelectMax are picked, one extra "+" cell follows them. Cells are built in code: a padded square
 * FrameLayout holds either a TextView or an ImageView, chosen by getItemViewType. onBindViewHolder
 * loads images with Glide and wires taps to the two listeners. setList and setSelectMax only
 * change fields, so the grid redraws only after the caller notifies the adapter.
 */
package com.selvovel.asc.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvovel.asc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images followed by a "+" cell while fewer than selectMax are picked. The "+"
 * cell asks for more pictures; an image cell reports its position.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /** The "+" cell was tapped. */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /** The image at position was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * Stays at 9 until setSelectMax is called.
     */
    private int mSelectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // A null list becomes an empty list, so the size() calls below never fail.
        mList = list != null ? list : new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With 3 items and a max of 9 there are 4 cells, the last one "+". With 9 items there are
        // 9 cells and no "+".
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The "+" cell sits just past the last image. When the list is full, no position reaches
        // mList.size(), so no "+" cell is asked for.
        return position == mList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same padding goes on all four sides, so neighbouring cells are 2 × gap apart.
        int gap = dp(4);
        FrameLayout cell = new FrameLayout(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Square cells.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        cell.setPadding(gap, gap, gap, gap);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View content;
        if (viewType == TYPE_ADD) {
            TextView add = new TextView(parent.getContext());
            add.setText("+");
            add.setGravity(Gravity.CENTER);
            add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            add.setTextColor(mContext.getResources().getColor(R.color.comm_text_gray));
            content = add;
        } else {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            content = image;
        }
        // Both kinds of cell get the same gray background, so an image that is still loading shows
        // as gray.
        content.setBackgroundColor(mContext.getResources().getColor(R.color.bg_gray));
        cell.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(cell, content);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Set again on every bind because holders are reused.
            holder.itemView.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = mList.get(position);
        // The compressed path is used when present, otherwise the original path.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
        Glide.with(mContext).load(path).apply(new RequestOptions().centerCrop()).into((ImageView) holder.content);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, because the bound position can be stale after
            // items move. Taps with NO_POSITION are ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(adapterPosition, v);
            }
        });
    }

    private int dp(float dp) {
        // Adding 0.5 rounds to the nearest pixel. For example, 4 dp at density 1.5 gives 6.5,
        // which truncates to 6.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The ImageView or TextView inside the cell. It is cast to ImageView only for picture
         * cells.
         */
        final View content;

        ViewHolder(View itemView, View content) {
            super(itemView);
            this.content = content;
        }
    }
}
