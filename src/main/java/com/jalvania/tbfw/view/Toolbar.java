/*
 * Title bar on a FrameLayout. The constructor reads android:title and, when the hosting Activity
 * isn't the task root, adds a left-aligned back arrow that finishes the Activity. onFinishInflate
 * then uses a TextView child with id title from the layout, or creates a centered white 18sp one,
 * and applies the stored title text. title is null until onFinishInflate runs, so setTitle works
 * only after inflation.
 */
package com.jalvania.tbfw.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvania.tbfw.R;

/**
 * 标题栏：返回箭头（首页没有）、居中的标题（android:title，或布局里 id 为 title 的子 View），
 * 右侧按钮等由布局放入
 */
public class Toolbar extends FrameLayout {
    private final CharSequence text;
    private TextView title;

    public Toolbar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:title is requested, so index 0 is that attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        text = a.getText(0);
        a.recycle();
        // A task-root Activity gets no back arrow.
        if (context instanceof Activity && !((Activity) context).isTaskRoot()) {
            ImageView back = new ImageView(context);
            back.setImageResource(R.drawable.ic_angle_right);
            // The right-pointing arrow drawable is turned 180 degrees to point left.
            back.setRotation(180);
            int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            back.setPadding(p, p, p, p);
            back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).finish();
                }
            });
            addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Layout children are added after the constructor, so this lookup can only be done once
        // inflation finishes.
        View view = findViewById(R.id.title);
        if (view instanceof TextView) {
            title = (TextView) view;
        } else {
            title = new TextView(getContext());
            title.setId(R.id.title);
            title.setTextColor(Color.WHITE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // A null text leaves whatever the layout's own title view already shows.
        if (text != null) {
            title.setText(text);
        }
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
