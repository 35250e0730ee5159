package com.selvovel.asc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.selvovel.asc.R;

/**
 * Six-digit payment password field drawn as a row of boxes with a dot per digit typed. When the
 * sixth digit is typed it reports the password: inputFinished when no compare password is set,
 * otherwise onEqual or onDifference against it.
 */
public class PayPsdInputView extends AppCompatEditText {

    /** Reports a complete entry. */
    public interface onPasswordListener {
        /** The entry differs from the compare password. */
        void onDifference(String oldPsd, String newPsd);

        /** The entry equals the compare password. */
        void onEqual(String psd);

        /** An entry while no compare password is set. */
        void inputFinished(String inputPsd);
    }

    private static final int MAX_COUNT = 6;
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String mComparePassword = "";
    private onPasswordListener mListener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(Math.max(1, density));
        mBorderPaint.setColor(getResources().getColor(R.color.comm_text_gray));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(getResources().getColor(R.color.tvBlack));
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        setCursorVisible(false);
        setLongClickable(false);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            // The boxes replace the EditText underline.
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /** The password a complete entry is compared with; empty for none. */
    public void setComparePassword(String password) {
        mComparePassword = password == null ? "" : password;
    }

    public void setComparePassword(onPasswordListener listener) {
        mListener = listener;
    }

    /** Empties the field. */
    public void cleanPsd() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        if (mListener == null || text == null || text.length() != MAX_COUNT || lengthAfter == 0) {
            return;
        }
        String password = text.toString();
        if (TextUtils.isEmpty(mComparePassword)) {
            mListener.inputFinished(password);
        } else if (mComparePassword.equals(password)) {
            mListener.onEqual(password);
        } else {
            mListener.onDifference(mComparePassword, password);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only ever added or removed at the end.
        int end = getText() == null ? 0 : getText().length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mBorderPaint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - stroke;
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - stroke;
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float cell = width / MAX_COUNT;
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, stroke * 3, stroke * 3, mBorderPaint);
        for (int i = 1; i < MAX_COUNT; i++) {
            float x = left + cell * i;
            canvas.drawLine(x, top, x, top + height, mBorderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + cell * i + cell / 2, top + height / 2, radius, mDotPaint);
        }
    }
}
