/*
 * Places visible children evenly on a circle, starting at the top and going clockwise, and handles
 * all taps itself. It intercepts every touch, feeds it to a GestureDetector, and on a single tap
 * hit-tests the children by their bounds, falling back to a center area. onLayout computes radius
 * and innerRadius, which onTap then reads, so a tap before the first layout sees both as 0.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 首页圆形菜单: 子控件从正上方起顺时针均匀排在圆周上,
 * 点击子控件回调 OnItemClickListener, 点击圆心区域回调 OnCenterClickListener
 */
public class CircleLayout extends ViewGroup {

    private OnItemClickListener onItemClickListener;
    private OnCenterClickListener onCenterClickListener;
    private GestureDetector mGestureDetector;
    /**
     * Both radii are recomputed on every layout from the current size and the largest child.
     */
    private int radius;      // 子控件中心所在圆的半径
    private int innerRadius; // 圆心点击区域的半径

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id, String name);
    }

    public interface OnCenterClickListener {
        void onCenterClick();
    }

    public CircleLayout(Context context) {
        super(context);
        init(context);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report the tap.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap((int) e.getX(), (int) e.getY());
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCenterClickListener(OnCenterClickListener onCenterClickListener) {
        this.onCenterClickListener = onCenterClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Size comes only from the parent's spec, not from the children: getDefaultSize gives the
        // spec size for both AT_MOST and EXACTLY, so wrap_content fills the space allowed.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int count = 0;
        int maxChildSize = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            count++;
            maxChildSize = Math.max(maxChildSize,
                    Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // Keeps the largest child inside the bounds. A 600x800 layout with 120 px children gives a
        // radius of 300 - 60 = 240 and a center area of 240 - 60 = 180, ending where the children
        // begin.
        radius = Math.min(width, height) / 2 - maxChildSize / 2;
        innerRadius = Math.max(0, radius - maxChildSize / 2);
        // With no visible children the radii are still set, but nothing is placed.
        if (count == 0) {
            return;
        }

        int centerX = width / 2;
        int centerY = height / 2;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            //从正上方(-90度)开始顺时针排列
            double angle = Math.toRadians(-90 + 360.0 * index / count);
            int x = centerX + (int) (radius * Math.cos(angle));
            int y = centerY + (int) (radius * Math.sin(angle));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Centers the child on the computed point; right and bottom are left plus size, so odd
            // sizes keep their full width and height.
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
            index++;
        }
    }

    //点击由本控件统一处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never receive touches, so clicks on them work only through onTap.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private void onTap(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only VISIBLE children can be hit, not INVISIBLE ones, and the first match in child
            // order wins.
            if (child.getVisibility() == VISIBLE
                    && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                if (onItemClickListener != null) {
                    String name;
                    if (child instanceof TextView) {
                        name = ((TextView) child).getText().toString();
                    } else {
                        name = child.getTag() == null ? null : child.getTag().toString();
                    }
                    // The name is the TextView's text, else the tag's string, else null. The
                    // position is the index among all children, gone ones included, unlike the
                    // layout index.
                    onItemClickListener.onItemClick(child, i, child.getId(), name);
                }
                return;
            }
        }
        int dx = x - getWidth() / 2;
        int dy = y - getHeight() / 2;
        // The center callback fires only when no child was hit and the tap lies within innerRadius
        // of the layout's middle.
        if (dx * dx + dy * dy <= innerRadius * innerRadius && onCenterClickListener != null) {
            onCenterClickListener.onCenterClick();
        }
    }
}
