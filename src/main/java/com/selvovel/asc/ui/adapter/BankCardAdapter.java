/*
 * Fills each bank card row with the card id as returned by RegexUtil.cardIdHide, then picks the
 * bank's display name and round logo from its bank code. Each known code maps to one Chinese name
 * and one mipmap image, which Glide loads. Any other code leaves the row with no name and no logo.
 */
package com.selvovel.asc.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.BankBean;
import com.selvovel.asc.utils.RegexUtil;

import java.util.List;

/**
 * convert runs for every row that is bound, whether the row view is new or recycled, so each
 * branch must set both the name and the logo.
 */
public class BankCardAdapter extends BaseQuickAdapter<BankBean.BankCardBean, BaseViewHolder> {
    public BankCardAdapter(int layoutResId, @Nullable List<BankBean.BankCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean.BankCardBean item) {
        // The text shown is whatever cardIdHide returns for getCardId(), and the raw value is not
        // written to the row.
        helper.setText(R.id.tv_cardId, RegexUtil.cardIdHide(item.getCardId()));
        // Matching uses String.equals, so it is exact and case-sensitive: "ICBC" picks the 中国工商银行
        // branch, while "icbc" or " ICBC" fall to default. A switch on a null String throws
        // NullPointerException, so getBank() must return a value.
        switch (item.getBank()) {
            case "ICBC"://中国工商银行
                helper.setText(R.id.tv_bank_name, "中国工商银行");
                // Every branch has this shape: set the name, then load that bank's mipmap into
                // iv_bank with circleCrop so the logo is drawn as a circle. The load is tied to
                // mContext, and a new load into the same ImageView replaces any request still
                // pending from the row's earlier item.
                Glide.with(mContext).load(R.mipmap.icbc).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                // Each break ends its branch; without it the next case's name and logo would
                // overwrite this one.
                break;
            case "ABC"://中国农业银行
                helper.setText(R.id.tv_bank_name, "中国农业银行");
                Glide.with(mContext).load(R.mipmap.abc).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "CCB"://中国建设银行
                helper.setText(R.id.tv_bank_name, "中国建设银行");
                Glide.with(mContext).load(R.mipmap.ccb).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "PSBC"://中国邮政储蓄银行
                helper.setText(R.id.tv_bank_name, "中国邮政储蓄银行");
                Glide.with(mContext).load(R.mipmap.psbc).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "BOC"://中国银行
                helper.setText(R.id.tv_bank_name, "中国银行");
                Glide.with(mContext).load(R.mipmap.boc).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "CEB"://中国光大银行
                helper.setText(R.id.tv_bank_name, "中国光大银行");
                Glide.with(mContext).load(R.mipmap.ceb).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "CIB"://兴业银行
                helper.setText(R.id.tv_bank_name, "兴业银行");
                Glide.with(mContext).load(R.mipmap.cib).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "CITIC"://中信银行
                helper.setText(R.id.tv_bank_name, "中信银行");
                Glide.with(mContext).load(R.mipmap.citic).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "CMBC"://中国民生银行
                helper.setText(R.id.tv_bank_name, "中国民生银行");
                Glide.with(mContext).load(R.mipmap.cmbc).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "CMB"://招商银行
                helper.setText(R.id.tv_bank_name, "招商银行");
                Glide.with(mContext).load(R.mipmap.cmb).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "CGB"://广东发展银行
                helper.setText(R.id.tv_bank_name, "广东发展银行");
                Glide.with(mContext).load(R.mipmap.cgb).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "BCM"://交通银行
                helper.setText(R.id.tv_bank_name, "交通银行");
                Glide.with(mContext).load(R.mipmap.bcm).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "SPDB"://上海浦发银行
                helper.setText(R.id.tv_bank_name, "上海浦发银行");
                Glide.with(mContext).load(R.mipmap.spdb).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "HXB"://华夏银行
                helper.setText(R.id.tv_bank_name, "华夏银行");
                Glide.with(mContext).load(R.mipmap.hxb).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            case "PAB"://平安银行
                helper.setText(R.id.tv_bank_name, "平安银行");
                Glide.with(mContext).load(R.mipmap.pab).apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.iv_bank));
                break;
            // Codes not listed above clear the bank name and the logo, so a recycled row shows no
            // other card's bank.
            default:
                helper.setText(R.id.tv_bank_name, "");
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_bank));
                break;
        }
    }
}
