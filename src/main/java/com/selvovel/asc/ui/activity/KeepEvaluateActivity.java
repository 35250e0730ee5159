/*
 * Lets the user score a service record passed in as a parcelable extra, write a review, attach up
 * to three gallery images, and submit it all. On commit the rating and text are checked first. If
 * no images were picked, the review is sent at once. If images were picked, storage credentials
 * are reused when the cached ones are within the 15-minute window or fetched again otherwise. The
 * images are then uploaded on a background thread, and the review is sent with their comma-joined
 * URLs. selectList, imagePath, OssPath and score carry state between the picker, the uploader and
 * the submit call.
 */
package com.selvovel.asc.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.toolbarhelper.TitleBarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.http.BaseObserver;
import com.selvovel.asc.http.HttpRetrofit;
import com.selvovel.asc.http.SwitchSchedulers;
import com.selvovel.asc.mvp.model.bean.KeepRecordBean;
import com.selvovel.asc.mvp.model.bean.OssBean;
import com.selvovel.asc.ui.adapter.GridImageAdapter;
import com.selvovel.asc.utils.LogUtils;
import com.selvovel.asc.utils.OssService;
import com.selvovel.asc.utils.SPUtil;
import com.selvovel.asc.utils.SignUtil;
import com.selvovel.asc.utils.ToastUtils;
import com.selvovel.asc.widget.FullyGridLayoutManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class KeepEvaluateActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.rb_num)
    AppCompatRatingBar rbNum;
    @BindView(R.id.et_message)
    AppCompatEditText etMessage;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_commit)
    AppCompatButton btnCommit;

    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Starts at 5 and is overwritten by the rating bar; a value of 0 blocks submission.
     */
    private int score = 5;
    private int i = 0;
    String accessKeySecret;
    String accessKeyId;
    String host;
    String token;
    String keepPath;
    String headPath;
    String bucket;
    String endopint;
    long OssTime;
    private String OssPath;
    /**
     * Stays null until the picker returns; being non-null is what sends submission through the
     * upload path.
     */
    private List<String> imagePath;
    /**
     * Read by getEvaluate for recordId, storeId, carType and productName, so the screen needs the
     * listBeans extra set by start.
     */
    private KeepRecordBean.ListBean mListBeans;

    public static void start(Context context, KeepRecordBean.ListBean listBeans) {
        Intent intent = new Intent(context, KeepEvaluateActivity.class);
        intent.putExtra("listBeans", listBeans);
        context.startActivity(intent);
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
        return R.layout.activity_keep_evaluate;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("评价");
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mListBeans = new KeepRecordBean.ListBean();
            mListBeans = getIntent().getParcelableExtra("listBeans");
        }
        rbNum.setOnRatingBarChangeListener((RatingBar ratingBar, float rating, boolean fromUser) -> {
            // The rating is truncated to an int, so 3.5 stars becomes 3 and half a star becomes 0,
            // which getKeepEvaluate rejects.
            score = (int) rating;
        });
        FullyGridLayoutManager manager = new FullyGridLayoutManager(KeepEvaluateActivity.this, 3, GridLayoutManager.VERTICAL, false);
        //设置布局管理器
        recyclerview.setLayoutManager(manager);
        // 设置adapter
        adapter = new GridImageAdapter(KeepEvaluateActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        // Matches maxSelectNum(3) in the picker, so the grid's add slot goes away once three
        // images are chosen.
        adapter.setSelectMax(3);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // Previews the tapped item with the viewer that fits its media type; only selected
            // items are previewed.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getPictureType();
                LogUtils.e(media.getDuration()+"-----"+media.getMimeType()+media.getPictureType());
                int mediaType = PictureMimeType.pictureToVideo(pictureType);
                switch (mediaType) {
                    case 1:
                        // 预览图片
                        PictureSelector.create(KeepEvaluateActivity.this).themeStyle(R.style.picture_QQ_style).openExternalPreview(position, selectList);
                        break;
                    case 2:
                        // 预览视频
                        PictureSelector.create(KeepEvaluateActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(KeepEvaluateActivity.this).externalPictureAudio(media.getPath());
                        break;
                }
            }
        });
        RxPermissions permissions = new RxPermissions(this);
        // Once storage permission is granted, the picture library's cache directory is cleared; if
        // it is refused, only a toast is shown.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            PictureFileUtils.deleteCacheDirFile(KeepEvaluateActivity.this);
                        } else {
                            Toast.makeText(KeepEvaluateActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });

    }

    private GridImageAdapter adapter;
    /**
     * Tapping the grid's add slot opens the gallery picker.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        uploadHeadImage();
    };

    @OnClick({R.id.rb_num, R.id.btn_commit})
    public void onClick(View view) {
        // rb_num is also wired to this handler, but only the commit button has a case, so taps on
        // the rating bar do nothing here.
        switch (view.getId()) {
            case R.id.btn_commit:
                getKeepEvaluate();
                break;
        }
    }

    private void getOss() {
        Map<String, Object> map = new TreeMap<>();
        map.put("type", 1);
        String sign = SignUtil.getSignMap(map);
        // Signs a map holding only type=1 and sends type and signature as separate arguments.
        HttpRetrofit.getInstance().mApiService
                .getOss(1, sign)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<OssBean>(mContext, true) {
                    @Override
                    public void onSuccess(OssBean result) {
                        accessKeySecret = result.getAccessKeySecret();
                        accessKeyId = result.getAccessKeyId();
                        host = result.getHost();
                        token = result.getSecurityToken();
                        bucket = result.getBucket();
                        keepPath = result.getDirPath().getKeep();
                        headPath = result.getDirPath().getHead();
                        // The endpoint is built as the bucket's region followed by
                        // ".aliyuncs.com".
                        endopint = result.getRegion() + ".aliyuncs.com";
                        OssTime = result.getExpireTime();
                        // Persisting the credentials lets later submissions reuse them through
                        // getTimeToken without another request.
                        SPUtil.put(mContext, "accessKeySecret", accessKeySecret);
                        SPUtil.put(mContext, "accessKeyId", accessKeyId);
                        SPUtil.put(mContext, "host", host);
                        SPUtil.put(mContext, "ossToken", token);
                        SPUtil.put(mContext, "bucket", bucket);
                        SPUtil.put(mContext, "endpoint", endopint);
                        SPUtil.put(mContext, "ossTime", OssTime);
                        SPUtil.put(mContext, "KeepImgPath", keepPath);
                        SPUtil.put(mContext, "HeadImgPath", headPath);
                        // The upload starts only after the credentials are stored, on a new thread
                        // so it stays off the main thread.
                        new Thread(() -> putImg()).start();
                    }
                });
    }

    private void getKeepEvaluate() {
        // Checks run in a fixed order: score, then text, then whether images need uploading first.
        if (score == 0) {
            ToastUtils.showShortToast(mContext, "请先评分");
            return;
        }
        if (etMessage.getText().toString().isEmpty()) {
            ToastUtils.showShortToast(mContext, "评价内容不能为空");
            return;
        }

        if (imagePath != null) {
            getTimeToken();
        } else {
            getEvaluate();
        }
    }

    private void getTimeToken() {
        // Both the token and its time must be cached; otherwise fresh credentials are fetched.
        if (SPUtil.contains(mContext, "ossToken") && SPUtil.contains(mContext, "ossTime")) {
            long time = (long) SPUtil.get(mContext, "ossTime", 0l);
            LogUtils.e("" + time);
            // The cached time is compared with the current time in milliseconds: for example, 20
            // minutes past it triggers a refetch, while 10 minutes past it reuses the cached
            // credentials.
            if (System.currentTimeMillis() - time > 15 * 60 * 1000) {//token过期
                getOss();
            } else {
                new Thread(() -> putImg()).start();
            }
        } else {
            getOss();
        }
    }

    /**
     * Uploads every path in imagePath, then submits the review once the result callback reports
     * the last image.
     */
    final void putImg() {
        OssService ossService = new OssService(mContext);
        ossService.initOSSClient();
        ossService.beginupload(imagePath, 1);
        ossService.setProgressCallback(progress -> {
        });

        ossService.setPicResultCallback((urlList, index) -> {
            StringBuilder imgs = new StringBuilder();
            // Joins the returned URLs with commas and no trailing separator, for example "a,b,c".
            for (String urlStr : urlList) {
                if (imgs.toString().length() > 0) {
                    imgs.append(",");
                }
                imgs.append(urlStr);
            }
            // Earlier callbacks only build the string; with three images, only the callback whose
            // index is 3 sets OssPath and submits.
            if (index == imagePath.size()) {
                OssPath = imgs.toString();
                getEvaluate();
            }
        });


    }


    private void getEvaluate() {
        // Sorted keys again; sign is added last so it covers every other field, including imgs
        // when present.
        Map map = new TreeMap();
        map.put("recordId", mListBeans.getId());
        map.put("desc", etMessage.getText().toString());
        // imgs is sent only after an upload has set OssPath, so a text-only review omits the key.
        if (!TextUtils.isEmpty(OssPath)) {
            map.put("imgs", OssPath);
        }
        map.put("score", score);
        map.put("storeId", mListBeans.getStoreId());
        map.put("carType", mListBeans.getCarInfo());
        map.put("productName", mListBeans.getProductName());
        map.put("sign", SignUtil.getSignMap(map));
        LogUtils.i("Map" + map);
        HttpRetrofit.getInstance().mApiService
                .getKeepSaveEvalute(map)
                .compose(SwitchSchedulers.applySchedulers())
                .subscribe(new BaseObserver<String>(mContext, true) {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showShortToast(mContext, "评价成功");
                        KeepEvaluateActivity.this.finish();
                    }
                });
    }


    private void uploadHeadImage() {
        // Opens the image-only gallery with compression on, up to three picks and the current
        // selection preselected; the result comes back to onActivityResult under request code 188.
        PictureSelector.create(KeepEvaluateActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(3)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(16, 9)
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .previewEggs(false)
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 图片小于100kb，不压缩
                .forResult(188);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 注意：音视频除外
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    imagePath = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        // Uses the compressed path because the picker is configured with
                        // compress(true).
                        imagePath.add(media.getCompressPath());
                    }
                    // The adapter must be given the new list because selectList now refers to a
                    // different object.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
