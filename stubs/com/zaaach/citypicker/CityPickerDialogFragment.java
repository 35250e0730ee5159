/**
 * Part of the CityPicker stand-in: the picker dialog, built in code. Row 0 is the located city ("当前定位: ..."):
 * tapping it picks it when located, retries (onLocate) when locating failed. Rows 1.. are the distinct cities of
 * the places file (StandInPlaces), with their city code. A pick calls onPick(row, city) and closes the dialog;
 * "取消" or back calls onCancel. A dialog opened without a located city starts locating (onLocate).
 */
package com.zaaach.citypicker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.services.core.StandInPlaces;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds one scrolling column of plain text rows: a title, the located-city row, one row per city
 * and a cancel row. The library's dialog also offers a search box, a grid of hot cities and a
 * letter index bar; this stub has none of them, so a caller's hot-city list or search finds
 * nothing here to show in.
 */
public class CityPickerDialogFragment extends DialogFragment {
    private LocatedCity locatedCity;
    private int locateState = LocateState.LOCATING;
    private OnPickListener listener;
    private TextView locatedView;

    void setLocatedCity(LocatedCity city) {
        locatedCity = city;
        locateState = hasName(city) ? LocateState.SUCCESS : LocateState.LOCATING;
    }

    void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    void locationChanged(LocatedCity city, int state) {
        locatedCity = city;
        locateState = state == LocateState.SUCCESS && !hasName(city) ? LocateState.FAILURE : state;
        showLocated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);

        TextView title = row("选择城市", padding);
        title.setGravity(Gravity.CENTER);
        rows.addView(title);

        locatedView = row("", padding);
        locatedView.setOnClickListener(v -> onLocatedClicked());
        rows.addView(locatedView);
        showLocated();

        List<City> cities = cities();
        for (int i = 0; i < cities.size(); i++) {
            final int position = i + 1;
            final City city = cities.get(i);
            TextView item = row(city.getName(), padding);
            item.setOnClickListener(v -> pick(position, city));
            rows.addView(item);
        }

        TextView cancel = row("取消", padding);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        rows.addView(cancel);

        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (locateState == LocateState.LOCATING && listener != null) {
            listener.onLocate();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onLocatedClicked() {
        if (locateState == LocateState.SUCCESS) {
            pick(0, locatedCity);
        } else if (locateState == LocateState.FAILURE) {
            locateState = LocateState.LOCATING;
            showLocated();
            if (listener != null) {
                listener.onLocate();
            }
        }
    }

    private void pick(int position, City city) {
        dismiss();
        if (listener != null) {
            listener.onPick(position, city);
        }
    }

    private void showLocated() {
        if (locatedView == null) {
            return;
        }
        String text;
        if (locateState == LocateState.SUCCESS) {
            text = locatedCity.getName();
        } else if (locateState == LocateState.FAILURE) {
            text = "定位失败，点击重试";
        } else {
            text = "正在定位…";
        }
        locatedView.setText("当前定位: " + text);
    }

    private TextView row(String text, int padding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static boolean hasName(City city) {
        return city != null && !TextUtils.isEmpty(city.getName());
    }

    /** Distinct cities of the places file, in file order; the code is the city-level adcode. */
    private static List<City> cities() {
        Set<String> seen = new LinkedHashSet<>();
        List<City> cities = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.all()) {
            if (seen.add(place.city)) {
                cities.add(new City(place.city, place.province, place.cityCode()));
            }
        }
        return cities;
    }
}
