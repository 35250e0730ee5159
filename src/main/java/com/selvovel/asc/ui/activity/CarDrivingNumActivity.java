/*
 * Shows a driving licence's remaining points. It reads the licence and archive numbers from its
 * launch intent and displays them. It then sends them with a signature to the driving-score API
 * and writes 12 minus the returned score into a text view.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.CarDrivingBean;
import com.selvovel.asc.utils.SignUtil;

import java.util.Map;
import java.util.TreeMap;

public class CarDrivingNumActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_jsz)
    AppCompatTextView tvJsz;
    @BindView(R.id.tv_license_name)
    AppCompatTextView tvLicenseName;
    @BindView(R.id.tv_license_num)
    AppCompatTextView tvLicenseNum;
    @BindView(R.id.tv_license_number)
    AppCompatTextView tvLicenseNumber;
    @BindView(R.id.tv_archive_num)
    AppCompatTextView tvArchiveNum;

    /**
     * Copied from the intent extras in initView and used both for display and as request
     * parameters.
     */
    private String licenceNo;
    private String archivesNo;

    /**
     * These extra keys must match the ones initView reads back.
     */
    public static void start(Context context, String licenceNo,String archivesNo) {
        Intent starter = new Intent(context, CarDrivingNumActivity.class);
        starter.putExtra("licenceNo", licenceNo);
        starter.putExtra("archivesNo", archivesNo);
        context.startActivity(starter);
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
        return R.layout.activity_license;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("驾照查分");
    }

    @Override
    protected void initView() {
        // If the extras are absent the fields stay null, and both the views and the request get
        // null.
        if (getIntent() != null) {
            licenceNo = getIntent().getStringExtra("licenceNo");
            archivesNo = getIntent().getStringExtra("archivesNo");

        }
        tvLicenseName.setText(licenceNo);
        tvArchiveNum.setText(archivesNo);
    }

    @Override
    protected void initData() {
        // TreeMap keeps its keys sorted, so archivesNo comes before licenceNo whenever the map is
        // iterated.
        Map<String, Object> map = new TreeMap<>();
        map.put("licenceNo", licenceNo);
        map.put("archivesNo", archivesNo);
        // The sign is computed while the map still holds only the two numbers and is then added
        // under its own key, so it is not part of its own input.
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getCarDiving(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CarDrivingBean>(mContext, true) {
                    // For a returned score of 3 the view shows "9"; the empty-string prefix turns
                    // the int into text.
                    @Override
                    public void onSuccess(CarDrivingBean bean) {
                        // remaining points out of 12
                        tvLicenseNumber.setText("" + (12 - bean.getScore()));
                    }


                });
    }
}
