/*
 * A TextView that rewrites its own text with explicit line breaks at the point where measured
 * glyph widths overflow the padded width. onMeasure triggers the rewrite only when both dimensions
 * are EXACTLY and the view already has a nonzero size, so the first pass after attaching is plain.
 * Each paragraph that fits is kept whole; longer ones are cut character by character, not at word
 * boundaries. setAutoSplitEnabled(false) stops further rewrites but leaves text that was already
 * split.
 */
package com.selvovel.asc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class AutoSplitTextView extends TextView {

    private boolean mEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public void setAutoSplitEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        // getWidth() and getHeight() are only nonzero after a previous layout, so the split uses
        // the width from that earlier pass.
        if (modeW == MeasureSpec.EXACTLY && modeH == MeasureSpec.EXACTLY && getWidth() > 0 && getHeight() > 0 && mEnabled) {
            // The empty prefix means the indent branch in autoSplitText is never taken from here.
            String newText = autoSplitText(this, "");
            // Empty text becomes one empty paragraph, "\n" with the newline removed again, so the
            // result is empty and setText is skipped.
            if (!TextUtils.isEmpty(newText)) {
                setText(newText);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String autoSplitText(TextView tv, String prefixTabStr) {
        final String rawText = tv.getText().toString(); //原始文本
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        // Width left for glyphs once the left and right padding are taken off.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度

        //将缩进处理成空格
        String indent = "";
        // Spaces are added until they are at least as wide as the prefix, but only when the prefix
        // itself fits on a line.
        if (!TextUtils.isEmpty(prefixTabStr)) {
            float prefixTabStrWidth = tvPaint.measureText(prefixTabStr);
            if (prefixTabStrWidth < tvWidth) {
                while (tvPaint.measureText(indent) < prefixTabStrWidth) {
                    indent += " ";
                }
            }
        }

        //换行处理
        String[] paragraphs = rawText.replaceAll("\r", "").split("\n");
        StringBuilder fixedText = new StringBuilder();
        for (String para : paragraphs) {
            // Paragraphs that already fit are copied unchanged, each followed by a newline.
            if (tvPaint.measureText(para) <= tvWidth) { //不需要折行
                fixedText.append(para).append("\n");
            } else { //需要折行
                // lineW is built up from per-character widths, so kerning between characters is
                // not counted.
                String line = ""; float lineW = 0f;
                for (int i = 0; i != para.length(); ++i) {
                    char ch = para.charAt(i);
                    lineW += tvPaint.measureText(String.valueOf(ch));
                    // A character wider than the line still goes on a line of its own.
                    if (lineW <= tvWidth || line.isEmpty()) {
                        line += ch;
                    } else {
                        fixedText.append(line).append("\n");
                        line = "";
                        // Decrementing i makes the loop retry the same character as the first one
                        // on a fresh line.
                        --i;
                        lineW = 0f;
                    }
                }
                // Adds the last partial line of the paragraph, which the loop never flushes
                // itself.
                fixedText.append(line).append("\n");
            }
        }

        //移除多余的回车
        if (!rawText.endsWith("\n")) {
            // Every paragraph got a trailing newline, so the last one is removed unless the source
            // text ended with a newline.
            fixedText.deleteCharAt(fixedText.length() - 1);
        }
        return fixedText.toString();
    }
}
