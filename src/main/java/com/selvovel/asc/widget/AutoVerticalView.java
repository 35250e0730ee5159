/*
 * A ViewFlipper used as a vertical marquee: each list entry is inflated into its own row view and
 * the rows then flip automatically. setViews builds title rows and setPriceView builds name/price
 * rows. Both return early on a null or empty list, otherwise they replace every current child and
 * call startFlipping. The in and out animations and the flip interval are applied once in init, so
 * they are already in place before any rows are added. Row clicks report the row's list index to
 * the single stored listener.
 */
package com.selvovel.asc.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.selvovel.asc.R;
import com.selvovel.asc.mvp.model.bean.OilPriceBean;

import java.util.List;

public class AutoVerticalView extends ViewFlipper {
    /**
     * Always false here, so the durations defined in the animation resources stay in effect and
     * animDuration is not applied.
     */
    private boolean isSetAnimDuration = false;
    /**
     * Time in milliseconds that each row stays visible before flipping.
     */
    private int interval = 3000;
    private int animDuration = 500;

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    public AutoVerticalView(Context context) {
        super(context);
        init(context,null,0);
    }

    public AutoVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs,0);
    }

    private void init(Context context,AttributeSet attrs, int defStyle){
        this.mContext = context;
        setFlipInterval(interval);
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration) animIn.setDuration(animDuration);
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) animOut.setDuration(animDuration);
        setOutAnimation(animOut);
    }

    /**
     * 设置循环滚动的View数组
     */
    public void setViews(List<AutoVerticalViewData> listdata) {
        // An empty or null list leaves the current rows and flipping state unchanged.
        if (listdata==null||listdata.size()==0) {
            return;
        }
        // Clears the rows from any earlier call so that items are not duplicated.
        removeAllViews();
        int size=listdata.size();
        for (int i = 0; i < size; i++) {
            // Inflated without a parent, so the layout's root layout parameters are not applied.
            final RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_autoview_view, null);
            // Each click lambda captures its own copy of the index.
            final int position=i;
            rl.findViewById(R.id.rl_auto).setOnClickListener(v->{
                // The listener is read at click time, so it can be set before or after the rows
                // are built.
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            });
            AppCompatTextView tv=rl.findViewById(R.id.tv1);
            tv.setText(listdata.get(i).getTitle());
            addView(rl);
        }
        // Starts or continues the cycle at the set interval over the new children.
        startFlipping();
    }



    /**
     * Works like setViews but fills a name and a price row, and reports clicks on ll_auto_price
     * instead.
     */
    public void setPriceView(List<OilPriceBean> listdata) {
        if (listdata==null||listdata.size()==0) {
            return;
        }
        removeAllViews();
        int size=listdata.size();
        for (int i = 0; i < size; i++) {
            final LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_auto_oliprice, null);
            final int position=i;
            ll.findViewById(R.id.ll_auto_price).setOnClickListener(v->{
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            });
            AppCompatTextView tvname=ll.findViewById(R.id.tv_auto_name);
            AppCompatTextView tvprice=ll.findViewById(R.id.tv_auto_price);
            tvname.setText(listdata.get(i).getName());
            // The price is shown with the unit 元/L appended, e.g. a price of 7.5 is shown as
            // "7.5元/L".
            String price=listdata.get(i).getPrice()+"元/L";
            tvprice.setText(price);
            addView(ll);
        }
        startFlipping();
    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        /**
         * position is the index in the list passed to setViews or setPriceView.
         */
        void onItemClick(int position);
    }

    /**
     * 设置item的点击
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
