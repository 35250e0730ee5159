/*
 * Reuses the parent's countdown and changes only the texts, writing the rounded-up seconds as
 * mm:ss or h:mm:ss. The label keeps its click state, because locksView returns false.
 */
package com.selvovel.asc.widget;

import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown of the time left to pay an order, shown as "剩余支付时间 mm:ss" on a label.
 */
public class CountTimerView extends CountDownTimerView {

    public CountTimerView(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval, textView);
    }

    @Override
    protected String tickText(long millisUntilFinished) {
        // Rounds up to whole seconds. 59,001 ms gives 60 s and "01:00", while 3,661,000 ms gives
        // 3661 s and "1:01:01".
        long seconds = (millisUntilFinished + 999) / 1000;
        long hours = seconds / 3600;
        String left = hours > 0
                ? String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60)
                : String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
        return "剩余支付时间 " + left;
    }

    @Override
    protected String finishText() {
        return "订单超时已取消";
    }

    @Override
    protected boolean locksView() {
        return false;
    }
}
