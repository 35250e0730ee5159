/*
 * Shows red packets as rows and keeps at most one selected, held in redId. A checkbox tap stores
 * the row's id, or -1, in redId, then notifyDataSetChanged rebinds every row so that only the row
 * whose id equals redId is checked. restoringCheck stops that rebind's own setChecked calls from
 * starting another refresh. fromId 1 hides the checkbox.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.BonusBean;
import com.selvovel.asc.utils.BigDecimalUtils;
import com.selvovel.asc.utils.DateUtil;
import com.selvovel.asc.utils.NumberUtils;

import java.util.List;

public class BounsAdapter extends BaseQuickAdapter<BonusBean.ListBean, BaseViewHolder> {
    /**
     * When this is 1 the checkbox is hidden and the gray background is never used; any other value
     * shows the checkbox.
     */
    private int fromId;
    private int redId;//:被选用的红包id，为-1则没有选用
    private String money;//:金额

    /**
     * Lets the caller read the chosen red packet id after the user's taps, or -1 when none is
     * chosen.
     */
    public int getRedId() {
        return redId;
    }

    public BounsAdapter(int layoutResId, @Nullable List<BonusBean.ListBean> data, int fromId, int redId, String money) {
        super(layoutResId, data);
        this.fromId = fromId;
        this.redId = redId;
        this.money = money;
    }

    @Override
    protected void convert(BaseViewHolder helper, BonusBean.ListBean item) {
        // When BigDecimalUtils.compare(getPayAmount(), money) holds, the row gets bg_gray (unless
        // fromId is 1) and the next line makes its checkbox unclickable. Otherwise the row keeps
        // bg_ticket_blue and stays selectable. tv_use has a click listener but is hidden.
        helper.setText(R.id.tv_ticket_name, item.getName()).setText(R.id.tv_ticket_money, NumberUtils.getMoneyType(item.getAmount()))
                .setText(R.id.tv_red_time, "有效期至" + DateUtil.getYMD(item.getEndTime()))
                .setText(R.id.tv_use_title, "满" + item.getPayAmount() + "可用")
                .addOnClickListener(R.id.tv_use)
                .setVisible(R.id.tv_use, false)
                .setVisible(R.id.check_ticket, fromId != 1)
                .addOnClickListener(R.id.check_ticket)
                .setBackgroundRes(R.id.iv_red_packet, (fromId != 1 && BigDecimalUtils.compare(item.getPayAmount(), money)) ? R.color.bg_gray : R.drawable.bg_ticket_blue);
        helper.getView(R.id.check_ticket).setClickable(!BigDecimalUtils.compare(item.getPayAmount(), money));
        // Business types other than 0, 1 and 2 set no text here.
        switch (item.getBusinessType()) {
            case 0:
                helper.setText(R.id.tv_use_content, "通用红包");
                break;
            case 1:
                helper.setText(R.id.tv_use_content, "此红包仅可使用在油卡订单中");
                break;
            case 2:
                helper.setText(R.id.tv_use_content, "此红包仅可使用在保养订单中");
                break;
        }
        helper.getLayoutPosition();
        // The listener is attached before the checked state is restored below, so a change fired
        // by that restore reaches this item's listener, not one left from the row's earlier item.
        helper.setOnCheckedChangeListener(R.id.check_ticket, (buttonView, isChecked) -> {
            if (isChecked) {
                //选中则记录该红包id
                redId = item.getId();
            } else {
                //否则给redId赋值-1
                redId = -1;
            }
            //绑定数据时设置选中状态不刷新列表
            if (!restoringCheck) {
                notifyDataSetChanged();
            }
        });

        // restoringCheck stays true while the checked state is restored, so that change does not
        // trigger a refresh. Only a user tap reaches notifyDataSetChanged.
        restoringCheck = true;
        if (redId == item.getId()) {
            helper.setChecked(R.id.check_ticket, true);
        } else {
            helper.setChecked(R.id.check_ticket, false);
        }

        restoringCheck = false;

    }

    private boolean restoringCheck;

}
