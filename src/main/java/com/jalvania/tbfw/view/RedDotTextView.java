/*
 * Badge view: a rounded red pill with white centered text that hides itself (GONE) whenever its
 * text is empty, unless onlyDot is set. With onlyDot it always shows as a fixed 8dp dot with no
 * text drawn. refresh() recomputes visibility after construction, after every setText and after
 * setOnlyDot, while onMeasure and onDraw read the same flag to switch size and drawing.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.jalvania.tbfw.utils.XViewUtil;

/**
 * 红点/数字角标: 有文字时显示红底白字, 没有文字时隐藏; onlyDot 时只显示一个小红点
 */
public class RedDotTextView extends TextView {

    private boolean onlyDot;

    public RedDotTextView(Context context) {
        super(context);
        init(context);
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF3B30);
        // A 100dp corner radius is more than half of any realistic badge height, so the ends are
        // fully round: a 16dp circle for one digit, a pill for longer text.
        background.setCornerRadius(XViewUtil.dip2px(context, 100));
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int padding = XViewUtil.dip2px(context, 4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(XViewUtil.dip2px(context, 16));
        setMinHeight(XViewUtil.dip2px(context, 16));
        // Hides the badge right away when it starts out with no text.
        refresh();
    }

    public void setOnlyDot(boolean onlyDot) {
        this.onlyDot = onlyDot;
        refresh();
        // requestLayout is needed because the measured size switches between the 8dp dot and the
        // text size; refresh alone only changes visibility.
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        refresh();
    }

    private void refresh() {
        // Example: text "" with onlyDot false gives GONE, "3" gives VISIBLE, and onlyDot true
        // gives VISIBLE whatever the text.
        setVisibility(onlyDot || !TextUtils.isEmpty(getText()) ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (onlyDot) {
            // The parent's specs are ignored, so the dot stays 8dp even under match_parent.
            int size = XViewUtil.dip2px(getContext(), 8);
            setMeasuredDimension(size, size);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //只显示红点时不画文字
        if (!onlyDot) {
            super.onDraw(canvas);
        }
    }
}
