/*
 * Shows fuel prices for one province. On start it requests prices for the default province in
 * EventConstant. Picking another province from a wheel picker puts that name on the city label and
 * repeats the request. Each request builds a sorted parameter map, adds a signature computed over
 * it, and runs through the shared scheduler transform. onSuccess writes the date and fills one
 * text view per fuel grade from a JSON object stored under that date. Views come from the
 * ButterKnife binding, so they are usable only while the activity is bound.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.toolbarhelper.TitleBarView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvovel.asc.EventConstant;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.IndexOilPriceBean;
import com.selvovel.asc.utils.SignUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TodayOilPriceActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  TitleBarView toolbar;
  @BindView(R.id.tv_city)
  AppCompatTextView tvCity;
  @BindView(R.id.tv_zero)
  AppCompatTextView tvZero;
  @BindView(R.id.tv_two)
  AppCompatTextView tvTwo;
  @BindView(R.id.tv_five)
  AppCompatTextView tvFive;
  @BindView(R.id.tv_eight)
  AppCompatTextView tvEight;
  @BindView(R.id.tv_time)
  AppCompatTextView tvTime;

  public static void start(Context context) {
    Intent intent = new Intent(context, TodayOilPriceActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getFragmentContentId() {
    return 0;
  }

  @Override
  protected int getLayoutId() {
    // The whole screen uses this layout, so it must contain every id that the binding class looks
    // up. Otherwise binding throws.
    return R.layout.item_oil_price_head;
  }

  @Override
  protected void initToolBar() {
    toolbar.setTitleMainText("今日油价");
  }

  @Override
  protected void initData() {
    getJson(EventConstant.provice);
  }

  private void getJson(String province) {
    // A TreeMap iterates its keys in sorted order. sign is put last because it is computed from
    // the map as it stands at that call.
    Map<String, Object> params = new TreeMap<>();
    params.put("province", province);


    params.put("sign", SignUtil.getSignMap(params));
    HttpRetrofit.getInstance().mApiService.getOilPrice(params)
        .compose(SwitchSchedulers.applySchedulers())
        .subscribe(new BaseObserver<IndexOilPriceBean>(mContext, true) {
          @Override
          public void onSuccess(IndexOilPriceBean oilPriceBean) {

            tvTime.setText(oilPriceBean.getDt());


            JsonParser parser = new JsonParser();  //创建json解析器
            // The entry in getList() keyed by the date from getDt() is turned back into text and
            // reparsed as a JSON object whose keys are fuel grades.
            JsonObject json = parser.parse(oilPriceBean.getList().get(oilPriceBean.getDt()).toString()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {

              // Keys "95", "92" and "0" go to tvFive, tvTwo and tvZero. For example,
              // {"92":"7.1","0":"6.8"} sets only tvTwo and tvZero. "98" and any other key fall
              // through to tvEight, so if several such keys appear, the last one iterated is
              // shown.
              switch (entry.getKey()) {
                case "95":
                  tvFive.setText(entry.getValue().getAsString());
                  break;
                case "92":
                  tvTwo.setText(entry.getValue().getAsString());
                  break;
                case "0":
                  tvZero.setText(entry.getValue().getAsString());
                  break;
                case "98":
                default:
                  tvEight.setText(entry.getValue().getAsString());
                  break;
              }
            }
          }
        });
  }

  @OnClick(R.id.tv_city)
  public void onClick() {
    shopPickerView();
  }

  @Override
  protected void initView() {

  }

  private void shopPickerView() {
    final List<String> optionsItems = Arrays.asList("安徽省", "北京", "重庆",
      "福建省", "甘肃省", "广东省", "广西省", "贵州省", "海南省",
      "河北省", "河南省", "黑龙江省", "湖北省", "湖南省", "吉林省", "江苏省", "江西省", "辽宁省",
      "内蒙省", "宁夏省", "青海省", "山东省", "山西省", "陕西省", "上海", "四川省", "天津", "西藏省",
      "新疆省", "云南省", "浙江省");

    // options1 is the index into optionsItems. The other levels are unused because setPicker
    // receives a single list.
    OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
      // options1 indexes optionsItems. For example, picking the third row gives 2, so "重庆" is
      // shown and sent unchanged as the province parameter.
      tvCity.setText(optionsItems.get(options1));
      getJson(optionsItems.get(options1));
    }).setTitleText("支持查询省市")
      .setDividerColor(Color.BLACK)
      .setTextColorCenter(Color.BLACK)
      .setContentTextSize(20)
      .build();

    // One list gives a single-column picker. It is set before show so the wheel has rows when it
    // appears.
    pickerView.setPicker(optionsItems);
    pickerView.show();
  }
}
