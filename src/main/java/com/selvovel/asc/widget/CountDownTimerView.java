package com.selvovel.asc.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "send code" button: while it runs the button shows the seconds left and
 * cannot be clicked; at the end it offers to send again.
 */
public class CountDownTimerView extends CountDownTimer {

    protected final TextView mTextView;

    public CountDownTimerView(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (locksView()) {
            mTextView.setClickable(false);
            mTextView.setEnabled(false);
        }
        mTextView.setText(tickText(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        mTextView.setText(finishText());
        if (locksView()) {
            mTextView.setEnabled(true);
            mTextView.setClickable(true);
        }
    }

    /** The text while counting, e.g. "59s后重新获取". */
    protected String tickText(long millisUntilFinished) {
        return (millisUntilFinished + 999) / 1000 + "s后重新获取";
    }

    /** The text once the time is up. */
    protected String finishText() {
        return "重新获取验证码";
    }

    /** Whether the view is unclickable while counting. */
    protected boolean locksView() {
        return true;
    }
}
