package com.selvovel.asc.ui.adapter;

import android.view.View;

import com.selvovel.asc.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tags of a TagFlowLayout: the data, and a view for each item.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(T[] datas) {
        mTagDatas = datas == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** The view for item t at position, to be added to parent. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
