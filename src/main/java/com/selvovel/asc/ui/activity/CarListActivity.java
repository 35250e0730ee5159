/*
 * Shows the user's cars, which onResume fetches again each time the screen comes back. The list is
 * fetched as one request with ps 8 and pn 1, and the adapter's data is replaced with the result.
 * The same success callback installs the tap, long-press and child-view listeners, so no row
 * reacts until the first load succeeds. Every listener, getDelCar and getDefaultCar read the car
 * by adapter position from mAdapter's current data. That adapter is created in initView and must
 * exist before the callback runs. mCommonDialogFragment is shared between the long-press handler
 * that opens the dialog and getDelCar, whose success dismisses it.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.CarBaseBean;
import com.selvovel.asc.mvp.model.bean.CarListBean;
import com.selvovel.asc.ui.adapter.CarListAdapter;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.CommonDialogFragment;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the user's cars and reloads them on every resume. What a tap does depends on fromId; long
 * press offers unbinding and the child view opens the edit screen.
 */
public class CarListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;

    /**
     * Still null when initView builds the adapter. It is reassigned from every successful list
     * response.
     */
    List<CarBaseBean> mList;
    CarListAdapter mAdapter;
    /**
     * 1储存默认车 3选择车辆后返回
     */
    int fromId;
    /**
     * Only the latest unbind dialog is kept here, since each long press creates a new one and
     * overwrites the field. getDelCar's success dismisses whichever dialog this field holds.
     */
    CommonDialogFragment mCommonDialogFragment;

    /**
     * fromId travels as the "fromid" extra, which initView reads back.
     */
    public static void start(Context context, int fromId) {
        Intent starter = new Intent(context, CarListActivity.class);
        starter.putExtra("fromid", fromId);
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
        return R.layout.activity_car_list;
    }

    @Override
    protected void initToolBar() {
        // The right-hand text opens CarInformationActivity with 1 and no car, unlike the
        // child-view click, which passes 2 and the tapped car.
        toolbar.setTitleMainText("我的车辆")
                .setRightText("添加")
                .setRightTextColor(getResources().getColor(R.color.colorBlue))
                .setOnRightTextClickListener(view -> CarInformationActivity.start(CarListActivity.this, 1, null));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // When the extra is absent fromId stays 1, so a tap stores the tapped car as the
            // default.
            fromId = getIntent().getIntExtra("fromid", 1);
        }
        rvCar.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that content changes don't alter its own size, so it can skip
        // re-measuring itself on updates.
        rvCar.setHasFixedSize(true);
        // mList is still null at this point, so the list starts empty and is filled later by
        // replaceData in onResume.
        mAdapter = new CarListAdapter(R.layout.item_index_car, mList);
        rvCar.setAdapter(mAdapter);
        // The parent is passed only so the layout params resolve. attachToRoot is false because
        // the adapter places the empty view itself through setEmptyView.
        View empty_view = getLayoutInflater().inflate(R.layout.layout_base_empty, ((ViewGroup) rvCar.getParent()), false);
        ((AppCompatTextView) empty_view.findViewById(R.id.tv_empty)).setText("暂无汽车");
        mAdapter.setEmptyView(empty_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新页面
        Map<String, Object> map = new TreeMap<>();
        map.put("ps", 8);
        map.put("pn", 1);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getCarList(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CarListBean>(this, true) {
                    @Override
                    public void onSuccess(CarListBean bean) {
                        mList = bean.getList();
                        // The whole list is replaced on every resume, so changes made on the edit
                        // or add screen appear when the user returns.
                        mAdapter.replaceData(mList);

                        //删除车辆
                        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                            mCommonDialogFragment = new CommonDialogFragment();
                            mCommonDialogFragment.setTitle("提示");
                            mCommonDialogFragment.setContent("确认要解绑此车吗");
                            mCommonDialogFragment.show(getSupportFragmentManager(), "");
                            mCommonDialogFragment.setOnCancelClickListener(mCommonDialogFragment::dismiss);
                            // position is the one at the time of the long press. It selects both the
                            // id sent to the server and the row removed after success.
                            mCommonDialogFragment.setOnConfirmClickListener(() -> getDelCar(mAdapter.getData().get(position).getId(), position));

                            // Returning true consumes the long press, so the item click listener
                            // does not also fire for the same gesture.
                            return true;
                        });
                        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // Any fromId other than 1 or 3 makes a tap do nothing.
                            switch (fromId) {
                                case 1:
                                    getDefaultCar(position);
                                    break;
                                case 3:
                                    // The tapped CarBaseBean goes to EventBus subscribers, such as
                                    // CarViolationActivity.setCar, and this screen closes so the
                                    // caller is shown again.
                                    EventBus.getDefault().post(mAdapter.getData().get(position));
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        });

                        // Which child views trigger this is set inside CarListAdapter. The tapped
                        // car is handed to the edit screen with mode 2.
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            CarInformationActivity.start(mContext, 2, mAdapter.getData().get(position));
                        });

                    }
                });


    }

    /**
     * id goes to the server and position is the adapter row to drop. The dialog is dismissed and
     * the row removed only on success; on failure the dialog stays open.
     */
    final void getDelCar(int id, int position) {
        Map<String, Object> map = new TreeMap<>();
        map.put("id", id);
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getDelCar(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(CarListActivity.this, true) {
                    @Override
                    public void onSuccess(String s) {
                      ToastUtils.showShortToast(CarListActivity.this,"解绑成功");
                        mCommonDialogFragment.dismiss();
                        // The row is removed by the position captured at long-press time. Example:
                        // confirming on row 2 of 5 leaves 4 rows, and the old rows 3 and 4 become
                        // rows 2 and 3.
                        mAdapter.remove(position);
                        // Redraws every row after the removal, so any position-based state shown
                        // in rows is refreshed.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Saves the tapped car again with isDefault true, resending its stored fields. engineNo and
     * vin are added only when non-empty, so a blank value is left out of the request rather than
     * sent. On success it behaves like a fromId 3 tap: it posts the car on EventBus and finishes.
     */
    final void getDefaultCar(int position) {
        Map<String, Object> map = new TreeMap<>();
        map.put("id", mAdapter.getData().get(position).getId());
        map.put("isDefault", true);
        map.put("carNo", mAdapter.getData().get(position).getCarNo());
        map.put("carInfoIds", mAdapter.getData().get(position).getCarInfoIds());
        map.put("carInfo", mAdapter.getData().get(position).getCarInfo());
        map.put("logo", mAdapter.getData().get(position).getCarLogo());
        map.put("mileage", mAdapter.getData().get(position).getMileage());
        if (!TextUtils.isEmpty(mAdapter.getData().get(position).getEngineNo())) {
            map.put("engineNo", mAdapter.getData().get(position).getEngineNo());
        }

        if (!TextUtils.isEmpty(mAdapter.getData().get(position).getVin())) {
            map.put("vin", mAdapter.getData().get(position).getVin());
        }
        // The sign is computed only after every optional field has been decided, so it covers
        // exactly the keys actually sent.
        map.put("sign", SignUtil.getSignMap(map));
        HttpRetrofit.getInstance().mApiService.getSaveCar(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String s) {
                        EventBus.getDefault().post(mAdapter.getData().get(position));
                        finish();
                    }
                });
    }
}
