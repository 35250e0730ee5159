/*
 * Shows a ticket's code as spaced text and as a QR image. start puts the code into the launching
 * Intent under the "Code" key. initView reads it back, formats it through RegexUtil.stringSpace
 * for the label, and renders a square QR bitmap from the raw code.
 */
package com.selvovel.asc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.example.toolbarhelper.TitleBarView;
import com.google.zxing.WriterException;
import com.selvovel.asc.R;
import com.selvovel.asc.base.BaseActivity;
import com.selvovel.asc.utils.EncodingHandler;
import com.selvovel.asc.utils.RegexUtil;
import com.selvovel.asc.utils.ScreenUtil;

public class MineTicketZxingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    TitleBarView toolbar;
    @BindView(R.id.tv_ticket_name)
    AppCompatTextView tvTicketName;
    @BindView(R.id.tv_ticket_time)
    AppCompatTextView tvTicketTime;
    @BindView(R.id.tv_ticket_code)
    AppCompatTextView tvTicketCode;
    @BindView(R.id.iv_code)
    AppCompatImageView ivCode;
    private String code;

    /**
     * The extra key here must match the one read in initView, and the code is passed exactly as
     * given, including null.
     */
    public static void start(Context context,String code) {
        Intent starter = new Intent(context, MineTicketZxingActivity.class);
        starter.putExtra("Code",code);
        context.startActivity(starter);
    }

    @Override
    public TitleBarView getTitleBarView() {
        return toolbar;
    }

    @Override
    protected void initToolBar() {
        toolbar.setTitleMainText("保养券二维码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxing_ticket;
    }

    @Override
    protected void initView() {
        if (getIntent()!=null){
            code = getIntent().getStringExtra("Code");
        }
        tvTicketCode.setText("券码:"+ RegexUtil.stringSpace(code));
        try {
            // The QR side is 200 dp converted to pixels for this screen's density. If encoding
            // throws WriterException, the stack trace is printed and the image view gets no
            // bitmap.
            ivCode.setImageBitmap(EncodingHandler.createQRCode(code, ScreenUtil.dip2px(mContext,200)));
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
