/*
 * Lists traffic-violation records for one car, whose details arrive as a Parcelable in the start
 * Intent, under a header that shows total money and total points. initData reads
 * mViolationNeedbean, which is assigned only in initToolBar, so initToolBar must run first.
 * initView sets up an adapter with no data, an empty-view message and the header. A successful
 * request adds up money and fen across the records into the header and hands the same list to the
 * adapter.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.ViolationNeedbean;
import com.selvovel.asc.mvp.model.bean.ViolationRecordBean;
import com.selvovel.asc.ui.adapter.ViolationAdapter;
import com.selvovel.asc.utils.SignUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * <p> 描述：详情 </p>
 */
public class ViolationRecordActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  TitleBarView toolbar;

  @BindView(R.id.mrecyclerview)
  RecyclerView mrecyclerview;
  /**
   * Assigned only from the "VioBean" extra in initToolBar. If that extra is absent, the value is
   * null and the getCarno call there throws.
   */
  private ViolationNeedbean mViolationNeedbean;
  private ViolationAdapter mAdapter;
  private AppCompatTextView tvCarName;
  private AppCompatTextView tvHeadMoney;
  private AppCompatTextView tvHeadNum;
  private List<ViolationRecordBean.ListBean.ListsBean> mListBeans;
  /**
   * Start at 0 and are only ever added to, so they build up across every onSuccess on this
   * instance.
   */
  private int money = 0;
  private int fen = 0;

  public static void start(Context context, ViolationNeedbean needbean) {
    Intent intent = new Intent(context, ViolationRecordActivity.class);
    // The key "VioBean" must match the one initToolBar reads with getParcelableExtra.
    intent.putExtra("VioBean", needbean);
    context.startActivity(intent);
  }

  @Override
  protected int getFragmentContentId() {
    return 0;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recyclerview;
  }

  @Override
  public TitleBarView getTitleBarView() {
    return toolbar;
  }

  @Override
  protected void initToolBar() {
    if (getIntent() != null) {
      mViolationNeedbean = getIntent().getParcelableExtra("VioBean");
    }
    toolbar.setTitleMainText(mViolationNeedbean.getCarno());
  }

  @Override
  protected void initView() {
    mrecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    // Starts with null data, so the empty view shows until a response supplies records.
    mAdapter = new ViolationAdapter(R.layout.item_violation_content, null);

    // Inflated against the RecyclerView's parent with attachToRoot false, so layout params resolve
    // without adding the view there. The adapter places it instead.
    View emptyView = getLayoutInflater().inflate(R.layout.layout_base_empty, (ViewGroup) mrecyclerview.getParent(), false);
    AppCompatTextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
    tvEmpty.setText("暂无违规记录");
    mAdapter.setEmptyView(emptyView);
    View headerView = getLayoutInflater().inflate(R.layout.item_violation_head, (ViewGroup) mrecyclerview.getParent(), false);
    tvCarName = headerView.findViewById(R.id.tv_car_name);
    tvHeadMoney = headerView.findViewById(R.id.tv_head_money);
    tvHeadNum = headerView.findViewById(R.id.tv_marks_num);
    mAdapter.addHeaderView(headerView);
    mrecyclerview.setAdapter(mAdapter);
    // With this set to true, the header stays visible together with the empty view, so the totals
    // row remains when there are no records.
    mAdapter.setHeaderAndEmpty(true);
  }

  @Override
  protected void initData() {
    Map<String, Object> params = new TreeMap<>();
    params.put("carNo", mViolationNeedbean.getCarno());
    params.put("cityId", mViolationNeedbean.getCity());
    params.put("classNo", mViolationNeedbean.getClassno());
    params.put("engineNo", mViolationNeedbean.getEngineno());
    // The signature covers the four sorted parameters above and is added after them.
    params.put("sign", SignUtil.getSignMap(params));
    HttpRetrofit.getInstance().mApiService.getVioRecord(params)
      .compose(SwitchSchedulers.applySchedulers())
      .subscribe(new BaseObserver<ViolationRecordBean>(mContext, true) {

        @Override
        public void onSuccess(ViolationRecordBean bean) {

          // If either level is null, nothing changes: the header values stay unset and the empty
          // view keeps showing.
          if (bean.getList() != null && bean.getList().getLists() != null) {

            for (int i = 0; i < bean.getList().getLists().size(); i++) {

              // Example: records with money 200 and 100 and fen 3 and 0 put 300 and 3 into the
              // header.
              money = money + bean.getList().getLists().get(i).getMoney();

              fen = fen + bean.getList().getLists().get(i).getFen();

            }
            tvHeadMoney.setText(money + "");

            tvHeadNum.setText(fen + "");

            mListBeans = bean.getList().getLists();
            mAdapter.setNewData(mListBeans);
          }
        }
      });
  }

}
