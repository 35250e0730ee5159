/*
 * Hosts the car brand picker under a fixed title bar. initData adds a new CarBrandFragment, and
 * getFragmentContentId reports the flag FrameLayout as the container that fragments are placed in.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.ui.frgament.CarBrandFragment;

public class CarBrandActivity extends BaseActivity {


  @BindView(R.id.toolbar)
  TitleBarView toolbar;
  @BindView(R.id.flag)
  FrameLayout flag;

  public static void start(Context context) {
    Intent intent = new Intent(context, CarBrandActivity.class);
    context.startActivity(intent);
  }

  @Override
  public TitleBarView getTitleBarView() {
    return toolbar;
  }

  @Override
  protected void initToolBar() {
    toolbar.setTitleMainText("车辆选择");
  }

  @Override
  protected void initData() {

    addFragment(CarBrandFragment.newInstance());
  }

  @Override
  protected void initView() {

  }

  @Override
  protected int getFragmentContentId() {
    // Returns a real container ID because this screen hosts a fragment, whereas the other
    // activities here return 0.
    return R.id.flag;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_car_brand;
  }
}
