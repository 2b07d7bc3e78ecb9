/*
 * Horizontally swipeable row. The first child is measured to the full width; the remaining visible
 * children are laid out to its right, and their total width becomes menuWidth, the distance the
 * row can scroll left to reveal them. A drag starts once a horizontal move beats the touch slop,
 * follows the finger with scrollTo clamped to 0..menuWidth, and on release animates through the
 * Scroller (driven by computeScroll) to fully open or closed by fling velocity or the half-way
 * point. A static list of registered rows lets a drag in one row collapse every other registered
 * row.
 */
package com.jalvania.tbfw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 左滑显示删除按钮的条目: 第一个子控件为内容(占满宽度), 其后的子控件(如删除按钮)排在内容右侧, 左滑时露出。
 * 通过 addSwipeView 登记的条目, 同一时间只展开一个。
 */
public class SwipeLayout extends ViewGroup {

    private static final int SHRINK = 1; // 收起
    private static final int EXPAND = 2; // 展开

    /**
     * Shared by all instances; a row stays in it until removeSwipeView is called.
     */
    private static List<SwipeLayout> swipeViews = new ArrayList<>();

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private int menuWidth; // 右侧隐藏部分的宽度
    private float downX, downY, lastX;
    private boolean isDragging;

    public SwipeLayout(Context context) {
        super(context);
        init(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // The fling threshold is four times the platform minimum, so only a clearly fast swipe
        // overrides the half-way rule on release.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public static void addSwipeView(SwipeLayout swipeLayout) {
        // The contains check keeps a row from being listed twice when it is registered again.
        if (!swipeViews.contains(swipeLayout)) {
            swipeViews.add(swipeLayout);
        }
    }

    public static void removeSwipeView(SwipeLayout swipeLayout) {
        swipeViews.remove(swipeLayout);
    }

    /**
     * 滑动到收起(1)或展开(2)状态
     */
    public void SimulateScroll(int type) {
        // Any type other than EXPAND, including SHRINK, closes the row. Example: menuWidth 200,
        // scrollX 120, EXPAND gives startScroll(120, 0, 80, 0, 250).
        int target = type == EXPAND ? menuWidth : 0;
        if (!mScroller.isFinished()) {
            // Aborting first makes the new animation start from the current offset.
            mScroller.abortAnimation();
        }
        mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildAt(0);
        if (content != null) {
            // Width is forced to the row width; height follows the content's own layout_height
            // against the row's height spec.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            height = content.getMeasuredHeight();
        }
        // An exact height from the parent overrides the content's measured height, and the menu
        // children are measured against this final value.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // match_parent menu children get exactly the row height; others are capped at it.
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST), 0, lp.height);
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width),
                    childHeightSpec);
            // menuWidth counts only visible menu children and is recomputed on every measure.
            menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit side by side from x = 0, so the content fills the view and the menu
            // starts just past its right edge, visible only by scrolling.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // If the menu got narrower while open, for example a menu child went GONE, the scroll is
        // clamped so no blank space shows.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                // A touch down during the settle animation stops it where it is, so the finger
                // continues from the current offset.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a horizontal drag starts, intercepting takes the gesture from clickable
                // children; taps without a drag still reach them.
                if (checkDrag(ev)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker lives from the first event until UP or CANCEL recycles it.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down; otherwise onInterceptTouchEvent has
                // already recorded these values.
                downX = lastX = event.getX();
                downY = event.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    // Covers gestures that arrive here directly, without passing through
                    // interception.
                    checkDrag(event);
                }
                if (isDragging) {
                    // Moving the finger left raises scrollX, which slides the content left and
                    // shows the menu. Example: scrollX 50, lastX 300, X 280 gives 70, then clamped
                    // to 0..menuWidth.
                    int scrollX = getScrollX() + (int) (lastX - event.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                    lastX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = mVelocityTracker.getXVelocity();
                    // A negative velocity is a leftward fling and opens; a rightward one closes;
                    // otherwise the row snaps to the nearer end. Example: menuWidth 200 opens when
                    // scrollX > 100.
                    if (velocityX < -minFlingVelocity) {
                        SimulateScroll(EXPAND);
                    } else if (velocityX > minFlingVelocity) {
                        SimulateScroll(SHRINK);
                    } else {
                        SimulateScroll(getScrollX() > menuWidth / 2 ? EXPAND : SHRINK);
                    }
                }
                isDragging = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        return true;
    }

    //横向滑动超过阈值时开始拖动,并收起其它已展开的条目
    private boolean checkDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            isDragging = true;
            lastX = ev.getX();
            // Stops a scrolling parent such as a list from taking the rest of the gesture once
            // this row owns it.
            getParent().requestDisallowInterceptTouchEvent(true);
            for (SwipeLayout swipeLayout : swipeViews) {
                if (swipeLayout != this) {
                    // Every other registered row is closed when this one starts a drag.
                    swipeLayout.SimulateScroll(SHRINK);
                }
            }
        }
        return isDragging;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame applies the Scroller position and requests another frame until the
            // animation ends.
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
