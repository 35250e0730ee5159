/**
 * Stand-in for the AlipayPassDialog library (not served by any registry): the password panel — a
 * close button, the title, a six-digit password field and the "忘记密码?" link. When six digits are
 * entered the listener gets them.
 */
package com.lzj.pass.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayPassView extends LinearLayout {

    private static final int PASS_LENGTH = 6;

    private final EditText mPassInput;
    private OnPayClickListener mListener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        setPadding(padding, dp(8), padding, padding);

        FrameLayout titleRow = new FrameLayout(context);
        TextView close = newText(context, "×", 24, Color.parseColor("#999999"));
        close.setPadding(0, 0, padding, 0);
        close.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPayClose();
            }
        });
        titleRow.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        TextView title = newText(context, "请输入支付密码", 17, Color.parseColor("#333333"));
        titleRow.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(titleRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        // A single system EditText with the number keyboard takes the place of the library's six
        // digit boxes and its built-in keypad. Typed text, not keypad taps, drives onPassFinish.
        mPassInput = new EditText(context);
        mPassInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mPassInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASS_LENGTH)});
        mPassInput.setGravity(Gravity.CENTER);
        mPassInput.setHint("请输入6位支付密码");
        mPassInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mPassInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PASS_LENGTH && mListener != null) {
                    mListener.onPassFinish(s.toString());
                }
            }
        });
        LayoutParams inputParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.topMargin = dp(8);
        addView(mPassInput, inputParams);

        TextView forget = newText(context, "忘记密码?", 14, Color.parseColor("#2A7CF6"));
        forget.setPadding(0, dp(12), 0, dp(4));
        forget.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPayForget();
            }
        });
        LayoutParams forgetParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        forgetParams.gravity = Gravity.END;
        addView(forget, forgetParams);
    }

    public PayPassView setPayClickListener(OnPayClickListener listener) {
        mListener = listener;
        return this;
    }

    /** Clears the entered digits. */
    public void cleanAllTv() {
        mPassInput.setText("");
    }

    private TextView newText(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnPayClickListener {
        /** Six digits were entered. */
        void onPassFinish(String passContent);

        /** The close button was clicked. */
        void onPayClose();

        /** The "忘记密码?" link was clicked. */
        void onPayForget();
    }
}
