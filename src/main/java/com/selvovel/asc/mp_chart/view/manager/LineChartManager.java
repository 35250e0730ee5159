package com.selvovel.asc.mp_chart.view.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.selvovel.asc.mp_chart.view.data.IncomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the price points on the line chart: one x label (the date key) and one value per point, in
 * list order.
 */
public class LineChartManager {

    private final LineChart lineChart;

    public LineChartManager(LineChart lineChart) {
        this.lineChart = lineChart;
    }

    /** Shows the points as one line with this name and colour, replacing the previous line. */
    public void showLineChart(List<IncomeBean> dataList, String name, int color) {
        List<String> labels = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        for (IncomeBean bean : dataList) {
            labels.add(bean.getTradeDate());
            values.add((float) bean.getValue());
        }
        lineChart.setData(labels, values, name, color);
    }

    /** Fills the area under the line with this drawable. */
    public void setChartFillDrawable(Drawable drawable) {
        lineChart.setFillDrawable(drawable);
    }

    /**
     * The stand-in chart has no touch marker to show a point's value, so there is nothing to set
     * up here.
     */
    public void setMarkerView(Context context) {
    }
}
