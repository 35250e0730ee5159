/*
 * Shows maintenance options as groups that open and close. Each child row offers two choices, A
 * and B, and at most one choice is held across the whole list. Tapping a group row toggles it with
 * the library's expand and collapse. A child choice clears map, stores the item with its letter,
 * records the row's layout position in checkedPosition, then calls notifyDataSetChanged so every
 * child row rebinds from map. flag is true while a bind restores the buttons, so those calls do
 * not refresh again.
 */
package com.selvovel.asc.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.Level0Item;
import com.selvovel.asc.mvp.model.bean.Level1Item;
import com.selvovel.asc.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public ExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each view type maps to its own layout. Items must report TYPE_LEVEL_0 or TYPE_LEVEL_1 as
        // their type for the casts in convert to hold.
        addItemType(TYPE_LEVEL_0, R.layout.item_keep_ex_title);
        addItemType(TYPE_LEVEL_1, R.layout.item_keep_ex_content);
    }

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                // The arrow image is ic_array_down_gray while the group is expanded and
                // ic_array_up_gray while it is collapsed.
                holder.setText(R.id.tv_keep_type, lv0.getTitle())
                        .setText(R.id.tv_keep_money, lv0.getSubTitle())
                        .setImageResource(R.id.iv_expanded, lv0.isExpanded() ? R.mipmap.ic_array_down_gray : R.mipmap.ic_array_up_gray);
                holder.itemView.setOnClickListener(view -> {
                    // The position is read at click time because opening or closing earlier groups
                    // moves this row; for example, a group bound at 1 sits at 5 once the group at
                    // 0 opens with four children.
                    int pos = holder.getAdapterPosition();
                    if (lv0.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }

                });
                break;
            case TYPE_LEVEL_1:
                Level1Item lv1 = (Level1Item) item;
                // The choice is kept with the row's item and its letter, e.g. option B of a row as
                // (item, "B"): expanding or collapsing a group shifts the rows after the bind, so the
                // listeners read the row's position at click time.
                int layoutPosition = holder.getLayoutPosition();
                LogUtils.e("this is ex possion" + layoutPosition);
                holder.setText(R.id.tv_oil, lv1.getTitle())
                        .addOnClickListener(R.id.rb_one)
                        .addOnClickListener(R.id.rb_two);
                holder.setOnCheckedChangeListener(R.id.rb_one, (buttonView, isChecked) -> {
                    if (isChecked) {
                        // Clearing first keeps map at one entry, so choosing on another row drops
                        // the earlier row's choice.
                        map.clear();
                        map.put(lv1, "A");
                        checkedPosition = holder.getLayoutPosition();
                        LogUtils.e("this is ex  Apossion" + checkedPosition);
                    } else {
                        // Removal needs the stored letter to match, so an uncheck of A after B was
                        // stored, or a rebind unchecking a row that is not chosen, leaves the
                        // current choice in place. checkedPosition returns to -1 only once map is
                        // empty.
                        if ("A".equals(map.get(lv1))) {
                            map.remove(lv1);
                        }
                        if (map.size() == 0) {
                            checkedPosition = -1;
                            LogUtils.e("this is ex  -1Apossion" + checkedPosition);
                        }
                    }
                    //绑定数据时设置选中状态不刷新列表
                    if (!flag) {
                        notifyDataSetChanged();
                    }
                }).setOnCheckedChangeListener(R.id.rb_two, (buttonView, isChecked) -> {
                    if (isChecked) {
                        map.clear();
                        map.put(lv1, "B");
                        checkedPosition = holder.getLayoutPosition();
                        LogUtils.e("this is ex  Bpossion" + checkedPosition);
                    } else {

                        if ("B".equals(map.get(lv1))) {
                            map.remove(lv1);
                        }
                        if (map.size() == 0) {
                            checkedPosition = -1;
                            LogUtils.e("this is ex  -1Bpossion" + checkedPosition);
                        }
                    }
                    //绑定数据时设置选中状态不刷新列表
                    if (!flag) {
                        notifyDataSetChanged();
                    }
                });

                flag = true;
                // The stored letter decides which button is on. A row with no entry in map gets
                // both buttons off, which also clears what a recycled row showed before.
                if (map != null && "A".equals(map.get(lv1))) {
                    holder.setChecked(R.id.rb_one, true).setChecked(R.id.rb_two, false);
                } else if (map != null && "B".equals(map.get(lv1))) {
                    holder.setChecked(R.id.rb_one, false).setChecked(R.id.rb_two, true);
                } else {
                    holder.setChecked(R.id.rb_one, false).setChecked(R.id.rb_two, false);
                }

                flag = false;

                break;
        }
    }

    private boolean flag;
    private Map<Level1Item, String> map = new HashMap<>();
    /**
     * Holds -1 until a choice is made, and again whenever map becomes empty.
     */
    private int checkedPosition = -1;

    /**
     * The layout position the row of the chosen option had when it was chosen, or -1 when nothing
     * is chosen.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }


}
