/*
 * Collects and submits an oil card: its type, card number, holder name and mobile number. The
 * "Sub" extra from start chooses which help links are visible and whether a sub value goes into
 * the request. Tapping either type row switches the type and the card field's length limit. The
 * commit button runs local checks and then posts a signed request. On success the screen closes,
 * in sub mode 1 after opening OilSubRechargeActivity, and every destruction posts an EventBean(1)
 * on EventBus.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.utils.AppManager;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.RegexUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class OilBindingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.rl_petrifaction)
    RelativeLayout rlPetrifaction;
    @BindView(R.id.rl_petroleum)
    RelativeLayout rlPetroleum;
    @BindView(R.id.iv_petrifaction)
    AppCompatImageView ivPetrifaction;
    @BindView(R.id.iv_petroleum)
    AppCompatImageView ivPetrleum;
    @BindView(R.id.et_card)
    AppCompatEditText etCard;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.et_mobile)
    AppCompatEditText etMobile;
    @BindView(R.id.btn_commit)
    AppCompatTextView btnCommit;
    @BindView(R.id.tv_tip)
    AppCompatTextView tvTip;
    @BindView(R.id.tv_tip_sub)
    AppCompatTextView tvTipSub;
    /**
     * Drives the card length limit in ivSelectVG and the prefix and length checked in
     * getSaveOilCard, and is sent as the request's type.
     */
    private int type = 1; //1：石化  2：石油
    /**
     * Read from the "Sub" extra and 0 when absent. 0 shows the first help link, 1 the second and 2
     * both, while any other value shows neither. Every value except 2 is also sent as sub.
     */
    private int isSub;

    public static void start(Context context,int isSub) {
        Intent starter = new Intent(context, OilBindingActivity.class);
        starter.putExtra("Sub",isSub);
        context.startActivity(starter);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("油卡添加");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_binding;
    }

    @Override
    protected void initView() {
        if (getIntent()!=null){
            isSub = getIntent().getIntExtra("Sub",0);
        }
        ivSelectVG(type);
        switch (isSub){
            case 0:
                tvTip.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvTipSub.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTip.setVisibility(View.VISIBLE);
                tvTipSub.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initData() {
        // Returning "" drops the whole inserted text if any one character fails
        // RegexUtil.isChinese, so pasting a mix adds nothing. Returning null keeps the input as it
        // is.
        InputFilter mInputFilters = (source, start, end, dest, dstart, dend) -> {
            //判断所有要输入的字符，只允许汉字
            for (int i = start; i < end; i++) {
                if (!RegexUtil.isChinese(source.charAt(i))) {
                    return "";
                }

            }
            return null;

        };
        // This replaces any earlier filters, and the length filter caps the name at 4 characters.
        etName.setFilters(new InputFilter[]{mInputFilters,new InputFilter.LengthFilter(4)});
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @OnClick({R.id.rl_petrifaction, R.id.rl_petroleum,R.id.btn_commit,R.id.tv_tip,R.id.tv_tip_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_petrifaction:
                 type =1;
                 ivSelectVG(type);
                break;
            case R.id.rl_petroleum:
                 type =2;
                 ivSelectVG(type);
                break;
            case R.id.btn_commit:
                getSaveOilCard();
                break;
            case R.id.tv_tip:
                //绑定说明
                BaseTipActivity.start(mContext,getResources().getString(R.string.tip_binding_oil),getResources().getString(R.string.asc_oil));
                break;
            case R.id.tv_tip_sub:
                //副卡绑定说明
                BaseTipActivity.start(mContext,"副卡绑定说明" ,getResources().getString(R.string.asc_sub_oil));
                break;
        }
    }

    /**
     * Shows the mark for the chosen type and caps card input at 19 digits for type 1 or 16
     * otherwise. The new filter only limits later typing, so text already longer than the new cap
     * stays until validation rejects it.
     */
    private void ivSelectVG(int type) {
      if (type==1){
          ivPetrifaction.setVisibility(View.VISIBLE);
          ivPetrleum.setVisibility(View.GONE);
          etCard.setInputType(InputType.TYPE_CLASS_NUMBER);
          etCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
      }else {
          etCard.setInputType(InputType.TYPE_CLASS_NUMBER);
          etCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
          ivPetrifaction.setVisibility(View.GONE);
          ivPetrleum.setVisibility(View.VISIBLE);
      }
    }

    private void getSaveOilCard() {
        // An empty card number returns with no message.
        if (TextUtils.isEmpty(etCard.getText())){
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString())){
            ToastUtils.showShortToast(mContext,"请输入持卡人姓名");
            return;
        }
        //验证
        if (type==1){
            // Subtracting 48, the char code of '0', gives the first digit's value. Type 1 needs a
            // leading 1 and exactly 19 characters, so "1" followed by 18 digits passes and a
            // 16-character entry fails. The | operator evaluates both sides, and the empty case
            // has already returned above.
            if ((etCard.getText().charAt(0)-48 !=1) |(etCard.getText().toString().length()!=19)){
                LogUtils.e(etCard.getText().toString().charAt(0)+"");
                ToastUtils.showShortToast(mContext,"油卡输入有误");
                return;
            }
        }else {
            // Type 2 needs a leading 9 and exactly 16 characters.
            if ((etCard.getText().toString().charAt(0)-48 !=9) | (etCard.getText().toString().length()!=16)){
                ToastUtils.showShortToast(mContext,"油卡输入有误");
                return;
            }
        }
        if (!RegexUtil.checkMobile(etMobile.getText().toString())){
            ToastUtils.showShortToast(mContext,"手机号输入不正确");
            return;
        }

        Map<String, Object> params = new TreeMap<>();
        params.put("cardNo",etCard.getText().toString());
        params.put("name",etName.getText().toString());
        params.put("mobile",etMobile.getText().toString());
        params.put("type",type);
        // With isSub 2 the request carries no sub field.
        if (isSub!=2) {
            params.put("sub", isSub);
        }
        // The TreeMap orders the keys, and sign is computed over the fields above before it is
        // added itself.
        params.put("sign", SignUtil.getSignMap(params));
        HttpRetrofit.getInstance().mApiService.getSaveOilCard(params)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(OilBindingActivity.this,true) {
                    @Override
                    public void onSuccess(String upDate) {
                        // For isSub 1 the recharge screen opens, this screen closes, and any open
                        // SubOilActivity is finished through AppManager. Other modes only close
                        // this screen.
                        if (isSub==1){
                            OilSubRechargeActivity.start(mContext);
                            finish();
                            AppManager.getManager().finishActivity(SubOilActivity.class);
                        }else {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destruction, including leaving without saving, so subscribers hear of it
        // whether or not a card was added.
        EventBus.getDefault().post(new EventBean(1));
    }
}
