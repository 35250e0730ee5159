/*
 * Lets the user request a physical oil card of one of two kinds, sh or sy, shipped to a recipient
 * address. initData loads the default address once, and onResume calls getCound to fetch stock for
 * each kind and the shipping fee, then set up two mutually exclusive checkboxes. Picking an
 * address in AddressListActivity comes back as an EventBus event to setAddress, which is
 * registered from onStart to onDestroy. The get button runs getOilCar: it checks that a recipient
 * and a kind are chosen, submits the request, and opens WXPayEntryActivity with the returned order
 * id and amount.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.AddressDefultBean;
import com.selvovel.asc.mvp.model.bean.OilCarCountBean;
import com.selvovel.asc.mvp.model.bean.OilGetOrderBean;
import com.selvovel.asc.utils.NumberUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.wxapi.WXPayEntryActivity;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OilGetActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.iv_oil_address)
    AppCompatImageView ivOilAddress;
    @BindView(R.id.tv_address_name)
    AppCompatTextView tvAddressName;
    @BindView(R.id.tv_address_detail)
    AppCompatTextView tvAddressDetail;
    @BindView(R.id.cv_address)
    CardView cvAddress;
    @BindView(R.id.tv_select_card)
    AppCompatTextView tvSelectCard;
    @BindView(R.id.tv_sh)
    AppCompatTextView tvSh;
    @BindView(R.id.cl_sh)
    ConstraintLayout clSh;
    @BindView(R.id.tv_sy)
    AppCompatTextView tvSy;
    @BindView(R.id.cl_sy)
    ConstraintLayout clSy;
    @BindView(R.id.tv_car_num)
    AppCompatTextView tvCarNum;
    @BindView(R.id.tv_money)
    AppCompatTextView tvMoney;
    @BindView(R.id.tv_look)
    AppCompatTextView tvLook;
    @BindView(R.id.tv_get_oilcard)
    AppCompatTextView tvGetOilcard;
    @BindView(R.id.tv_sh_num)
    AppCompatTextView tvShNum;
    @BindView(R.id.check_sh)
    AppCompatCheckBox checkSh;
    @BindView(R.id.tv_sy_num)
    AppCompatTextView tvSyNum;
    @BindView(R.id.check_sy)
    AppCompatCheckBox checkSy;
    @BindView(R.id.tv_express_money)
    AppCompatTextView tvExpressMoney;
    @BindView(R.id.tv_pay_money)
    AppCompatTextView tvPayMoney;
    /**
     * Remaining stock per kind, refreshed on each resume; a count of 0 disables that kind's
     * checkbox.
     */
    private int shCount;
    private int syCount;
    /**
     * Sent to the server as 1 for the sh box or 2 for the sy box, and overwritten by getOilCar
     * before each request.
     */
    private int type = 1;


    public static void start(Context context) {
        Intent intent = new Intent(context, OilGetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_oilcard;
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("油卡领取");
    }

    @Override
    protected void initView() {
    }

    /**
     * Runs on every onResume, so the stock, the fee and the checkbox states are refreshed each
     * time the screen comes back.
     */
    private void getCound() {
        Map<String, Object> param = new TreeMap<>();

        // Signs an otherwise empty parameter map, so only "sign" is sent.
        param.put("sign", SignUtil.getSignMap(param));
        HttpRetrofit.getInstance().mApiService.getOilCount(param)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OilCarCountBean>(mContext, true) {
                    @Override
                    public void onSuccess(OilCarCountBean result) {
                        shCount = result.getSh();
                        syCount = result.getSy();
                        tvShNum.setText("剩余数量：" + shCount);
                        tvSyNum.setText("剩余数量：" + syCount);
                        // The same fee fills three views; with a fee of 10 the middle text reads
                        // "(油卡0元+运费10元)".
                        tvExpressMoney.setText(NumberUtils.getMoneyType(result.getSendOilCardFee()));
                        tvMoney.setText("(油卡0元+运费" + result.getSendOilCardFee() + "元)");
                        tvPayMoney.setText(NumberUtils.getMoneyType(result.getSendOilCardFee()));
                        // A type with zero stock cannot be ticked, and a tick it had is dropped.
                        checkSh.setEnabled(shCount == 0 ? false : true);
                        checkSy.setEnabled(syCount == 0 ? false : true);
                        if (shCount == 0) checkSh.setChecked(false);
                        if (syCount == 0) checkSy.setChecked(false);

                        // The sh box is preselected whenever it has stock, unless the user ticked
                        // sy (a return to this screen keeps that choice). The sy box is ticked
                        // only when sh is out and sy is not. When both counts are zero nothing is
                        // checked, and getOilCar stops at its selection check.
                        if (shCount != 0) {
                            checkSh.setEnabled(true);
                            if (!checkSy.isChecked()) checkSh.setChecked(true);
                        } else {
                            checkSh.setEnabled(false);
                            if (syCount != 0) {
                                checkSy.setEnabled(true);
                                checkSy.setChecked(true);
                            } else {
                                checkSy.setEnabled(false);
                            }
                        }
                    }
                });

        // Ticking one box unticks the other.
        checkSh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) checkSy.setChecked(false);
        });
        checkSy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) checkSh.setChecked(false);
        });
    }

    @Override
    protected void initData() {
        // The default address is fetched only once; later changes arrive through setAddress.
        getDefultAddress();
    }

    @OnClick({R.id.cv_address, R.id.tv_look, R.id.tv_get_oilcard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_address:
                // The argument 2 is passed to the address list, and the chosen address comes back
                // as an AddressDefultBean event handled by setAddress.
                AddressListActivity.start(mContext, 2);
                break;
            case R.id.tv_look:
                BaseTipActivity.start(mContext, getResources().getString(R.string.tip_lm_oil), getResources().getString(R.string.content_lm_oil));
                break;
            case R.id.tv_get_oilcard:
                getOilCar();
                break;
            default:
                break;
        }
    }

    private void getOilCar() {
        // TextUtils.isEmpty is true for null, and these fields stay null until an address has
        // loaded, so the request is blocked until then. The non-short-circuit | gives the same
        // result as ||.
        if (TextUtils.isEmpty(mobile) | TextUtils.isEmpty(address) | TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(mContext, "请先填写完整收件人信息");
            return;
        }
        if (!(checkSy.isChecked() || checkSh.isChecked())) {
            ToastUtils.showShortToast(mContext, "请选择领取的油卡");
            return;
        }
        // The two boxes unticks each other, so at most one is checked. Sh maps to 1 and otherwise
        // sy maps to 2.
        type = checkSh.isChecked() ? 1 : 2;

        Map<String, Object> param = new TreeMap<>();
        param.put("type", type);
        param.put("name", name);
        param.put("mobile", mobile);
        param.put("address", address);

        param.put("sign", SignUtil.getSignMap(param));
        HttpRetrofit.getInstance().mApiService.getApplySubcard(param)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OilGetOrderBean>(mContext, true) {
                    @Override
                    public void onSuccess(OilGetOrderBean result) {
                        // The payment screen opens only when the order has an amount; with an
                        // empty amount, a success leads to nothing further.
                        if (!TextUtils.isEmpty(result.getOrder().getAmount())) {
                            WXPayEntryActivity.start(OilGetActivity.this.mContext, 3, result.getOrder().getId(), result.getOrder().getAmount());
                        }
                    }
                });
    }

    /**
     * Recipient details used by getOilCar, filled by getDefultAddress or setAddress and null until
     * then.
     */
    private String mobile, name, address;

    private void getDefultAddress() {

        Map<String, Object> param = new TreeMap<>();
        param.put("sign", SignUtil.getSignMap(param));
        HttpRetrofit.getInstance().mApiService.getDefultAddress(param)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<AddressDefultBean>(mContext, true) {
                    @Override
                    public void onSuccess(AddressDefultBean result) {

                        // A non-empty mobile is taken to mean a default address exists. Otherwise
                        // the prompt texts are shown and the recipient fields keep their earlier
                        // values.
                        if (!TextUtils.isEmpty(result.getMobile())) {
                            mobile = result.getMobile();
                            name = result.getName();
                            // The area and the street address are joined with a space, and
                            // setAddress builds the address the same way.
                            address = result.getArea() + " " + result.getAddress();
                            tvAddressName.setText(name + " " + mobile);
                            tvAddressDetail.setText(address);
                        } else {
                            //没有默认地址时提示添加
                            tvAddressName.setText("还未添加收件人");
                            tvAddressDetail.setText("点击前往添加收货地址");
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread, so views can be updated directly. It only receives events
     * while registered, between onStart and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAddress(AddressDefultBean event) {
        mobile = event.getMobile();
        name = event.getName();
        address = event.getArea() + " " + event.getAddress();
        tvAddressName.setText(name + " " + mobile);
        tvAddressDetail.setText(address);

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the foreground, so the check keeps it
        // from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the counts so stock used elsewhere is reflected when the user comes back.
        getCound();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity and its views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
