/*
 * Renders an order-detail screen as one list of mixed rows, choosing each row's layout from its
 * item type: a heading, name/value rows, plan rows, a footer with buttons and a spacer. The
 * constructor registers the type-to-layout table that the library uses to inflate rows. convert
 * then fills each inflated row from that item's title, value and content fields.
 */
package com.selvovel.asc.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.OrderMultipleItem;

import java.util.List;

public class OrderDetailMutilpleAdapter extends BaseMultiItemQuickAdapter<OrderMultipleItem,BaseViewHolder>{

    /**
     * Types 1 and 3 share the card layout, and type 6 is a spacer that convert leaves unbound.
     */
    public OrderDetailMutilpleAdapter(List<OrderMultipleItem> data) {
        super(data);
        addItemType(-1, R.layout.item_order_details_head);
        addItemType(1, R.layout.item_order_detail_card);
        addItemType(2, R.layout.item_order_detail_order);
        addItemType(3, R.layout.item_order_detail_card);
        addItemType(4, R.layout.item_order_detail_plan);
        addItemType(5, R.layout.item_order_detail_foot);
        addItemType(6, R.layout.item_margin_view);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMultipleItem item) {
        switch (item.getItemType()) {
            case -1://头部
                helper.setText(R.id.tv_order_detail_head,item.getTitle());
                break;
            // Types 1, 2 and 3 bind the same two fields, so they differ only in the layout
            // registered for them.
            case 1:
                helper.setText(R.id.tv_item_name,item.getTitle())
                        .setText(R.id.tv_item_value,item.getValue());
                break;
            case 2:
                helper.setText(R.id.tv_item_name,item.getTitle())
                        .setText(R.id.tv_item_value,item.getValue());
                break;
            case 3:
                helper.setText(R.id.tv_item_name,item.getTitle())
                        .setText(R.id.tv_item_value,item.getValue());
                break;
            // In a plan row the title is shown as the time, the value as the status and the
            // content as the money.
            case 4://计划
                helper.setText(R.id.tv_plan_time,item.getTitle())
                        .setText(R.id.tv_plan_status,item.getValue())
                        .setText(R.id.tv_plan_money,item.getContent());
                break;
            // Clicks on the two buttons go to the adapter's item-child click listener, not the
            // row's item click listener, so the screen that handles the footer must register that
            // listener.
            case 5://底部按钮
                helper.addOnClickListener(R.id.btn_cancel)
                        .addOnClickListener(R.id.btn_pay);
                break;
        }

    }




}
