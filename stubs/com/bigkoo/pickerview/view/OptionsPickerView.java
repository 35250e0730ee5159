/**
 * Stand-in for the Android-PickerView library (not served by any registry): shows the first-level
 * options as a list dialog; with a second level, choosing a first-level option opens the list of
 * its sub options. The listener then gets the chosen indexes. Options are shown by toString().
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final int dividerColor;
    private final int textColor;
    private final int textSize;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    /** Made by {@code OptionsPickerBuilder.build()}. */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             int dividerColor, int textColor, int textSize) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.dividerColor = dividerColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /**
     * Only two levels are kept; the library's overload with a third list, and its setNPicker, are
     * absent here.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    /**
     * Each tap chooses at once: there are no wheels, confirm button or preselected options as in
     * the library.
     */
    public void show() {
        showLevel(titleText, options1Items, (options1, v) -> {
            List<T> subItems = options2Items != null && options1 < options2Items.size()
                    ? options2Items.get(options1) : null;
            if (subItems == null || subItems.isEmpty()) {
                select(options1, 0, v);
            } else {
                showLevel(String.valueOf(options1Items.get(options1)), subItems,
                        (options2, v2) -> select(options1, options2, v2));
            }
        });
    }

    private void select(int options1, int options2, View v) {
        if (listener != null) {
            // options3 is always 0, and v is the tapped list row, where the library passes its
            // submit button.
            listener.onOptionsSelect(options1, options2, 0, v);
        }
    }

    private void showLevel(String title, List<T> items, Chosen chosen) {
        if (items == null) {
            return;
        }
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(textColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                return view;
            }
        };
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(adapter, null)
                .create();
        ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            chosen.onChosen(position, view);
        });
        dialog.show();
    }

    private interface Chosen {
        void onChosen(int position, View view);
    }
}
