/**
 * Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served by any registry): an
 * adapter whose items pick their row layout by {@link MultiItemEntity#getItemType()}.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /** View type of items that are no MultiItemEntity (none here, since T is one). */
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    /** Layout of a type that was never registered: inflating it fails, as in the library. */
    private static final int TYPE_NOT_FOUND = -404;

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /** Registers the row layout of a view type. */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int position) {
        T item = getData().get(position);
        return item != null ? item.getItemType() : DEFAULT_VIEW_TYPE;
    }

    @Override
    int getLayoutId(int viewType) {
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }
}
