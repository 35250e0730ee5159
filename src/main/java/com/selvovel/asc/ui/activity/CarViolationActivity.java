/*
 * Collects the inputs for a traffic violation query and opens ViolationRecordActivity with them.
 * The region list is fetched from the server each time the address field is tapped and shown in a
 * two-level province and city picker. The chosen city sets cityCode and decides whether the engine
 * and frame number inputs are shown, and what digit hint each one gets. The car comes back through
 * EventBus: CarListActivity, started with 3, posts the tapped CarBaseBean, and setCar stores carNo
 * and carInfo and pre-fills the number fields. The activity registers in onResume and unregisters
 * only in onDestroy, so it stays subscribed while CarListActivity is on top.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.CarBaseBean;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.mvp.model.bean.ViolationBean;
import com.selvovel.asc.mvp.model.bean.ViolationNeedbean;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarViolationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleBarView toolbar;

    @BindView(R.id.btn_about)
    AppCompatTextView btnAbout;
    @BindView(R.id.tv_violation_address)
    AppCompatTextView tvViolationAddress;
    @BindView(R.id.et_class)
    AppCompatEditText etClass;
    @BindView(R.id.et_engineno)
    AppCompatEditText etEngineno;
    @BindView(R.id.tv_car_no)
    AppCompatTextView tvCarNo;
    @BindView(R.id.ll_select_car)
    LinearLayout llSelectCar;
    @BindView(R.id.ll_engine)
    LinearLayout llEngine;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    //是否需要输入车架号
    private boolean NeedClass;
    private boolean NeedVim;

    /**
     * cityCode is set by the picker, while carNo and carInfo are set by setCar. getAboutCar needs
     * all three before it starts the query.
     */
    private String cityCode, carNo, carInfo;

    /**
     * mList1 and mList2 are indexed alike: mList1.get(i) is a province name and mList2.get(i)
     * holds its cities. The picker relies on this to pair the two levels.
     */
    private List<String> mList1;
    private List<List<ViolationBean.ListBean.CitysBean>> mList2;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CarViolationActivity.class));
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("违章查询");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {


    }

    @OnClick({R.id.btn_about, R.id.ll_select_car, R.id.tv_violation_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_about:
                getAboutCar();
                break;
            case R.id.tv_violation_address:
                //弹出地区选择器
                getCity();
                break;
            case R.id.ll_select_car:
                // Whether the "Mobile" key is present in SPUtil decides between opening the car
                // list and the login screen.
                if (SPUtil.contains(mContext, "Mobile"))
                    CarListActivity.start(mContext, 3);
                else LoginActivity.start(mContext);
                break;
            default:
                break;
        }
    }

    private void getAboutCar() {
        ViolationNeedbean mViolationNeedbean = new ViolationNeedbean();
        // Both numbers default to an empty string, so an input that is hidden is sent as "".
        mViolationNeedbean.setEngineno("");
        mViolationNeedbean.setClassno("");
        // An input is required only while it is visible, and visibility is set by the region
        // picker callback for the chosen city.
        if (llClass.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(etClass.getText().toString())) {
                ToastUtils.showShortToast(mContext, "请输入车架号");
                return;
            }
            mViolationNeedbean.setClassno(etClass.getText().toString());
        }

        if (llEngine.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(etEngineno.getText().toString())) {
                ToastUtils.showShortToast(mContext, "请输入发动机号");
                return;
            }
            mViolationNeedbean.setEngineno(etEngineno.getText().toString());
        }

        // Checked after the number fields, so a missing number is reported before a missing
        // region.
        if (TextUtils.isEmpty(cityCode)) {
            ToastUtils.showShortToast(mContext, "请选择所在地区");
            return;
        }
        // While no car has been delivered to setCar, carNo and carInfo are null, and the query is
        // not started.
        if (cityCode != null && carNo != null && carInfo != null) {
            mViolationNeedbean.setCity(cityCode);
            mViolationNeedbean.setCarno(carNo);
            mViolationNeedbean.setCarInfo(carInfo);
            ViolationRecordActivity.start(mContext, mViolationNeedbean);

        }

    }

    private void getCity() {
        Map<String, Object> map = new TreeMap<>();
        // The map holds no parameters, so the sign is computed over an empty map.
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getCity(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ViolationBean>(mContext, true) {
                    @Override
                    public void onSuccess(ViolationBean bean) {
                        mList1 = new ArrayList<>();
                        mList2 = new ArrayList<>();

                        // The lists are rebuilt from scratch on each response, so repeated taps
                        // don't append duplicate provinces.
                        for (int i = 0; i < bean.getList().size(); i++) {
                            mList1.add(bean.getList().get(i).getProvince());

                            mList2.add(bean.getList().get(i).getCitys());

                        }
                        showOptions();
                    }
                });


    }

    private void showOptions() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            // options1 indexes the province and option2 the city within it. options3 is unused
            // because setPicker supplies only two levels.
            tvViolationAddress.setText(mList1.get(options1).toString() + mList2.get(options1).get(option2).getCity_name());
            if (mList2.get(options1).get(option2).getEngine() == 1) {
                llEngine.setVisibility(View.VISIBLE);
                // Example: engineno 6 gives a hint asking for the last 6 digits, while 0 asks for
                // the whole engine number.
                int engineDigits = mList2.get(options1).get(option2).getEngineno();
                etEngineno.setHint(engineDigits == 0 ? "请输入全部发动机号" : "发动机后" + engineDigits + "位");
            } else {
                llEngine.setVisibility(View.GONE);
            }

            if (mList2.get(options1).get(option2).getClassX() == 1) {
                llClass.setVisibility(View.VISIBLE);
                // Follows the same rule as the engine hint: 0 asks for the full frame number, and
                // any other N asks for its last N digits.
                int classDigits = mList2.get(options1).get(option2).getClassno();
                etClass.setHint(classDigits == 0 ? "请输入完整车架号" : "车架号后" + classDigits + "位");
            } else {
                llClass.setVisibility(View.GONE);
            }
            // Set last, after the visible inputs have been adjusted to match this city.
            cityCode = mList2.get(options1).get(option2).getCity_code();
        }).setTitleText("支持查询城市")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(mList1, mList2);
        pvOptions.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCar(CarBaseBean bean) {
        carNo=bean.getCarNo();
        carInfo=bean.getCarInfo();
        tvCarNo.setText(bean.getCarNo());
        etClass.setText(bean.getVin());
        etEngineno.setText(bean.getEngineNo());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, and EventBus throws if the same subscriber
        // registers twice, so registration is guarded here.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBean(100) is posted to any subscribers as this activity is destroyed, before it
        // unregisters itself.
        EventBus.getDefault().post(new EventBean(100));
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }


}
