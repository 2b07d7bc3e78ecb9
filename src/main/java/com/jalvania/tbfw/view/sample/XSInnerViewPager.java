/*
 * A ViewPager meant to sit inside a ScrollView, ListView or another ViewPager that also scrolls.
 * Each intercept call first forbids every registered parent from intercepting the touch. A gesture
 * detector then lets the parents intercept again once a scroll moves more vertically than
 * horizontally. Parents must be passed in through the setters before touches arrive, and any
 * parent left null is skipped.
 */
package com.jalvania.tbfw.view.sample;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class XSInnerViewPager extends ViewPager {

	private GestureDetector mGestureDetector;
	private ScrollView parentScrollView;
	private ListView parentListView;
	private ViewPager parentViewPager;

	public XSInnerViewPager(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(new YScrollDetector());
		setFadingEdgeLength(0);
	}

	public XSInnerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new YScrollDetector());
		setFadingEdgeLength(0);
	}

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {      
            // 当横向滑动距离大于或等于纵向时, 禁止父控件拦截并消费该滑动
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
            	setParentScrollAble(false);
                return true;
            }
            setParentScrollAble(true);
            return false;
        }
    }
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Blocking first, even on ACTION_DOWN, keeps a parent from taking the gesture before the
		// detector has seen any movement.
		setParentScrollAble(false);

		//事件在super和mGestureDetector里都去处理，两者都返回true时才拦截
        boolean intercept = super.onInterceptTouchEvent(ev);
        return mGestureDetector.onTouchEvent(ev) && intercept;
    }
    /**
     * 当该容器的水平方向划动的时候，要通知父控件不要干扰
     * @param flag
     */
    private void setParentScrollAble(boolean flag) {
    	if (null != parentScrollView){
        	parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    	}
    	if (null != parentListView){
    		parentListView.requestDisallowInterceptTouchEvent(!flag);
    	}
        if(null != parentViewPager){
        	// Same as !flag, like the two branches above.
        	parentViewPager.requestDisallowInterceptTouchEvent(flag?false:true);
        }
    }

    /**
     * 将父控件的具体对象传进来
     * @param parentScrollView
     */
	public void setParentScrollView(ScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}
	/**
     * 将父控件的具体对象传进来
     * @param parentViewPager
     */
	public void setParentViewPager(ViewPager parentViewPager) {
		this.parentViewPager = parentViewPager;
	}
	
	/**
     * 将父控件的具体对象传进来
     * @param parentListView
     */
	public void setParentListView(ListView parentListView) {
		this.parentListView = parentListView;
	}
}
