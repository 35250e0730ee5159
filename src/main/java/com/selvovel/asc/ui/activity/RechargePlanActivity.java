/*
 * Shows the recharge plans for one product id and amount passed in the start intent. initView
 * reads the two extras and sets up a vertical list with an adapter over an empty list. It then
 * requests the plans with a signed parameter map and swaps the response list into the adapter,
 * setting the heading from the first plan. The toolbar's right action opens customer service when
 * a Mobile preference exists, and otherwise opens the login screen.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.OilPlanBean;
import com.selvovel.asc.ui.adapter.OilPlanAdapter;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.widget.UnicornManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RechargePlanActivity extends BaseActivity {

  @BindView(R.id.toolbar) TitleBarView toolbar;
  @BindView(R.id.pop_title) AppCompatTextView popTitle;
  @BindView(R.id.recyclerview) RecyclerView recyclerview;

  private OilPlanAdapter mOilPlanAdapter;
  private List<OilPlanBean.ListBean> mListBeans;

  /**
   * Filled from the intent in initView; when the extras are absent, id defaults to 0 and money to
   * null.
   */
  private String money;
  private int id;

  @Override
  protected int getLayoutId() {
    return R.layout.pop_oil_recharge;
  }

  /**
   * The keys Id and Money must match the ones read back in initView.
   */
  public static void start(Context context, int id, String money) {
    Intent starter = new Intent(context, RechargePlanActivity.class);
    starter.putExtra("Id", id);
    starter.putExtra("Money", money);
    context.startActivity(starter);
  }

  @Override
  public TitleBarView getTitleBarView() {
    return toolbar;
  }

  @Override
  protected void initToolBar() {
    toolbar.setTitleMainText("充值计划").setRightTextDrawable(R.mipmap.ic_kefu_right)
        .setOnRightTextClickListener(v -> {
          // A stored Mobile preference is what decides between customer service and login here.
          if (SPUtil.contains(mContext, "Mobile")) {
            UnicornManager.setUnicornUserInfo();
            UnicornManager.setUiCustomization();
            UnicornManager.setUnicornUserInfo();
            UnicornManager.inToUnicorn(getApplicationContext());
          } else {
            LoginActivity.start(mContext);
          }
        });
  }

  @Override protected void initView() {
    if (getIntent() != null) {
      id = getIntent().getIntExtra("Id", 0);
      money = getIntent().getStringExtra("Money");
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerview.setLayoutManager(layoutManager);

    // The adapter starts over an empty list, so the list renders before the response arrives.
    mListBeans = new ArrayList<>();
    mOilPlanAdapter = new OilPlanAdapter(R.layout.item_pop_recharge, mListBeans);
    recyclerview.setAdapter(mOilPlanAdapter);

    // A TreeMap iterates keys in sorted order, and the signing call receives the map with
    // productId and amount only, since sign is added after it is computed.
    Map<String, Object> map = new TreeMap<>();
    map.put("productId", id);
    map.put("amount", money);
    map.put("sign", SignUtil.getSignMap(map));
    HttpRetrofit.getInstance()
        .mApiService.getOilPlan(map)
        .compose(SwitchSchedulers.applySchedulers())
        .subscribe(new BaseObserver<OilPlanBean>(mContext, false) {
          @Override public void onSuccess(OilPlanBean oilPlanBean) {

            // The title comes from the first plan's max period, if there is a plan. A period of 1
            // shows as an instant plan, and any other value, e.g. 3, shows as "3个月充值计划明细".
            if (oilPlanBean.getList() != null && oilPlanBean.getList().size() > 0) {
              popTitle.setText(oilPlanBean.getList().get(0).getMaxPeriod() == 1 ? "即时充值计划"
                  : oilPlanBean.getList().get(0).getMaxPeriod() + "个月充值计划明细");
            }
            // The field is reassigned to the response list, which replaces the empty list created
            // above rather than filling it.
            mListBeans = oilPlanBean.getList();
            mOilPlanAdapter.setNewData(mListBeans);
          }
        });
  }

  @Override protected void initData() {

  }

  /**
   * Returns 0, so this screen supplies no fragment container id.
   */
  @Override protected int getFragmentContentId() {
    return 0;
  }
}
