/*
 * Fills the three fixed product slots on the home screen from the first three items of the
 * response: each slot gets a name, a struck-through original price, a red saving amount and a tap
 * that opens ShopCouponDetailActivity with that item. A null list or one with fewer than three
 * items changes nothing, so earlier content and listeners stay in place.
 */
package com.selvovel.asc.ui.frgament;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.mvp.model.bean.KeepProduct;
import com.selvovel.asc.ui.activity.ShopCouponDetailActivity;
import com.selvovel.asc.utils.BigDecimalUtils;

class KeepProductObserver extends BaseObserver<KeepProduct> {
    final HomeFragment homeFragment;

    KeepProductObserver(HomeFragment homeFragment, Context context, boolean isShowProgressDialog) {
        super(context, isShowProgressDialog);
        this.homeFragment = homeFragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(KeepProduct bean) {
        // Indices 0 to 2 are read below, so three items are the minimum, and a list of exactly 2
        // returns here.
        if (bean.getList() == null || bean.getList().size() <= 2) {
            return;
        }
        homeFragment.tvKeepName.setText(bean.getList().get(0).getName());
        homeFragment.tvKeepName2.setText(bean.getList().get(1).getName());
        homeFragment.tvKeepName3.setText(bean.getList().get(2).getName());

        SpannableString ss1 = new SpannableString("原价¥" + bean.getList().get(0).getNum());
        SpannableString ss2 = new SpannableString("原价¥" + bean.getList().get(1).getNum());
        SpannableString ss3 = new SpannableString("原价¥" + bean.getList().get(2).getNum());
        // One strikethrough span instance is set on all three strings. It starts at index 2, the ¥
        // sign, so 原价¥199 (length 6) strikes ¥199 and leaves 原价 plain.
        StrikethroughSpan span = new StrikethroughSpan();
        ss1.setSpan(span, 2, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss2.setSpan(span, 2, ss2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss3.setSpan(span, 2, ss3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        homeFragment.tvKeepMoney.setText(ss1);
        homeFragment.tvKeepMoney2.setText(ss2);
        homeFragment.tvKeepMoney3.setText(ss3);

        // The saving comes from BigDecimalUtils.subInt on getNum and getNum1, with 2 as the third
        // argument. The red span starts at index 2, after 省¥, so 省¥50 colours only 50.
        SpannableString ss4 = new SpannableString("省¥" + BigDecimalUtils.subInt(bean.getList().get(0).getNum(), bean.getList().get(0).getNum1(), 2));
        ss4.setSpan(new ForegroundColorSpan(Color.parseColor("#EA4827")), 2, ss4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        homeFragment.tvKeepDisMoney.setText(ss4);

        SpannableString ss5 = new SpannableString("省¥" + BigDecimalUtils.subInt(bean.getList().get(1).getNum(), bean.getList().get(1).getNum1(), 2));
        ss5.setSpan(new ForegroundColorSpan(Color.parseColor("#EA4827")), 2, ss5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        homeFragment.tvKeepDisMoney2.setText(ss5);

        SpannableString ss6 = new SpannableString("省¥" + BigDecimalUtils.subInt(bean.getList().get(2).getNum(), bean.getList().get(2).getNum1(), 2));
        ss6.setSpan(new ForegroundColorSpan(Color.parseColor("#EA4827")), 2, ss6.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        homeFragment.tvKeepDisMoney3.setText(ss6);

        // Each listener captures this bean, so a tap opens the item shown by the latest successful
        // response.
        homeFragment.llKeepname.setOnClickListener(v -> ShopCouponDetailActivity.start(homeFragment.getHoldingActivity(), bean.getList().get(0)));
        homeFragment.llKeepname2.setOnClickListener(v -> ShopCouponDetailActivity.start(homeFragment.getHoldingActivity(), bean.getList().get(1)));
        homeFragment.llKeepname3.setOnClickListener(v -> ShopCouponDetailActivity.start(homeFragment.getHoldingActivity(), bean.getList().get(2)));

    }
}
