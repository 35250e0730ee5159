/*
 * Shows the user's bound bank card and lets them unbind it. Each onResume fetches the card with a
 * signed, empty parameter map and puts zero or one card into the adapter. When there is no card,
 * an empty view opens BankBindingActivity. A long press asks for confirmation and then calls
 * payDialog. payDialog either prompts the user to set a payment password or opens a password
 * dialog, and entering the password there sends the delete request. The dialog field is shared by
 * payDialog, its callbacks and onDestroy, which dismisses any dialog still held.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.toolbarhelper.TitleBarView;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.BankBean;
import com.selvovel.asc.ui.adapter.BankCardAdapter;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.CommonDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BankActiviity extends BaseActivity {

  /**
   * Assigned only in getTitleBarView; initToolBar dereferences it, so getTitleBarView has to run
   * before initToolBar.
   */
  private TitleBarView mTitleBarView;
  private CommonDialogFragment mCommonDialogFragment;
  /**
   * Password dialog for the current unbind attempt; the request callbacks and onDestroy dismiss
   * whichever instance it last held.
   */
  private PayPassDialog dialog;
  BankCardAdapter mAdapter;
  /**
   * Rebuilt on each successful fetch; it holds at most one card because the response carries a
   * single card.
   */
  List<BankBean.BankCardBean> mList;

  public static void start(Context context) {
    Intent intent = new Intent(context, BankActiviity.class);
    context.startActivity(intent);
  }

  @Override
  public TitleBarView getTitleBarView() {
    mTitleBarView = findViewById(R.id.toolbar);
    return mTitleBarView;
  }

  @Override
  protected void initToolBar() {
    mTitleBarView.setTitleMainText("我的银行卡");
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    RecyclerView recyclerView = findViewById(R.id.recyclerview);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Starts with no data, so the empty view is what shows until the request in onResume returns.
    mAdapter = new BankCardAdapter(R.layout.item_bankcard, null);
    // Inflated against the RecyclerView's parent without attaching, so its layout params come from
    // that parent while the adapter decides when it is shown.
    View emptyView =
        getLayoutInflater().inflate(R.layout.item_empty_bank, (ViewGroup) recyclerView.getParent(),
            false);
    AppCompatTextView textView = emptyView.findViewById(R.id.tv_empty);
    textView.setText("添加银行卡");
    mAdapter.setEmptyView(emptyView);

    // This view is only visible when no card is bound; after the add-card screen closes, onResume
    // fetches again.
    emptyView.setOnClickListener(v -> {
      BankBindingActivity.start(BankActiviity.this);
    });

    recyclerView.setAdapter(mAdapter);
  }

  @Override
  protected int getFragmentContentId() {
    // Zero because this screen hosts no fragment container.
    return 0;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bankcard;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The fetch runs in onResume, so the list refreshes each time the user comes back from
    // BankBindingActivity; the sign is computed over a map with no other entries.
    Map<String, Object> param = new TreeMap<>();
    param.put("sign", SignUtil.getSignMap(param));
    HttpRetrofit.getInstance().mApiService.getBankCard(param)
        .compose(SwitchSchedulers.applySchedulers())
        .subscribe(new BaseObserver<BankBean>(this, true) {
          @Override
          public void onSuccess(BankBean bankBean) {
            mList = new ArrayList<>();
            // When no card comes back, the adapter is emptied so the empty view shows again.
            if (bankBean.getBankCard() != null) {
              mList.add(bankBean.getBankCard());
              mAdapter.replaceData(mList);

              // The listener is set again on every successful fetch, replacing the previous one;
              // position is the pressed row's adapter index, and the card id is read from the
              // adapter data only when the user confirms.
              mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                  new AlertDialog.Builder(mContext)
                      .setTitle("提示信息")
                      .setMessage("确定要解绑此卡吗")
                      .setNegativeButton("取消", null)
                      .setPositiveButton("确定", (dialogInterface, i) -> {
                        payDialog(mAdapter.getData().get(position).getId(), position);
                      })
                      .show();

                  // Returns false, so the long click is reported as not consumed.
                  return false;
                }
              });
            } else {
              mAdapter.replaceData(mList);
            }
          }
        });
  }

  /**
   * Opens PayPwdSetting with 1 when the user accepts; both buttons dismiss the fragment.
   */
  private void showBackDialog() {
    mCommonDialogFragment = new CommonDialogFragment();
    mCommonDialogFragment.setTitle("提示");
    mCommonDialogFragment.setContent("您还未设置支付密码，是否前往设置?");
    mCommonDialogFragment.setOnCancelClickListener(() -> mCommonDialogFragment.dismiss());
    mCommonDialogFragment.setOnConfirmClickListener(() -> {
      PayPwdSetting.start(mContext, 1);
      mCommonDialogFragment.dismiss();
    });
    mCommonDialogFragment.show(getSupportFragmentManager(), "back");
  }

  final void payDialog(int id, int position) {
    // The preference defaults to true, so with nothing stored the user is treated as having no
    // payment password and gets the prompt instead of the password dialog.
    Boolean noPayPwd = (Boolean) SPUtil.get(mContext, "PayPwd", true);
    if (noPayPwd) {
      showBackDialog();
    } else {
      dialog = new PayPassDialog(BankActiviity.this);
      dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
        @Override
        public void onPassFinish(String passContent) {
          Map<String, Object> param = new TreeMap<>();
          param.put("bankCardId", id);
          param.put("pwd", passContent);
          // sign is put in last, so it is computed over bankCardId and pwd only.
          param.put("sign", SignUtil.getSignMap(param));
          HttpRetrofit.getInstance().mApiService.getDelBank(param)
              .compose(SwitchSchedulers.applySchedulers())
              .subscribe(new BaseObserver<String>(mContext, true) {
                @Override
                public void onSuccess(String s) {
                  ToastUtils.showShortToast(mContext, "解绑成功");
                  // Removes the row by the position captured at long-press time; if that leaves no
                  // data, the adapter shows the empty view again.
                  mAdapter.remove(position);
                  if (mCommonDialogFragment != null) {
                    mCommonDialogFragment.dismiss();
                  }
                  if (dialog != null) {
                    dialog.dismiss();
                  }
                }

                @Override
                public void onFailure(int code, String msg) {
                  super.onFailure(code, msg);
                  if (dialog != null) {
                    // The dialog stays open on failure, and its entered digits are cleared so the
                    // user can type the password again.
                    dialog.getPayViewPass().cleanAllTv();
                  }
                }
              });
        }

        @Override
        public void onPayClose() {
          if (dialog != null) dialog.dismiss();
        }

        @Override
        public void onPayForget() {
          if (dialog != null) dialog.dismiss();
          // Forgot-password closes the dialog and opens PayPwdSetting with 3.
          PayPwdSetting.start(mContext, 3);
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    // Dismisses any password dialog still on screen so that it does not outlive the activity.
    super.onDestroy();
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
