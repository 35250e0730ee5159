/*
 * Screen for adding or editing a delivery address, driven by a mode number passed through start.
 * initToolBar reads the mode and, outside add mode, the address being edited. initData fills the
 * form from that address. The toolbar's save action validates the fields and sends either a save
 * or an update request. In mode 2 a delete link can also send a delete request. Each request
 * carries a sign derived from its parameters, and each success closes the screen.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.example.zhouwei.library.CustomPopWindow;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.AddressBean;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.ScreenUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.AddressPickerView;

import java.util.Map;
import java.util.TreeMap;

/**
 * 添加或编辑地址
 * 1 添加 2 编辑并可删除 3 仅编辑
 */
public class AddressAddActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.et_address_name)
    AppCompatEditText etAddressName;
    @BindView(R.id.et_address_phone)
    AppCompatEditText etAddressPhone;
    @BindView(R.id.tv_select_address)
    AppCompatTextView tvSelectAddress;
    @BindView(R.id.et_address_detail)
    AppCompatEditText etAddressDetail;
    @BindView(R.id.tv_delete_address)
    AppCompatTextView tvDeleteAddress;
    @BindView(R.id.sc_address)
    SwitchCompat scAddress;
    //1是添加，2是编辑
    private int fromId;
    /**
     * Address being edited, read from the intent only when the mode is not 1. In add mode it stays
     * null, and every use of it is reached only outside add mode.
     */
    private AddressBean.ListBean mBean;

    /**
     * Passes the mode and the address under the extras FromID and mList, which initToolBar reads
     * back; callers adding an address pass null for bean.
     */
    public static void start(Context context, int fromId, AddressBean.ListBean bean) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        intent.putExtra("FromID", fromId);
        intent.putExtra("mList", bean);
        context.startActivity(intent);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        if (getIntent() != null) {
            // A missing extra falls back to 1, so the screen opens in add mode.
            fromId = getIntent().getIntExtra("FromID", 1);
            if (fromId != 1) {
                mBean = new AddressBean.ListBean();
                mBean = getIntent().getParcelableExtra("mList");
            }
        }
        toolbar.setTitleMainText(fromId == 1 ? "添加收货地址" : "编辑地址");
        toolbar.setRightText("保存")
                .setRightTextColor(getResources().getColor(R.color.colorBlue))
                .setOnRightTextClickListener(v -> getSaveAddress());

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        // The fromId test comes first so mBean is not touched in add mode, where it is null; a new
        // address starts with the switch off.
        scAddress.setChecked((fromId != 1 && mBean.getIsDefault() == 1));
        scAddress.setOnCheckedChangeListener((buttonView, isChecked) -> scAddress.setChecked(isChecked));
        // Only mode 2 offers deletion; mode 3 edits without it.
        tvDeleteAddress.setVisibility(fromId == 2 ? View.VISIBLE : View.GONE);
        if (fromId != 1) {
            etAddressName.setText(mBean.getName());
            etAddressPhone.setText(mBean.getMobile());
            etAddressDetail.setText(mBean.getAddress());
            tvSelectAddress.setText(mBean.getArea());
        }

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }


    private void getSaveAddress() {
        if (TextUtils.isEmpty(etAddressName.getText().toString())) {
            ToastUtils.showShortToast(mContext, "收件人姓名不能为空");
            return;
        }
        // Rejects a number that is empty or not exactly 11 characters long; for example a
        // 10-character entry shows the toast and nothing is sent.
        if (TextUtils.isEmpty(etAddressPhone.getText().toString()) | etAddressPhone.length() != 11) {
            ToastUtils.showShortToast(mContext, "手机号不正确");
            return;
        }
        if (TextUtils.isEmpty(tvSelectAddress.getText().toString())) {
            ToastUtils.showShortToast(mContext, "请选择收件人地址省市区");
            return;
        }
        if (TextUtils.isEmpty(etAddressDetail.getText().toString())) {
            ToastUtils.showShortToast(mContext, "请填写详细收件地址，方便快递准确送达");
            return;
        }
        // TreeMap keeps the parameters in key order, so they reach the sign step in a fixed order
        // whatever order they were put in.
        Map<String, Object> mMap = new TreeMap<>();
        if (fromId != 1) {
            // The id is sent only when editing. The same fromId test below picks update instead of
            // save.
            mMap.put("id", mBean.get_id());
        }
        mMap.put("name", etAddressName.getText().toString());
        mMap.put("mobile", etAddressPhone.getText().toString());
        mMap.put("area", tvSelectAddress.getText().toString());
        mMap.put("address", etAddressDetail.getText().toString());
        mMap.put("isDefault", (scAddress.isChecked() ? 1 : 0));
        // The sign is added after every other field so all of them are already in the map when
        // SignUtil.getSignMap reads it.
        mMap.put("sign", SignUtil.getSignMap(mMap));
        // Outside add mode the edit goes through the update call. If the screen was opened from
        // AddressListActivity, finishing on success returns there and its onResume fetches the
        // list again.
        if (fromId != 1) {
            HttpRetrofit.getInstance().mApiService.getUpdateAddress(mMap)
                    .compose(SwitchSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<String>(mContext, true) {
                        @Override
                        public void onSuccess(String baseData) {
                            ToastUtils.showShortToast(mContext, "保存成功");
                            finish();
                        }
                    });
        } else {
            HttpRetrofit.getInstance().mApiService.getSaveAddress(mMap)
                    .compose(SwitchSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<String>(mContext, true) {
                        @Override
                        public void onSuccess(String baseData) {
                            ToastUtils.showShortToast(mContext, "保存成功");
                            finish();
                        }
                    });
        }

    }

    /**
     * Both clickable views share this handler and are told apart by view id.
     */
    @OnClick({R.id.tv_select_address, R.id.tv_delete_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_address:
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_store_adress_add, null);
                AddressPickerView apvAddress = contentView.findViewById(R.id.apv_address);
                // The popup spans the full screen width and two thirds of the height ScreenUtil
                // reports, anchored to the bottom; for a height of 1920 that is 3840 / 3 = 1280.
                int width = ScreenUtil.getScreenWidth(this);
                int height = ScreenUtil.getScreenHeight(this);
                CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .size(width, height * 2 / 3)
                        .create()
                        .showAtLocation(tvSelectAddress, Gravity.BOTTOM, 0, 0);
                // The picker reports province, city, area and a code, but only the province value
                // is written to the field that validation checks.
                apvAddress.setOnAddressPickerSure((province, city, area, code) -> {
                    tvSelectAddress.setText(province);
                    LogUtils.e(province);
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                });
                break;
            case R.id.tv_delete_address:
                getDelAddress();
                break;
        }
    }

    /**
     * Sends only the address id plus its sign. It is reachable only from the delete link, which
     * initData shows just in mode 2, where mBean is set.
     */
    private void getDelAddress() {
        Map<String, Object> map = new TreeMap<>();
        map.put("id", mBean.get_id());
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getDelAddress(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String baseData) {
                        ToastUtils.showShortToast(mContext, "删除成功");
                        finish();
                    }
                });

    }
}
