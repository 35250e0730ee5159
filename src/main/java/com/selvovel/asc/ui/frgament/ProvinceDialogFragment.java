/*
 * A bottom dialog that hosts a custom keyboard for an EditText. Callers show it and pass the
 * activity and the field through setData, which suppresses the system input and shows the keyboard
 * built by KeyboardUtil.
 */
package com.selvovel.asc.ui.frgament;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selvovel.asc.R;
import com.selvovel.asc.utils.KeyboardUtil;

/**
 * 输入框键盘
 */
public class ProvinceDialogFragment extends DialogFragment {


    private static final String ShareDialog_TAG = "ShareDialog";
    private static ProvinceDialogFragment mProvinceDialogFragment;
    private KeyboardUtil keyboardUtil;
    private Activity mActivity;
    private EditText mEditText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies no title and the bottom dialog style here in onCreate, so the style is in place
        // before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.CommonBottomDialogStyle);
    }

    public void setData(Activity activity, EditText editText) {
        this.mActivity = activity;
        this.mEditText = editText;
        // Only the first call builds the KeyboardUtil and hides the system soft input; later calls
        // just show the keyboard again. The keyboard therefore keeps working with the activity and
        // EditText from the first call.
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardUtil(activity, editText);
            keyboardUtil.hideSoftInputMethod();
            keyboardUtil.showKeyboard();
        } else {
            keyboardUtil.showKeyboard();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_province, container, false);
    }

    public static ProvinceDialogFragment newInstance() {
        Bundle args = new Bundle();
        ProvinceDialogFragment fragment = new ProvinceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses a fixed tag, so fragment manager lookups by that tag find this dialog.
     */
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, ShareDialog_TAG);
    }


    private void initView() {

    }
}
