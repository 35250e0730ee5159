/**
 * Stand-in for MPAndroidChart's LineChart (not served by any registry; none of its API is
 * re-created): a plain view holding one line (x labels, y values, name, colour) and drawing it as a
 * polyline over the area fill.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mLabels = new ArrayList<>();
    private List<Float> mValues = new ArrayList<>();
    private String mName;
    private Drawable mFillDrawable;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The line: one y value per x label, its name and colour. Replaces the previous line. */
    public void setData(List<String> labels, List<Float> values, String name, int color) {
        mLabels = new ArrayList<>(labels);
        mValues = new ArrayList<>(values);
        mName = name;
        mLinePaint.setColor(color);
        invalidate();
    }

    /** Drawn in the area under the line. */
    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mValues.size();
        if (count == 0) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (float value : mValues) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        float range = max - min == 0 ? 1 : max - min;
        float margin = mLinePaint.getStrokeWidth() * 4;
        float width = getWidth() - 2 * margin;
        float height = getHeight() - 2 * margin;
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            float x = margin + (count == 1 ? width / 2 : width * i / (count - 1));
            float y = margin + height * (1 - (mValues.get(i) - min) / range);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (mFillDrawable != null) {
            Path fill = new Path(line);
            fill.lineTo(margin + (count == 1 ? width / 2 : width), getHeight());
            fill.lineTo(margin + (count == 1 ? width / 2 : 0), getHeight());
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            mFillDrawable.setBounds(0, 0, getWidth(), getHeight());
            mFillDrawable.draw(canvas);
            canvas.restore();
        }
        canvas.drawPath(line, mLinePaint);
    }
}
