/*
 * Auto-playing banner. The overridden addView(View) appends pages to a list backing the inner
 * ViewPager's adapter instead of adding them to the FrameLayout, and ties each page's click to its
 * position for the item listener. After startPlay, a runnable posted on a Handler advances one
 * page every 4 seconds, wrapping to the first, and reposts itself. Detaching from the window
 * removes the pending runnable; once started, play resumes on every reattach.
 */
package com.jalvania.tbfw.view.sample;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播广告: addView 加入的控件作为内部ViewPager的一页, startPlay 后每隔几秒自动翻页
 */
public class XSlidingPlayView extends FrameLayout {

    private static final int PLAY_DELAY = 4000; // 翻页间隔(毫秒)

    private XSInnerViewPager mViewPager;
    private List<View> mListViews = new ArrayList<>();
    private PagerAdapter mAdapter;
    private AbOnItemClickListener mOnItemClickListener;
    private boolean isPlaying;

    /**
     * Handler() binds to the looper of the thread that builds the view, normally the UI thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mListViews.size();
            if (count > 1) {
                // Example: 3 pages, on page 2 gives (2 + 1) % 3 = 0, a smooth scroll back to the
                // first. With 0 or 1 pages it only reposts.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            // Reposting keeps play going until the callbacks are removed.
            mHandler.postDelayed(this, PLAY_DELAY);
        }
    };

    public interface AbOnItemClickListener {
        void onClick(int index);
    }

    public XSlidingPlayView(Context context) {
        super(context);
        init(context);
    }

    public XSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mViewPager = new XSInnerViewPager(context);
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mListViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are the same View objects each time, so one must have no other parent;
                // destroyItem detaches it before it is added again.
                View view = mListViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        mViewPager.setAdapter(mAdapter);
        // super.addView is needed here because the overridden addView would turn the pager into a
        // page.
        super.addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 添加一页
     */
    @Override
    public void addView(View child) {
        // The index is fixed when the page is added, so clicks report the order of addition.
        final int index = mListViews.size();
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(index);
                }
            }
        });
        mListViews.add(child);
        mAdapter.notifyDataSetChanged();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * 开始自动轮播
     */
    public void startPlay() {
        isPlaying = true;
        // Removing first stops repeated startPlay calls from stacking several runnables.
        mHandler.removeCallbacks(mPlayRunnable);
        mHandler.postDelayed(mPlayRunnable, PLAY_DELAY);
    }

    public void setOnItemClickListener(AbOnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isPlaying) {
            mHandler.removeCallbacks(mPlayRunnable);
            mHandler.postDelayed(mPlayRunnable, PLAY_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the runnable while off screen so it stops reposting.
        mHandler.removeCallbacks(mPlayRunnable);
        super.onDetachedFromWindow();
    }
}
