/*
 * Collects a name, an ID number, a bank card number and a reserved mobile number to bind a new
 * card. The card number is either typed or scanned: getOcrToken opens the OCR camera,
 * onActivityResult passes the saved image to recCreditCard, and a recognised debit number is
 * written into the field. On either path, once the number passes RegexUtil.checkBankCard,
 * getBankInfo stores the returned bank code in the bank field. getCommitBank validates the four
 * inputs in order, sends them together with that code, and finishes the screen on success.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.HttpUiTips;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.BankInfoBean;
import com.selvovel.asc.utils.FileUtil;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.RegexUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class BankBindingActivity extends BaseActivity {


  @BindView(R.id.toolbar)
  TitleBarView toolbar;
  @BindView(R.id.et_name)
  AppCompatEditText etName;
  @BindView(R.id.et_card_num)
  AppCompatEditText etCardNum;
  @BindView(R.id.et_bank_num)
  AppCompatEditText etBankNum;
  @BindView(R.id.et_mobile)
  AppCompatEditText etMobile;
  @BindView(R.id.btn_commit)
  AppCompatTextView btnCommit;
  @BindView(R.id.tv_bank)
  AppCompatTextView tvBank;
  /**
   * Request code that links the camera result in onActivityResult back to the launch in
   * getOcrToken.
   */
  private static final int REQUEST_CODE_CAMERA = 102;

  /**
   * Bank code from the last successful getBankInfo; it stays null until a lookup succeeds, and
   * getCommitBank puts it into the request unchanged.
   */
  private String bank;

  public static void start(Context context) {
    Intent intent = new Intent(context, BankBindingActivity.class);
    context.startActivity(intent);
  }

  @Override
  public TitleBarView getTitleBarView() {
    return toolbar;
  }

  @Override
  protected void initToolBar() {
    toolbar.setTitleMainText("添加银行卡");
  }


  @Override
  protected int getFragmentContentId() {
    return 0;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mine_bindingbank;
  }

  @Override
  protected void initData() {
    // The number is checked each time the field loses focus, not on each keystroke; a valid number
    // starts a lookup, and an invalid one only shows a toast.
    etBankNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
          if (RegexUtil.checkBankCard(etBankNum.getText().toString())) {
            getBankInfo();
          } else {
            ToastUtils.showShortToast(mContext, "请输入正确银行卡号");
          }
        }
      }
    });
  }

  @Override
  protected void initView() {
    // Rejects a whole inserted chunk if any character in it fails RegexUtil.isChinese. Returning
    // an empty string drops the input, and returning null accepts it as typed. For example,
    // pasting a Chinese character followed by 'a' inserts nothing.
    InputFilter inputFilter = new InputFilter() {
      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
          int dend) {
        for (int index = start; index < end; index++) {
          if (!RegexUtil.isChinese(source.charAt(index))) {
            return "";
          }
        }
        return null;
      }
    };
    // Both filters apply; the length filter caps the name at 4 characters.
    etName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(4)});
  }

  private void getBankInfo() {
    Map<String, Object> param = new TreeMap<>();
    // The card number is sent exactly as the field holds it, with no stripping.
    param.put("cardId", etBankNum.getText().toString());
    param.put("sign", SignUtil.getSignMap(param));
    HttpRetrofit.getInstance().mApiService.getBankInfo(param)
        .compose(SwitchSchedulers.applySchedulers())
        .subscribe(new BaseObserver<BankInfoBean>(mContext, false) {
          @Override
          public void onSuccess(BankInfoBean bankInfoBean) {
            // Only the code is kept; a failed lookup never reaches onSuccess, so the previous
            // value stays.
            bank = bankInfoBean.getCode();
          }
        });
  }

  @OnClick(R.id.btn_commit)
  public void onViewClicked() {
  }

  @OnClick({R.id.iv_sao, R.id.btn_commit})
  public void onClick(View view) {
    // A commit tap reaches here and also reaches onViewClicked, because both are bound to
    // btn_commit.
    switch (view.getId()) {
      case R.id.iv_sao:
        getOcrToken();
        break;
      case R.id.btn_commit:
        getCommitBank();
        break;
    }
  }

  private void getOcrToken() {
    // Token initialisation runs asynchronously, and the camera is started right away without
    // waiting for its callbacks.
    OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
      @Override
      public void onResult(AccessToken accessToken) {

      }

      @Override
      public void onError(OCRError ocrError) {

      }
    }, getApplicationContext());
    Intent intent = new Intent(mContext, CameraActivity.class);
    // The camera writes its photo to the FileUtil save file; onActivityResult later reads the same
    // path back.
    intent.putExtra("outputFilePath",
        FileUtil.getSaveFile(getApplication()).getAbsolutePath());
    intent.putExtra("contentType", "bankCard");
    startActivityForResult(intent, REQUEST_CODE_CAMERA);
  }

  private void getCommitBank() {
    // Spaces are stripped for validation, and the ID number is sent stripped as well.
    String name = etName.getText().toString().replaceAll(" ", "");
    if (!RegexUtil.checkChinese(name)) {
      ToastUtils.showShortToast(this, "名字输入不正确");
      return;
    }
    if (!RegexUtil.checkIdCard(etCardNum.getText().toString().replaceAll(" ", ""))) {
      ToastUtils.showShortToast(this, "身份证号输入不正确");
      return;
    }
    if (!RegexUtil.checkMobile(etMobile.getText().toString())) {
      ToastUtils.showShortToast(this, "预留手机号输入不正确");
      return;
    }
    if (!RegexUtil.checkBankCard(etBankNum.getText().toString())) {
      ToastUtils.showShortToast(this, "银行卡号输入不正确");
      return;
    }
    Map<String, Object> param = new TreeMap<>();
    param.put("bank", bank);
    param.put("mobile", etMobile.getText().toString());
    param.put("cardId", etBankNum.getText().toString());
    param.put("realName", etName.getText().toString());
    param.put("idCard", etCardNum.getText().toString().replaceAll(" ", ""));
    param.put("sign", SignUtil.getSignMap(param));
    HttpRetrofit.getInstance().mApiService.getSaveBank(param)
        .compose(SwitchSchedulers.applySchedulers())
        .subscribe(new BaseObserver<String>(this, true) {
          @Override
          public void onSuccess(String s) {
            ToastUtils.showShortToast(BankBindingActivity.this, "添加成功");
            // When this screen was opened from BankActiviity's empty view, finishing returns
            // there, and its onResume refetches the card.
            finish();
          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_CAMERA) {
      // 拍照返回后识别银行卡
      if (resultCode == RESULT_OK && data != null) {
        String contentType = data.getStringExtra("contentType");
        // Of the result extras, only contentType is read; the image path is rebuilt the same way
        // getOcrToken built it.
        String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
        if (!TextUtils.isEmpty(contentType)) {
          if ("bankCard".equals(contentType)) {
            recCreditCard(filePath);
          }
        }
      }
    }
  }

  private void recCreditCard(String path) {
    HttpUiTips.showDialog(mContext, "识别中。。。");
    BankCardParams param = new BankCardParams();
    param.setImageFile(new File(path));
    OCR.getInstance(mContext).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
      @Override
      public void onResult(BankCardResult bankCardResult) {
        HttpUiTips.dismissDialog(mContext);
        if (bankCardResult != null) {
          // Credit cards are refused with a toast, only Debit fills the field, and any other type
          // does nothing.
          if (bankCardResult.getBankCardType() == BankCardResult.BankCardType.Credit) {
            ToastUtils.showShortToast(mContext, "暂不支持信用卡绑定");
          } else if (bankCardResult.getBankCardType() == BankCardResult.BankCardType.Debit) {
            String s = "";
            if (!TextUtils.isEmpty(bankCardResult.getBankCardNumber())) {
              // Spaces are removed from the recognised number, so a number printed in groups of
              // four becomes one run of digits.
              s = bankCardResult.getBankCardNumber().replaceAll(" ", "");
            }
            // An empty or null recognised number clears the field.
            etBankNum.setText(s);
            // A scanned number never passes through the field's focus change, so it is looked
            // up here.
            if (RegexUtil.checkBankCard(s)) {
              getBankInfo();
            }
          }
        }
      }

      @Override
      public void onError(OCRError ocrError) {
        // The progress dialog is dismissed on both outcomes, so it cannot stay up after
        // recognition ends.
        HttpUiTips.dismissDialog(mContext);
        ToastUtils.showShortToast(mContext, "识别出错,请重新扫描试试");
        LogUtils.d("onError: " + ocrError.getMessage());
      }
    });
  }

}
