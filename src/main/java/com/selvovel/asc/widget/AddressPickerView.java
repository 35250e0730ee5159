/*
 * Builds the whole picker in code: a header with a confirm button, three level tabs and a
 * ListView. mSelected holds the pick at each level and mLevel holds the level being listed.
 * onPick, the tab clicks and showLevel all work on these two. The list for level 0 comes from
 * sAreas, and each deeper level lists the children of the pick one level up. The area tree is
 * parsed once per process into the shared static sAreas. The listener is called only when a
 * province, a city and a district are all chosen.
 */
package com.selvovel.asc.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovel.asc.R;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.ToastUtils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks a province, city and district from assets/area.json. Three tabs show the choice so far
 * (a tab goes back to its level), the list below shows the options of the current level, and
 * "确定" hands the complete choice to the listener.
 */
public class AddressPickerView extends LinearLayout {

    /** The chosen address as "省 市 区" text (the city is left out when it repeats the province), and the three area codes. */
    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);
    }

    /** One entry of area.json: a province, city or district. */
    private static class Area {
        String code;
        String name;
        List<Area> children;
    }

    /**
     * Shared by every picker and filled once by loadAreas. It becomes an empty list when area.json
     * cannot be read, so later pickers do not retry the load.
     */
    private static List<Area> sAreas;

    private final TextView[] mTabs = new TextView[3];
    /**
     * Index i holds the pick at level i (0 province, 1 city, 2 district). onPick clears the
     * entries below a new pick, so a district never stays under a different city.
     */
    private final Area[] mSelected = new Area[3];
    private final ItemAdapter mAdapter = new ItemAdapter();
    /**
     * Always 0 to 2. The adapter also reads it to highlight the pick of the listed level.
     */
    private int mLevel;
    private OnAddressPickerSureListener mListener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = text("选择地区", 16, R.color.tvBlack);
        header.addView(title, new LayoutParams(0, dp(48), 1));
        TextView sure = text("确定", 16, R.color.colorMain);
        sure.setOnClickListener(v -> onSure());
        header.addView(sure, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        for (int i = 0; i < mTabs.length; i++) {
            final int level = i;
            mTabs[i] = text("", 14, R.color.tvBlack);
            mTabs[i].setOnClickListener(v -> {
                // Level 0 always opens; a deeper tab opens only once the level above it has a
                // pick.
                if (level == 0 || mSelected[level - 1] != null) {
                    showLevel(level);
                }
            });
            tabs.addView(mTabs[i], new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        }
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(getResources().getColor(R.color.app_line));
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        ListView list = new ListView(context);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> onPick(mAdapter.getItem(position)));
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // In the layout editor the assets are not read. sAreas may then still be null, and
        // options(0) turns that into an empty list.
        if (!isInEditMode()) {
            loadAreas(context);
        }
        showLevel(0);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        mListener = listener;
    }

    /**
     * synchronized together with the null check means concurrent constructors parse the file only
     * once. A failed read is logged and leaves sAreas null until the fallback below.
     */
    private static synchronized void loadAreas(Context context) {
        if (sAreas != null) {
            return;
        }
        try (Reader reader = new InputStreamReader(context.getAssets().open("area.json"), StandardCharsets.UTF_8)) {
            sAreas = new Gson().fromJson(reader, new TypeToken<List<Area>>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.e("AddressPickerView: cannot read area.json: " + e);
        }
        if (sAreas == null) {
            sAreas = Collections.emptyList();
        }
    }

    private List<Area> options(int level) {
        // For level 1 or 2 the caller must make sure mSelected[level - 1] is set; showLevel checks
        // this first. Null children are listed as nothing.
        List<Area> areas = level == 0 ? sAreas : mSelected[level - 1].children;
        return areas != null ? areas : Collections.emptyList();
    }

    private void onPick(Area area) {
        mSelected[mLevel] = area;
        // Clearing the deeper levels keeps the chain consistent. For example, picking another
        // province drops the old city and district.
        for (int i = mLevel + 1; i < mSelected.length; i++) {
            mSelected[i] = null;
        }
        // Moves down only when a deeper level exists and has options. A district pick stays at
        // level 2, and a city without children stays at level 1 with mSelected[2] left null.
        showLevel(mLevel < 2 && !options(mLevel + 1).isEmpty() ? mLevel + 1 : mLevel);
    }

    private void showLevel(int level) {
        mLevel = level;
        for (int i = 0; i < mTabs.length; i++) {
            // A tab is shown only when the level above it is chosen. An unchosen level shows
            // "请选择", and the listed level is drawn in the main color.
            boolean reachable = i == 0 || mSelected[i - 1] != null;
            mTabs[i].setVisibility(reachable ? VISIBLE : GONE);
            mTabs[i].setText(mSelected[i] != null ? mSelected[i].name : "请选择");
            mTabs[i].setTextColor(getResources().getColor(i == level ? R.color.colorMain : R.color.tvBlack));
        }
        // Lists nothing when the level above has no pick, so options is never asked for the
        // children of null.
        mAdapter.setItems(level == 0 || mSelected[level - 1] != null
                ? options(level) : Collections.<Area>emptyList());
    }

    private void onSure() {
        // Without all three picks the listener is not called and a toast asks for the full choice.
        if (mSelected[0] == null || mSelected[1] == null || mSelected[2] == null) {
            ToastUtils.showShortToast(getContext(), "请选择完整的省市区");
            return;
        }
        StringBuilder address = new StringBuilder(mSelected[0].name);
        // The city name is added only when it differs from the province name. A province "A", city
        // "A" and district "B" give "A B", while a city "C" gives "A C B".
        if (!mSelected[1].name.equals(mSelected[0].name)) {
            address.append(' ').append(mSelected[1].name);
        }
        address.append(' ').append(mSelected[2].name);
        if (mListener != null) {
            mListener.onSureClick(address.toString(), mSelected[0].code, mSelected[1].code, mSelected[2].code);
        }
    }

    private TextView text(String text, int sp, int colorRes) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(getResources().getColor(colorRes));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel. At density 2, 48 dp gives 96.5, which becomes 96.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The options of the shown level; the chosen one is highlighted. */
    private class ItemAdapter extends BaseAdapter {
        /**
         * setItems stores the given list itself, not a copy, and redraws the list.
         */
        private List<Area> mItems = new ArrayList<>();

        void setItems(List<Area> items) {
            mItems = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Area getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused. The row height is set again on every call because new
            // rows have no list layout params.
            TextView view = convertView instanceof TextView ? (TextView) convertView : text("", 15, R.color.tvBlack);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            Area area = getItem(position);
            view.setText(area.name);
            // Compared by reference with the pick of the shown level, so only that exact entry is
            // highlighted.
            view.setTextColor(getResources().getColor(
                    area == mSelected[mLevel] ? R.color.colorMain : R.color.tvBlack));
            return view;
        }
    }
}
