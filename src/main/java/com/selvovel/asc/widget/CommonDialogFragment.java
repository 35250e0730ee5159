/*
 * The title, message, button texts and listeners are held in fields that the setters only assign.
 * onCreateView reads them when it builds the view, so values set after the dialog is shown do not
 * appear until the view is built again. onStart then resizes the dialog window, and both buttons
 * route through click.
 */
package com.selvovel.asc.widget;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.asc.R;

/**
 * Confirm dialog: a title, a message and two buttons. Set the texts and listeners, then show it.
 * The buttons only call their listeners; the listener decides whether to dismiss. A button
 * without a listener just dismisses.
 */
public class CommonDialogFragment extends DialogFragment {

    /** A click on one of the dialog's buttons. */
    public interface OnDialogClickListener {
        void onClick();
    }

    /**
     * Defaults used when the matching setter is never called.
     */
    private String mTitle = "提示";
    private String mContent = "";
    private String mCancelText = "取消";
    private String mConfirmText = "确定";
    private OnDialogClickListener mCancelListener;
    private OnDialogClickListener mConfirmListener;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setOnCancelBtnText(String text) {
        mCancelText = text;
    }

    public void setOnConfirmBtnText(String text) {
        mConfirmText = text;
    }

    public void setOnCancelClickListener(OnDialogClickListener listener) {
        mCancelListener = listener;
    }

    public void setOnConfirmClickListener(OnDialogClickListener listener) {
        mConfirmListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the platform title bar, since the view draws its own title. Theme 0 keeps the
        // default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Built in code from top to bottom: title, message, a divider, then a row of cancel and
        // confirm buttons split by a one-pixel vertical divider.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView title = text(mTitle, 17, R.color.tvBlack);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(dp(20), dp(20), dp(20), 0);
        // An empty or null title hides the title row entirely.
        title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        root.addView(title, matchWrap());

        TextView content = text(mContent, 15, R.color.tvBlack);
        content.setPadding(dp(20), dp(16), dp(20), dp(20));
        root.addView(content, matchWrap());

        root.addView(line(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(inflater.getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = text(mCancelText, 16, R.color.comm_text_gray);
        cancel.setOnClickListener(v -> click(mCancelListener));
        // Zero width with weight 1 on both buttons splits the row into equal halves.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(line(), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView confirm = text(mConfirmText, 16, R.color.colorMain);
        confirm.setOnClickListener(v -> click(mConfirmListener));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, matchWrap());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both checks guard cases where there is no dialog or no window yet, such as a fragment
        // not shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // A transparent window background lets the rounded white background of the root show
            // at its corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 80% of the screen, so 1080 px gives 864 px; the height wraps the
            // content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * With a listener, only the listener runs and the dialog stays open. Without one, the button
     * dismisses the dialog.
     */
    private void click(OnDialogClickListener listener) {
        if (listener != null) {
            listener.onClick();
        } else {
            dismiss();
        }
    }

    private TextView text(String text, int sp, int colorRes) {
        // requireContext throws when the fragment is detached. These helpers run only while
        // onCreateView builds the view.
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(getResources().getColor(colorRes));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private View line() {
        View line = new View(requireContext());
        line.setBackgroundColor(getResources().getColor(R.color.app_line));
        return line;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(float dp) {
        // Rounds dp to the nearest pixel. At density 3, 8 dp gives exactly 24.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
