/*
 * Shows the personal-center screen and routes its taps to other activities. On each resume it
 * fills the header from saved preferences: the "Mobile" key marks a login and supplies the label
 * text, and "HeadImg" supplies the avatar. The view fields are filled by the generated binding
 * class, which also forwards the listed item clicks to onClick. Every tap, from the toolbar or the
 * menu, first checks the "Mobile" key and opens the login screen when it is absent, so the target
 * screens open only when that key exists.
 */
package com.selvovel.asc.ui.frgament;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.toolbarhelper.TitleBarView;
import com.selvovel.asc.R;
import com.selvovel.asc.WebActivity;
import com.selvovel.asc.base.BaseFragment;
import com.selvovel.asc.ui.activity.BankActiviity;
import com.selvovel.asc.ui.activity.CarListActivity;
import com.selvovel.asc.ui.activity.KeepRecordActivity;
import com.selvovel.asc.ui.activity.LoginActivity;
import com.selvovel.asc.ui.activity.MineBounsActivity;
import com.selvovel.asc.ui.activity.MineOrderListActivity;
import com.selvovel.asc.ui.activity.MineTicketActivity;
import com.selvovel.asc.ui.activity.OilCardActivity;
import com.selvovel.asc.ui.activity.OilSubcardActivity;
import com.selvovel.asc.ui.activity.OrderStatusActivity;
import com.selvovel.asc.ui.activity.SerivceTelActivity;
import com.selvovel.asc.ui.activity.SettingActivity;
import com.selvovel.asc.ui.activity.WalletActivity;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.ScreenUtil;
import com.selvovel.asc.widget.UnicornManager;

/*
    个人中心
 */
public class PersonalFragment extends BaseFragment {


    /**
     * Attaches an empty argument Bundle, so no state is passed in; everything shown is read from
     * preferences in onResume.
     */
    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.tv_login)
    AppCompatTextView tvLogin;
    @BindView(R.id.tv_personal)
    AppCompatTextView tvPersonal;
    @BindView(R.id.tv_mine_propety)
    AppCompatTextView tvMinePropety;
    @BindView(R.id.tv_mine_item_redpacket)
    AppCompatTextView tvMineItemRedpacket;
    @BindView(R.id.tv_mine_item_wallet)
    AppCompatTextView tvMineItemWallet;
    @BindView(R.id.tv_mine_item_bank)
    AppCompatTextView tvMineItemBank;
    @BindView(R.id.tv_mine_car_im)
    AppCompatTextView tvMineCarIm;
    @BindView(R.id.tv_maintain_car)
    AppCompatTextView tvMaintainCar;
    @BindView(R.id.tv_maintain_ticket)
    AppCompatTextView tvMaintainTicket;
    @BindView(R.id.tv_maintain_order)
    AppCompatTextView tvMaintainOrder;
    @BindView(R.id.tv_maintain_hy)
    AppCompatTextView tvMaintainHy;
    @BindView(R.id.tv_oil_recharge)
    AppCompatTextView tvOilRecharge;
    @BindView(R.id.tv_oil_order)
    AppCompatTextView tvOilOrder;
    @BindView(R.id.tv_oil_management)
    AppCompatTextView tvOilManagement;
    @BindView(R.id.tv_oil_sub)
    AppCompatTextView tvOilSub;
    @BindView(R.id.iv_head)
    AppCompatImageView ivHead;
    @BindView(R.id.tv_more_help)
    AppCompatTextView tvMoreHelp;
    @BindView(R.id.tv_more_gg)
    AppCompatTextView tvMoreGg;
    @BindView(R.id.tv_more_kefu)
    AppCompatTextView tvMoreKefu;

    /**
     * Returns the field that the view binding sets, so it is null before binding and after unbind.
     */
    @Override
    public TitleBarView getTitleBarView(View view) {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        // Hides the left action and sets the service icon as the right text drawable. It also adds
        // a settings icon action, padded by 14dp converted to pixels for the current screen
        // density.
        toolbar.setLeftVisible(false)
                .setRightTextDrawable(R.mipmap.mine_service)
                .setActionPadding(ScreenUtil.dip2px(getHoldingActivity(), 14f))
                .addRightAction(toolbar.new ImageAction(R.mipmap.ic_mine_setting, v -> {
                    // Login is detected by the presence of the "Mobile" key, not by its value, so
                    // even a stored empty value counts as logged in.
                    if (SPUtil.contains(getHoldingActivity(), "Mobile")) {
                        SettingActivity.start(getHoldingActivity());
                    } else {
                        LoginActivity.start(getHoldingActivity());
                    }
                }))
                .setOnRightTextClickListener(view -> {
                    // The service icon uses the same login gate; when logged in, the chat user
                    // info and UI customization are set before entering the chat.
                    if (SPUtil.contains(getHoldingActivity(), "Mobile")) {
                        //七鱼客服
                        UnicornManager.setUnicornUserInfo();
                        UnicornManager.setUiCustomization(); //设置七鱼 UI
                        UnicornManager.setUnicornUserInfo();
                        UnicornManager.inToUnicorn(getHoldingActivity());
                    } else {
                        LoginActivity.start(getHoldingActivity());
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so a login, logout or avatar change made in another
        // activity shows up here without any extra callback.
        super.onResume();
        //已经登录
        if (SPUtil.contains(getHoldingActivity(), "Mobile")) {
            // Concatenating with "" turns whatever SPUtil.get returns into text for the label.
            tvLogin.setText(SPUtil.get(getHoldingActivity(), "Mobile", "") + "");
        } else {
            tvLogin.setText("登录/注册");
        }
        //头像
        if (SPUtil.contains(getHoldingActivity(), "HeadImg")) {
            // A present but empty "HeadImg" value falls back to the default portrait, just like a
            // missing key, so Glide is never asked to load an empty value.
            if (TextUtils.isEmpty(SPUtil.get(getHoldingActivity(), "HeadImg", "").toString())) {
                ivHead.setImageResource(R.mipmap.ic_head_portrait);
            } else {
                // Binding Glide to this fragment ties the load to the fragment's lifecycle.
                // CircleCrop cuts the image to a circle before it is placed into ivHead.
                Glide.with(this)
                        .load(SPUtil.get(getHoldingActivity(), "HeadImg", ""))
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .into(ivHead);
            }
        } else {
            ivHead.setImageResource(R.mipmap.ic_head_portrait);
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_mine_propety, R.id.tv_mine_item_redpacket, R.id.tv_mine_item_wallet,
            R.id.tv_mine_item_bank, R.id.tv_mine_car_im,
            R.id.tv_maintain_ticket, R.id.tv_maintain_order, R.id.tv_maintain_hy,
            R.id.tv_oil_recharge, R.id.tv_oil_order, R.id.tv_oil_management, R.id.tv_oil_sub,
            R.id.tv_more_gg, R.id.tv_more_help, R.id.tv_more_kefu})
    public void onClick(View view) {
        // This is the single login gate for every bound item: without the "Mobile" key, any tap
        // opens login and the switch below is skipped.
        if (!SPUtil.contains(getHoldingActivity(), "Mobile")) {
            LoginActivity.start(getHoldingActivity());
            return;
        }
        // Dispatches on the clicked view's id. Each case starts one activity, with the holding
        // activity as its context.
        switch (view.getId()) {
            case R.id.tv_login:
                if (!SPUtil.contains(getHoldingActivity(), "Mobile")) {
                    LoginActivity.start(getHoldingActivity());
                }
                break;
            case R.id.tv_mine_propety:
                //我的车辆
                CarListActivity.start(getHoldingActivity(),2);
                break;
            case R.id.tv_mine_item_redpacket:
                //我的红包
                MineBounsActivity.start(getHoldingActivity(), 1, "0.00", 0, 0);
                break;
            case R.id.tv_mine_item_wallet:
                //我的钱包
                WalletActivity.start(getHoldingActivity());
                break;
            case R.id.tv_mine_item_bank:
                //我的银行卡
                BankActiviity.start(getHoldingActivity());
                break;
            case R.id.tv_maintain_ticket:
                //订单列表
                MineOrderListActivity.start(getHoldingActivity());
                break;
            case R.id.tv_maintain_order:
                //优惠券
                MineTicketActivity.start(getHoldingActivity());
                break;
            case R.id.tv_maintain_hy:
                //车辆保养
                KeepRecordActivity.start(getHoldingActivity());
                break;
            case R.id.tv_oil_management:
                //加油卡管理
                OilCardActivity.start(getHoldingActivity(),2);
                break;
            case R.id.tv_oil_order:
                //加油订单
                OrderStatusActivity.start(getHoldingActivity());
                break;
            case R.id.tv_oil_sub:
                //油品订购列表
                OilSubcardActivity.start(getHoldingActivity());
                break;
            case R.id.tv_more_gg:
                //帮助中心
                WebActivity.start(getHoldingActivity(), "帮助中心", "http://api.carservice.example/api/".replace("api/", "") + "help/index.html");
                break;
            case R.id.tv_more_help:
                // 官方公告
                WebActivity.start(getHoldingActivity(), "官方公告", "http://api.carservice.example/api/notices");
                break;
            case R.id.tv_more_kefu:
                //联系客服
                SerivceTelActivity.start(getHoldingActivity());
                break;
            default:
                break;
        }
    }

}
