/*
 * Screen showing one province's oil prices as a scrolling price list and a line chart of a single
 * fuel grade. initView reads the "City" extra and sets up the chart and the grade tags. initData
 * signs a request, and on success it keeps the returned object, which maps keys to grade–price
 * objects, in mJsonObject and lists the entry named by getDt. setLineChart rebuilds the chart
 * points from that object for one grade; it runs first for "92" once data arrives, then on every
 * tag tap.
 */
package com.selvovel.asc.mp_chart.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mp_chart.view.data.IncomeBean;
import com.selvovel.asc.mp_chart.view.manager.LineChartManager;
import com.selvovel.asc.mvp.model.bean.IndexOilPriceBean;
import com.selvovel.asc.mvp.model.bean.OilPriceBean;
import com.selvovel.asc.ui.activity.TodayOilPriceActivity;
import com.selvovel.asc.ui.adapter.TagAdapter;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.AutoVerticalView;
import com.selvovel.asc.widget.FlowLayout;
import com.selvovel.asc.widget.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LineChartActivity extends BaseActivity {

    /**
     * Tag labels whose order must match the click listener's switch: position 0 maps to "92", 1 to
     * "95", 2 to "0" and 3 to "98".
     */
    private String[] mVals = new String[]{"V汽油92#", "V汽油95#", "V柴油0#", "VI汽油98#"};//国五92号汽油、95号汽油、0号柴油、国六98号汽油
    private LineChart lineChart;
    private LineChartManager lineChartManager;
    private TitleBarView mTitleBarView;
    private TagFlowLayout mTagFlowLayout;
    /**
     * Null until initData succeeds, and setLineChart returns early while it is null, so taps
     * before then draw nothing.
     */
    private JsonObject mJsonObject;
    private String city;
    private String oilName;
    private AutoVerticalView mAutoVerticalView;
    @BindView(R.id.cv_auto)
    CardView cvAuto;
    @BindView(R.id.cv_flow)
    CardView cvFlow;
    /**
     * Chart points, cleared and refilled on every setLineChart call.
     */
    private List<IncomeBean> incomeBeanList = new ArrayList<>();

    /**
     * The city passed here is sent by initData as the "province" parameter.
     */
    public static void start(Context context, String city) {
        Intent intent = new Intent(context, LineChartActivity.class);
        intent.putExtra("City", city);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView getTitleBarView() {
        // initToolBar dereferences the field assigned here.
        mTitleBarView = findViewById(R.id.toolbar);
        return mTitleBarView;
    }

    @Override
    protected void initToolBar() {
        mTitleBarView.setTitleMainText("油价走势");
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            city = getIntent().getStringExtra("City");
        }
        lineChart = findViewById(R.id.lineChart);
        lineChartManager = new LineChartManager(lineChart);
        mAutoVerticalView = findViewById(R.id.av_price);

        mTagFlowLayout = findViewById(R.id.flowlayout);
        mTagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                AppCompatTextView textView = (AppCompatTextView) LayoutInflater.from(
                        LineChartActivity.this).inflate(R.layout.item_flowlayout_txt,
                        mTagFlowLayout, false);
                textView.setText(s);
                return textView;
            }
        });
        // A tap redraws the chart for the mapped grade. A position outside 0–3 leaves oilName at
        // its previous value, which is null before any valid tap.
        mTagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            switch (position) {
                case 0:
                    oilName = "92";
                    break;
                case 1:
                    oilName = "95";
                    break;
                case 2:
                    oilName = "0";
                    break;
                case 3:
                    oilName = "98";
                    break;
                default:
                    break;
            }
            setLineChart(oilName);
            return false;
        });
    }

    @Override
    protected void initData() {
        // Filled inside the success callback, which captures it.
        List<OilPriceBean> oilPriceBeanList = new ArrayList<>();

        // A TreeMap iterates in key order, so SignUtil sees the parameters sorted. "sign" is added
        // only after it is computed, so it is not part of its own input.
        Map<String, Object> map = new TreeMap<>();
        map.put("province", city);
        String sign = SignUtil.getSignMap(map);
        map.put("sign", sign);

        // Passing true shows the loading dialog until the response or error arrives.
        HttpRetrofit.getInstance().mApiService.getOilPrice(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<IndexOilPriceBean>(mContext, true) {
                    @Override
                    public void onSuccess(IndexOilPriceBean indexOilPriceBean) {
                        mJsonObject = indexOilPriceBean.getList();
                        // Takes the entry for the key returned by getDt, then reparses its text
                        // into a fresh tree before reading its grade–price pairs.
                        JsonElement jsonElement = mJsonObject.get(indexOilPriceBean.getDt());
                        JsonElement dayPrices = new JsonParser().parse(jsonElement.toString());
                        for (Map.Entry<String, JsonElement> entry : dayPrices.getAsJsonObject().entrySet()) {
                            // Grade "0" is labelled diesel and every other grade gasoline; key
                            // "92" with value 7.5 gives "92号汽油" and "7.5". The price comes from
                            // toString, so a JSON string value would keep its quotes.
                            oilPriceBeanList.add(new OilPriceBean(entry.getKey() + ("0".equals(entry.getKey()) ? "号柴油" : "号汽油"), entry.getValue().toString()));
                        }
                        mAutoVerticalView.setPriceView(oilPriceBeanList);
                        setLineChart("92");
                    }
                });
    }

    private void setLineChart(String type) {
        // Clearing first keeps the previous grade's points out of the new chart.
        if (incomeBeanList.size() > 0) {
            incomeBeanList.clear();
        }
        if (mJsonObject == null) {
            return;
        }
        // Adds one point per top-level key whose object holds the selected grade, in the object's
        // key order. For example, two keys holding {"92":7.1} and {"92":7.3} with type "92" give
        // (key1, 7.1) and (key2, 7.3).
        for (Map.Entry<String, JsonElement> entry : mJsonObject.entrySet()) {

            JsonElement dayPrices = new JsonParser().parse(entry.getValue().toString());

            for (Map.Entry<String, JsonElement> gradePrice : dayPrices.getAsJsonObject().entrySet()) {
                if (gradePrice.getKey().equals(type)) {
                    incomeBeanList.add(new IncomeBean(entry.getKey(), gradePrice.getValue().getAsDouble()));
                }
            }
        }
        // Series, fill and marker are reapplied on every call.
        lineChartManager.showLineChart(incomeBeanList, "油价", getResources().getColor(R.color.colorBlue));
        Drawable drawable = getResources().getDrawable(R.drawable.fade_blue);
        lineChartManager.setChartFillDrawable(drawable);
        lineChartManager.setMarkerView(this);
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_chart;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Flipping stops while the screen is hidden and resumes in onRestart, which runs when the
        // screen returns after onStop.
        mAutoVerticalView.stopFlipping();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mAutoVerticalView.startFlipping();
    }

    /**
     * Both cards are bound to this handler, but only cv_auto opens a screen; a cv_flow click falls
     * to default and does nothing.
     */
    @OnClick({R.id.cv_auto, R.id.cv_flow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_auto:
                TodayOilPriceActivity.start(mContext);
                break;
            default:
                break;
        }
    }
}
