/*
 * Shows a message screen whose text comes from the starting Intent. start puts the title bar text
 * under Name and the body text under Title. initToolBar reads both extras and applies them to the
 * toolbar and the tip view.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;

public class BaseTipActivity extends BaseActivity {


  @BindView(R.id.toolbar)
  TitleBarView toolbar;
  @BindView(R.id.tv_tip)
  AppCompatTextView tvTip;

  private String name;
  private String title;

  public static void start(Context context, String name, String title) {
    Intent intent = new Intent(context, BaseTipActivity.class);
    intent.putExtra("Name", name);
    intent.putExtra("Title", title);
    context.startActivity(intent);
  }

  @Override
  protected void initData() {

  }

  @Override
  public TitleBarView getTitleBarView() {
    return toolbar;
  }

  @Override
  protected void initToolBar() {
    if (getIntent() != null) {
      String name = getIntent().getStringExtra("Name");
      // A missing extra comes back as null and is passed straight to the view.
      toolbar.setTitleMainText(name);

      String title = getIntent().getStringExtra("Title");
      tvTip.setText(title);
    }
  }

  @Override
  protected void initView() {

  }

  @Override
  protected int getFragmentContentId() {
    return 0;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tip;
  }
}
