/*
 * Lets the user add a new car or edit an existing one, with fields for plate number, mileage,
 * engine number, VIN and a brand/series/type selection. Brand and type are picked on other screens
 * and come back as EventBus events, which fill both the display names and the ids used on save.
 * Saving checks the selection, builds a sorted map, signs it, posts it to the API, broadcasts an
 * EventBean and finishes. Scanning starts the camera for a result, and the saved photo goes to
 * vehicle-licence recognition, which fills the plate, engine and VIN fields. The subscriber is
 * registered in initView and unregistered in onDestroy.
 */
package com.selvovel.asc.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.example.toolbarhelper.TitleBarView;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.HttpUiTips;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.CarBaseBean;
import com.selvovel.asc.mvp.model.bean.CarBean;
import com.selvovel.asc.mvp.model.bean.CartypeEventBean;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.utils.FileUtil;
import com.selvovel.asc.utils.KeyboardUtil;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.AllCapTransformationMethod;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 爱车信息界面
 */

public class CarInformationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.tv_more)
    AppCompatTextView tvMore;
    @BindView(R.id.ll_fdj)
    LinearLayout llFdj;
    @BindView(R.id.ll_cj)
    LinearLayout llCj;
    @BindView(R.id.ll_cp)
    LinearLayout llCp;
    @BindView(R.id.ll_car_x)
    LinearLayout llCarX;
    @BindView(R.id.et_car_num)
    AppCompatEditText etCarNum;
    @BindView(R.id.tv_save)
    AppCompatTextView tvSave;
    @BindView(R.id.tv_car_select)
    AppCompatTextView tvCarSelect;
    @BindView(R.id.tv_car_type)
    AppCompatTextView tvCarType;
    @BindView(R.id.et_mileage)
    AppCompatEditText etMileage;
    @BindView(R.id.et_engineNo)
    AppCompatEditText etEngineNo;
    @BindView(R.id.et_vin)
    AppCompatEditText etVin;
    @BindView(R.id.tv_sao)
    AppCompatTextView tvSao;

    /**
     * Request code passed to startActivityForResult in getOcrToken and matched in
     * onActivityResult, so that only this camera result reaches recVehicleCard.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 104;
    /**
     * True while llCj and llFdj are GONE; setMoreVisibility flips it together with their
     * visibility, and recVehicleCard reads it.
     */
    private boolean moreHidden = true;
    /**
     * Created on the first touch of etCarNum and null until then, which is why onTextChanged
     * checks it before use.
     */
    private KeyboardUtil keyboardUtil;
    private CustomPopWindow mPopWindow;
    /**
     * The brand, series and type ids come either from mCar's carInfoIds or from the two event
     * handlers, and are sent joined as "carInfoIds". A series id of 0 means no series has been
     * chosen, and the ll_car_x click refuses to open the type list in that case.
     */
    private int carBrandId;
    private int carSeriesId;
    private int carTypeId;
    private String carInfoid;
    /**
     * 1 means adding a new car, and any other value means editing mCar. 1 is also the default
     * when the extra is missing.
     */
    private int fromId;
    /**
     * Parcel passed through start; it is only read when fromId is not 1, and its id goes into the
     * save request.
     */
    private CarBaseBean mCar;
    /**
     * carBrand and carType are the display names joined as "carInfo" on save; carType is reset to
     * "" whenever a new brand event arrives.
     */
    private String carBrand;
    private String carType;

    /**
     * Extra keys "FromId" and "mCarList" must match the keys read back in initToolBar.
     */
    public static void start(Context context, int fromId, CarBaseBean car) {
        Intent intent = new Intent(context, CarInformationActivity.class);
        intent.putExtra("FromId", fromId);
        intent.putExtra("mCarList", car);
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
            fromId = getIntent().getIntExtra("FromId",1);
            // Edit mode also fills the form from the parcel here, so the views must already be
            // bound before this runs.
            if (fromId != 1) {
                toolbar.setTitleMainText("修改爱车信息");
                mCar = getIntent().getParcelableExtra("mCarList");
                setCarInfo();
            } else {
                toolbar.setTitleMainText("填写爱车信息");
            }
        }
    }

    /**
     * carInfo is read as "brand,type" and carInfoIds as "brandId,seriesId,typeId"; for example
     * "12,34,56" gives brand 12, series 34 and type 56. Mileage is turned into a string by
     * appending "".
     */
    private void setCarInfo() {
        etCarNum.setText(mCar.getCarNo());
        etVin.setText(mCar.getVin());
        etEngineNo.setText(mCar.getEngineNo());
        etMileage.setText(mCar.getMileage() + "");
        if (!TextUtils.isEmpty(mCar.getCarInfo())) {
            String[] split = mCar.getCarInfo().split(",");
            tvCarSelect.setText(split[0]);
            carBrand = split[0];
            tvCarType.setText(split[1]);
            carType = split[1];
        }
        if (!TextUtils.isEmpty(mCar.getCarInfoIds())) {
            String[] split = mCar.getCarInfoIds().split(",");
            carBrandId = Integer.parseInt(split[0]);
            carSeriesId = Integer.parseInt(split[1]);
            carTypeId = Integer.parseInt(split[2]);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The first touch builds the KeyboardUtil bound to etCarNum and hides the system input
        // method; later touches only show it again. Returning false lets the EditText still handle
        // the touch itself for focus and cursor.
        etCarNum.setOnTouchListener((v, event) -> {
            if (keyboardUtil == null) {
                keyboardUtil = new KeyboardUtil(CarInformationActivity.this, etCarNum);
                //隐藏系统输入法
                keyboardUtil.hideSoftInputMethod();
                keyboardUtil.showKeyboard();
            } else {
                keyboardUtil.showKeyboard();
            }
            return false;
        });

        etCarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the plate text reaches 7 characters, the custom keyboard is hidden if it is
                // showing.
                if (s.length() == 7) {
                    if (keyboardUtil != null && keyboardUtil.isShow()) {
                        keyboardUtil.hideKeyboard();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A transformation method changes only what is displayed; getText() still returns the
        // typed characters, so the saved engine number and VIN keep their original case.
        etVin.setTransformationMethod(new AllCapTransformationMethod());
        etEngineNo.setTransformationMethod(new AllCapTransformationMethod());
    }

    @OnClick({R.id.tv_more, R.id.tv_save, R.id.tv_car_select, R.id.ll_car_x, R.id.tv_sao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_car_x:
                // The type list is loaded per series, so a brand/series must be picked first; the
                // series id is handed to CarTypeActivity.
                if (carSeriesId == 0) {
                    ToastUtils.showShortToast(mContext, "请先选择品牌车型");
                    return;
                }
                CarTypeActivity.start(mContext, carSeriesId);
                break;
            case R.id.tv_car_select:
                CarBrandActivity.start(this);
                break;
            case R.id.tv_more:
                setMoreVisibility();
                break;
            case R.id.tv_sao:
                getOcrToken();
                break;
            case R.id.tv_save:
                getSaveCar();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles only the llCj and llFdj rows; llCp is never changed here.
     */
    private void setMoreVisibility() {
        if (moreHidden) {
            llCj.setVisibility(View.VISIBLE);
            llFdj.setVisibility(View.VISIBLE);
            moreHidden = false;
        } else {
            llCj.setVisibility(View.GONE);
            llFdj.setVisibility(View.GONE);
            moreHidden = true;
        }
    }

    /**
     * 保存爱车信息
     */
    private void getSaveCar() {
        // The checks look at the TextViews' text, not at the ids; the type text is cleared by each
        // brand event, so a new brand forces a new type choice.
        if (TextUtils.isEmpty(tvCarSelect.getText().toString())) {
            ToastUtils.showShortToast(mContext,"请先选择品牌车系");
            return;
        }
        if (TextUtils.isEmpty(tvCarType.getText().toString())) {
            ToastUtils.showShortToast(mContext,"请选择车型");
            return;
        }
        // TreeMap keeps the keys in sorted order; "sign" is computed from the entries present at
        // that moment and is added last.
        Map<String, Object> mMap = new TreeMap<>();
        // The car's id is sent only in edit mode.
        if (fromId != 1) {
            mMap.put("id", mCar.getId());
        }
        // carNo and mileage are always sent, even when empty, while engineNo and vin are sent only
        // when non-empty.
        mMap.put("carNo", etCarNum.getText().toString());
        mMap.put("carInfo", carBrand + "," + carType);
        mMap.put("mileage", etMileage.getText().toString());
        if (!etEngineNo.getText().toString().isEmpty()) {
            mMap.put("engineNo", etEngineNo.getText().toString());
        }
        if (!etVin.getText().toString().isEmpty()) {
            mMap.put("vin", etVin.getText().toString());
        }
        // For example, brand 12 with nothing else chosen yet gives "12,0,0".
        mMap.put("carInfoIds", carBrandId + "," + carSeriesId + "," + carTypeId);
        mMap.put("sign", SignUtil.getSignMap(mMap));
        HttpRetrofit.getInstance().mApiService.getSaveCar(mMap)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(CarInformationActivity.this, true) {
                    @Override
                    public void onSuccess(String result) {
                        // On success, an EventBean is broadcast for other subscribers and then the
                        // screen closes.
                        EventBus.getDefault().post(new EventBean(100));
                        finish();
                    }

                });

    }

    // 拍照完成后识别行驶证图片，并填入车牌号、发动机号和车架号
    private void recVehicleCard(String filePath) {
        // The dialog is dismissed in both callbacks, so it closes whether recognition succeeds or
        // fails.
        HttpUiTips.showDialog(mContext, "识别中。。。");
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        // 行驶证识别
        OCR.getInstance(mContext).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                HttpUiTips.dismissDialog(mContext);
                if (!TextUtils.isEmpty(result.getJsonRes())) {
                    // The response JSON holds a "words_result" object keyed by field name. The
                    // loop fills the field for each of three known keys, and keys that are absent
                    // leave their field unchanged. The "words" element's toString() is the quoted
                    // JSON string, so the quotes are stripped: "\"ABC123\"" becomes ABC123.
                    JsonObject json = new JsonParser().parse(result.getJsonRes()).getAsJsonObject();
                    if (json.get("words_result").getAsJsonObject() != null) {
                        LogUtils.e(result.getJsonRes());
                        JsonObject wordsResult = json.get("words_result").getAsJsonObject();
                        //循环遍历所有属性对象
                        for (Map.Entry<String, JsonElement> entry : wordsResult.entrySet()) {
                            if (entry.getKey().equals("号牌号码")) {
                                if (wordsResult.get("号牌号码").getAsJsonObject() != null) {
                                    JsonObject field = wordsResult.get("号牌号码").getAsJsonObject();
                                    //设置车牌号
                                    etCarNum.setText(field.get("words").toString().replaceAll("\"", ""));
                                }
                            }
                            if (entry.getKey().equals("发动机号码")) {
                                if (wordsResult.get("发动机号码").getAsJsonObject() != null) {
                                    JsonObject field = wordsResult.get("发动机号码").getAsJsonObject();
                                    //设置发动机号
                                    etEngineNo.setText(field.get("words").toString().replaceAll("\"", ""));
                                }
                            }
                            if (entry.getKey().equals("车辆识别代号")) {
                                if (wordsResult.get("车辆识别代号").getAsJsonObject() != null) {
                                    JsonObject field = wordsResult.get("车辆识别代号").getAsJsonObject();
                                    //设置车架号
                                    etVin.setText(field.get("words").toString().replaceAll("\"", ""));
                                }
                            }
                        }
                        // Opens the extra rows only when they are hidden; rows already showing
                        // stay open.
                        if (moreHidden) {
                            setMoreVisibility();
                        }
                    }
                }
            }
            @Override
            public void onError(OCRError error) {
                HttpUiTips.dismissDialog(mContext);
                ToastUtils.showShortToast(mContext, "识别出错,请重新扫描试试");
            }

        });
    }

    //隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs only on ACTION_DOWN, and the event is always passed on to super afterwards, so
        // normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                //点击输入框外部时，隐藏键盘并失去焦点
                HideSoftInput(v.getWindowToken());
                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * rectangle, found from its window location plus its size. For example, with left 0 and width
     * 300, a touch at x 350 returns true. The comparisons are strict, so a touch exactly on an
     * edge also counts as outside.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    /**
     * A null token, for a view not attached to a window, is skipped.
     */
    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sets the brand name, brand id and series id, and when the name is non-empty it clears the
     * previous type name and id so that a type from an earlier series is not saved with the new
     * brand.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CarBean bean) {
        carBrand = bean.getName();
        carBrandId = bean.getId();
        carSeriesId = bean.getSerice();
        tvCarSelect.setText(bean.getName());
        if (!TextUtils.isEmpty(bean.getName())) {
            carType = "";
            carTypeId = 0;
            tvCarType.setText(carType);
        }
        LogUtils.e("evbus-->" + carBrand + carBrandId + carSeriesId);
    }

    /**
     * Sets the type name and id that getSaveCar sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CarType(CartypeEventBean bean) {
        carType = bean.getName();
        carTypeId = bean.getId();
        tvCarType.setText(carType);
        LogUtils.e(carType+"evbus-->" + carTypeId);
    }
    /**
     * 初始化OCR并启动相机
     */
    private void getOcrToken() {
        // The token request is asynchronous and both callbacks are empty; the camera is started
        // right after the request is issued, without waiting for either callback.
        OCR.getInstance(mContext).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // 调用成功，返回AccessToken对象
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
            }
        }, getApplicationContext());
        //启动相机
        Intent intent = new Intent(mContext, CameraActivity.class);
        // 设置临时存储图片文件
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        // 设置识别类型
        intent.putExtra("contentType",
                "general");
        startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照成功后识别行驶证
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == RESULT_OK) {
            recVehicleCard(
                    FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_information;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration first so that unregister runs only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
