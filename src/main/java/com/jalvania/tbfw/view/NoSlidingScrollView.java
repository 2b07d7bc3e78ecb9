/*
 * A ScrollView that never scrolls by itself to bring a focused child into view; a scroll delta of
 * 0 cancels that jump, while scrolling by the user still works.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 不会自己滑动的ScrollView: 内部的GridView等加载数据获得焦点时, 不自动滚到该控件处
 */
public class NoSlidingScrollView extends ScrollView {

    public NoSlidingScrollView(Context context) {
        super(context);
    }

    public NoSlidingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
