/*
 * Settings screen: shows the saved phone number and avatar, opens other screens, changes the
 * avatar and logs out. An avatar change runs as a chain. The picker returns request 188,
 * onActivityResult fills headPath and calls getTimeToken, and getTimeToken either reuses the saved
 * upload credentials or fetches new ones through getOss. putImg then uploads on a background
 * thread and saves the resulting URL, and getEvaluate sends it to the server. Logout asks for
 * confirmation, then getOutApp clears all preferences, posts event 100 and finishes.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.toolbarhelper.TitleBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.EventBean;
import com.selvovel.asc.mvp.model.bean.OssBean;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.OssService;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.CommonDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_head)
    AppCompatImageView ivHead;
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tv_setting_back)
    AppCompatTextView tvSettingBack;
    @BindView(R.id.tv_bankcard)
    AppCompatTextView tvBankcard;
    /**
     * Its text is refreshed in onResume from the "PayPwd" flag.
     */
    @BindView(R.id.tv_pay)
    AppCompatTextView tvPayName;
    @BindView(R.id.iv_array_right)
    AppCompatImageView ivArrayRight;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_change_psd)
    RelativeLayout rlChangePsd;
    @BindView(R.id.rl_change_pay_pwd)
    RelativeLayout rlChangePayPwd;
    @BindView(R.id.rl_bankcard)
    RelativeLayout rlBankcard;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    /**
     * A new dialog replaces this on each showBackDialog. Its lambdas read the field, so they
     * dismiss the most recent dialog.
     */
    private CommonDialogFragment mCommonDialogFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initData() {
        if (SPUtil.contains(mContext, "Mobile")) {
            // Appending "" turns whatever value was stored into text.
            tvPhone.setText(SPUtil.get(mContext, "Mobile", "") + "");
        }

        if (SPUtil.contains(mContext, "HeadImg")) {
            // The stored value may be the URL that putImg saves after an upload; it is shown
            // cropped to a circle.
            Glide.with(mContext)
                .load(SPUtil.get(mContext, "HeadImg", ""))
                    .apply(new RequestOptions().transform(new CircleCrop()))
                .into(ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.ic_head_portrait);//这里设置默认图片

        }


    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("设置");

    }

    @OnClick({R.id.rl_address, R.id.rl_change_psd, R.id.rl_change_pay_pwd, R.id.rl_bankcard, R.id.rl_head, R.id.tv_setting_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address:
                AddressListActivity.start(mContext, 1);
                break;
            case R.id.rl_change_psd:
                ChangePsdActivity.start(this);
                break;
            case R.id.rl_change_pay_pwd:
                // "PayPwd" defaults to true when it is missing. onResume labels true as not set
                // and false as modify, so mode 1 is used when no pay password is recorded and mode
                // 2 otherwise.
                if ((Boolean) SPUtil.get(mContext, "PayPwd", true)) {
                    PayPwdSetting.start(mContext, 1);
                } else {
                    PayPwdSetting.start(mContext, 2);

                }

                break;
            case R.id.rl_bankcard:
                BankActiviity.start(SettingActivity.this);
                break;
            case R.id.rl_head:
                UpdataHeadImg();
                break;
            case R.id.tv_setting_back:
                showBackDialog();
                break;
        }
    }

    /**
     * 更换头像
     */
    private void UpdataHeadImg() {
        // Single-image gallery with camera, 1:1 crop and compression. Request code 188 must match
        // the case in onActivityResult, or the result is ignored.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)//风格
                .selectionMode(PictureConfig.SINGLE)// 单选
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true) //同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(true)//是否可拖动裁图框
                .circleDimmedLayer(true)//是否圆形
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .previewEggs(false)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(188);
    }

    /**
     * 获取上传需要的基础信息
     */
    private void getOss() {
        // A TreeMap iterates its keys in sorted order, and the same map type is used for every
        // signed request in this class.
        Map<String, Object> objectMap = new TreeMap<>();
        objectMap.put("type", 1);
        String apptoken = SignUtil.getSignMap(objectMap);
        HttpRetrofit.getInstance().mApiService.getOss(1, apptoken)
            .compose(SwitchSchedulers.applySchedulers())
            .subscribe(new BaseObserver<OssBean>(mContext, true) {
                @Override
                public void onSuccess(OssBean ossInfo) {
                    // Values are copied into fields and then saved to preferences, so a later
                    // getTimeToken can reuse them without a request.
                    accessKeySecret = ossInfo.getAccessKeySecret();
                    accessKeyId = ossInfo.getAccessKeyId();
                    host = ossInfo.getHost();
                    token = ossInfo.getSecurityToken();//临时安全token	string
                    bucket = ossInfo.getBucket();
                    UpHeadPath = ossInfo.getDirPath().getHead();//上传头像地址	string
                    KeepPath = ossInfo.getDirPath().getKeep();//看护信息上传图片地址	string
                    // The endpoint host is built by appending the service's domain to the returned
                    // region.
                    endopint = ossInfo.getRegion() + ".aliyuncs.com";//oss地址	 string
                    OssTime = ossInfo.getExpireTime();

                    SPUtil.put(mContext, "accessKeySecret", accessKeySecret);
                    SPUtil.put(mContext, "accessKeyId", accessKeyId);
                    SPUtil.put(mContext, "host", host);
                    SPUtil.put(mContext, "ossToken", token);
                    SPUtil.put(mContext, "bucket", bucket);
                    SPUtil.put(mContext, "endpoint", endopint);
                    // Saves the returned expire time under "ossTime"; getTimeToken later measures
                    // elapsed time against it.
                    SPUtil.put(mContext, "ossTime", OssTime);


                    SPUtil.put(mContext, "KeepImgPath", KeepPath);
                    SPUtil.put(mContext, "HeadImagePath", UpHeadPath);
                    // The upload starts only after the credentials are saved, and it runs on a new
                    // thread, off the main thread.
                    new Thread(() -> putImg()).start();
                }
            });
    }


    /**
     * Written only by getOss's success callback.
     */
    String accessKeySecret;
    String accessKeyId;
    String host;
    String token;
    String bucket;
    String UpHeadPath;
    String KeepPath;
    String endopint;
    long OssTime;

    private void getTimeToken() {
        if (SPUtil.contains(mContext, "ossToken") && SPUtil.contains(mContext, "ossTime")) {
            long savedTime = (long) SPUtil.get(mContext, "ossTime", 0L);
            LogUtils.e(savedTime + "");

            // The limit is 15*60*1000 = 900,000 ms. With a stored 1,000,000 and a clock of
            // 1,950,000, the gap of 950,000 triggers a refetch. With a clock of 1,800,000, the gap
            // of 800,000 reuses the saved values and uploads directly.
            if ((System.currentTimeMillis() - savedTime) > 15 * 60 * 1000) {
                getOss();
            } else {
                new Thread(() -> putImg()).start();
            }


        } else {
            // Without both a saved token and a saved time, fresh credentials are always fetched
            // first.
            getOss();
        }

    }

    /**
     * Set in onActivityResult and read by putImg and getEvaluate, so those two depend on an image
     * having been picked.
     */
    private List<String> headPath;

    /**
     * 上传图片的方法
     */
    final void putImg() {
        // A new service object is made for each upload, and the client is initialised before
        // beginupload.
        OssService ossService = new OssService(mContext);
        //创建OSSClient实例
        ossService.initOSSClient();
        ossService.beginupload(headPath, 4);
        // Progress is ignored.
        ossService.setProgressCallback(progress -> {});
        final StringBuffer imgs = new StringBuffer();
        // Paths are appended with no separator, so this yields one URL only because selection is
        // single. Only a non-empty result overwrites "HeadImg" and updates the profile; the cache
        // cleanup runs either way.
        ossService.setPicResultCallback((picPaths, state) -> {
            for (String picPath : picPaths) {
                imgs.append(picPath);
            }
            if (imgs.length() > 0) {
                headImgUrl = imgs.toString();
                SPUtil.put(mContext, "HeadImg", headImgUrl);
                getEvaluate();
            }
            PictureFileUtils.deleteCacheDirFile(SettingActivity.this);

        });

    }

    /**
     * Written only when the upload returns a non-empty result.
     */
    private String headImgUrl;

    private void getEvaluate() {
        Map<String, Object> objectMap = new TreeMap<>();
        // If headPath is empty, only the signature is sent.
        if (!headPath.isEmpty()) {
            objectMap.put("head", headImgUrl);
        }
        String sig = SignUtil.getSignMap(objectMap);
        // The signature is computed before "sign" is added, so it covers only the other entries.
        objectMap.put("sign", sig);
        HttpRetrofit.getInstance().mApiService.getUpdatehead(objectMap)
            .compose(SwitchSchedulers.applySchedulers())
            .subscribe(new BaseObserver<String>(mContext, true) {
                @Override
                public void onSuccess(String s) {
                    ToastUtils.showShortToast(mContext, "更改成功");


                }
            });
    }

    private void showBackDialog() {
        // Cancel only dismisses the dialog; confirm dismisses it and then logs out.
        mCommonDialogFragment = new CommonDialogFragment();
        mCommonDialogFragment.setTitle("提示");
        mCommonDialogFragment.setContent("您确定要退出当前账户吗");
        mCommonDialogFragment.setOnCancelClickListener(() -> {
            mCommonDialogFragment.dismiss();
        });
        mCommonDialogFragment.setOnConfirmClickListener(() -> {
            mCommonDialogFragment.dismiss();
            getOutApp();
        });
        mCommonDialogFragment.show(getSupportFragmentManager(), "back");
    }


    private void getOutApp() {
        Map<String, Object> objectMap = new TreeMap<>();
        // The map has no parameters, so the signature covers an empty set.
        String sig = SignUtil.getSignMap(objectMap);
        objectMap.put("sign", sig);
        HttpRetrofit.getInstance().mApiService.getOutApp(objectMap)
            .compose(SwitchSchedulers.applySchedulers())
            .subscribe(new BaseObserver<String>(mContext, true) {
                @Override
                public void onSuccess(String s) {
                    ToastUtils.showShortToast(SettingActivity.this, "退出成功");
                    // Only after a successful response are all preferences cleared, including the
                    // cached credentials and the avatar. Event 100 is then posted and the screen
                    // finishes.
                    SPUtil.clear(mContext);
                    EventBus.getDefault().post(new EventBean(100));
                    finish();

                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves headPath and the avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectlist = PictureSelector.obtainMultipleResult(data);
                    // A new list on each pick, so an earlier selection is discarded.
                    headPath = new ArrayList<>();
                    for (LocalMedia media : selectlist) {
                        // The compressed path is used because the picker was opened with
                        // compression on.
                        headPath.add(media.getCompressPath());
                        LogUtils.e(media.getDuration() + "-----" + media.getMimeType() + media.getPictureType());
                    }
                    Glide.with(mContext)
                        .load(headPath.get(0).toString())
                        .apply(new RequestOptions().circleCrop())
                        .into(ivHead);

                    if (!headPath.isEmpty()) {
                        // Starts the credential check, which leads to the upload.
                        getTimeToken();
                    }
                    break;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the label reflects the current flag whenever the screen
        // comes back to the foreground. The default of true gives the "not set" label.
        if (!(Boolean) SPUtil.get(mContext, "PayPwd", true)) {
            tvPayName.setText("修改");
        } else {
            tvPayName.setText("未设置");
        }
    }
}
