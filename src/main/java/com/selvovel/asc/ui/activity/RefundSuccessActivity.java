/*
 * Shows a fixed refund screen with a toolbar title, and its commit button only finishes the
 * activity, returning to the screen beneath it.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;

public class RefundSuccessActivity extends BaseActivity {

  @BindView(R.id.toolbar) TitleBarView toolbar;
  @BindView(R.id.tv_commit) AppCompatButton tvCommit;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_refund;
  }

  public static void start(Context context) {
    Intent starter = new Intent(context, RefundSuccessActivity.class);
    context.startActivity(starter);
  }

  @Override
  public TitleBarView getTitleBarView() {
    return toolbar;
  }

  @Override
  protected void initToolBar() {
    toolbar.setTitleMainText("退款");
  }

  @Override protected void initView() {

  }

  @Override protected void initData() {

  }

  @Override protected int getFragmentContentId() {
    return 0;
  }

  @OnClick(R.id.tv_commit)
  public void onClick() {
    finish();
  }
}
