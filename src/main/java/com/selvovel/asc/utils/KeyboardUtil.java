/*
 * Supplies a licence-plate keyboard in place of the system input method. The constructor builds a
 * province layout and a plate layout and adds one hidden KeyboardView to the bottom of the
 * activity's content frame. Each key press edits the EditText's text at its current selection,
 * then selectKeyboard picks the layout from whether the field is empty. showKeyboard and
 * hideKeyboard only toggle visibility, and hideSoftInputMethod keeps the system input method from
 * also opening on the field.
 */
package com.selvovel.asc.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.selvovel.asc.R;

/**
 * On-screen keyboard for a licence plate, bound to one EditText. It shows the province
 * abbreviations while the field is empty and digits and letters after that; its keys type into
 * the field. The keyboard view is added at the bottom of the activity's content.
 */
public class KeyboardUtil {

    private final EditText mEditText;
    private final KeyboardView mKeyboardView;
    private final Keyboard mProvinceKeyboard;
    private final Keyboard mPlateKeyboard;

    public KeyboardUtil(Activity activity, EditText editText) {
        mEditText = editText;
        mProvinceKeyboard = new Keyboard(activity, R.xml.keyboard_province);
        mPlateKeyboard = new Keyboard(activity, R.xml.keyboard_plate);
        // Created in code with no attributes; turning the preview off removes the pop-up that
        // would otherwise magnify each pressed key.
        mKeyboardView = new KeyboardView(activity, null);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setEnabled(true);
        mKeyboardView.setOnKeyboardActionListener(mListener);
        // Starts hidden, so nothing shows until showKeyboard is called.
        mKeyboardView.setVisibility(View.GONE);
        // The content frame is a FrameLayout, so FrameLayout params with Gravity.BOTTOM pin the
        // keyboard to the bottom, drawn over the screen's own views.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(mKeyboardView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    private final KeyboardView.OnKeyboardActionListener mListener =
            new KeyboardView.OnKeyboardActionListener() {
                @Override
                public void onKey(int primaryCode, int[] keyCodes) {
                    Editable editable = mEditText.getText();
                    // A selection offset of -1 means the field has no cursor, so clamping to 0
                    // makes keys edit at the start instead of throwing.
                    int start = Math.max(mEditText.getSelectionStart(), 0);
                    int end = Math.max(mEditText.getSelectionEnd(), 0);
                    switch (primaryCode) {
                        case Keyboard.KEYCODE_DELETE:
                            // A selection can run backwards, with start after end, so min and max
                            // order the range before the whole selection is deleted.
                            if (start != end) {
                                editable.delete(Math.min(start, end), Math.max(start, end));
                            } else if (start > 0) {
                                // With no selection, the character before the cursor is removed;
                                // at position 0 nothing happens.
                                editable.delete(start - 1, start);
                            }
                            break;
                        case Keyboard.KEYCODE_MODE_CHANGE:
                            // The mode key swaps layouts by hand and returns before
                            // selectKeyboard, so the manual choice stays until the next typed or
                            // deleted character re-evaluates it.
                            mKeyboardView.setKeyboard(
                                    mKeyboardView.getKeyboard() == mProvinceKeyboard
                                            ? mPlateKeyboard : mProvinceKeyboard);
                            return;
                        case Keyboard.KEYCODE_DONE:
                            hideKeyboard();
                            return;
                        default:
                            // The key code is used as the character itself, e.g. code 65 inserts
                            // "A", replacing any selected text.
                            editable.replace(Math.min(start, end), Math.max(start, end),
                                    String.valueOf((char) primaryCode));
                            break;
                    }
                    // After an edit the layout follows the text: typing the first character
                    // switches to plate keys, and deleting the last one goes back to provinces.
                    selectKeyboard();
                }

                @Override
                public void onPress(int primaryCode) {
                }

                @Override
                public void onRelease(int primaryCode) {
                }

                @Override
                public void onText(CharSequence text) {
                }

                @Override
                public void swipeLeft() {
                }

                @Override
                public void swipeRight() {
                }

                @Override
                public void swipeDown() {
                }

                @Override
                public void swipeUp() {
                }
            };

    /** Province keys for an empty field, digits and letters otherwise. */
    private void selectKeyboard() {
        Keyboard keyboard = mEditText.length() == 0 ? mProvinceKeyboard : mPlateKeyboard;
        // Setting a keyboard makes the view redraw and relayout, so it is skipped when the right
        // layout is already shown.
        if (mKeyboardView.getKeyboard() != keyboard) {
            mKeyboardView.setKeyboard(keyboard);
        }
    }

    public void showKeyboard() {
        selectKeyboard();
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    /** Keeps the system input method away from the field and closes it if open. */
    public void hideSoftInputMethod() {
        // Stops the system input method from opening when the field takes focus; the field still
        // shows its cursor.
        mEditText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) mEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The manager lookup can return null, and the hide request only closes an input method
        // that is already open on this field's window.
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
