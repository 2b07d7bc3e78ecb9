/*
 * Rotating ticker: a TextSwitcher whose two TextViews come from makeView and whose animations
 * slide text up by one view height. addString collects strings and shows the first at once. After
 * startPlay, a Handler runnable advances number cyclically every 3 seconds and calls setText,
 * which runs the animations, then reposts itself. Detaching from the window cancels the runnable,
 * and reattaching restarts it if play was started.
 */
package com.jalvania.tbfw.view.text;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jalvania.tbfw.utils.XViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的文字: addString 加入的文字每隔几秒从下往上滚动切换
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final int PLAY_DELAY = 3000; // 切换间隔(毫秒)

    private List<String> strings = new ArrayList<>();
    /**
     * Index in strings of the text currently shown.
     */
    private int number = 0;
    private boolean isPlaying;

    private Handler mHandler = new Handler();
    private Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (strings.size() > 1) {
                // Example: 3 strings, number 2 becomes 0, wrapping to the first. With fewer than
                // two strings nothing changes, but the timer keeps running.
                number = (number + 1) % strings.size();
                setText(strings.get(number));
            }
            mHandler.postDelayed(this, PLAY_DELAY);
        }
    };

    public AutoVerticalScrollTextView(Context context) {
        super(context);
        init();
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // setFactory must come before any setText, since TextSwitcher asks the factory for its two
        // children here.
        setFactory(this);
        // Incoming text starts one own height below and moves into place; outgoing text moves up
        // one own height, each over 500 ms.
        setInAnimation(createAnimation(1f, 0f));
        setOutAnimation(createAnimation(0f, -1f));
    }

    private Animation createAnimation(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(0xFFFF8000);
        textView.setTextSize(13);
        int padding = XViewUtil.dip2px(getContext(), 12);
        textView.setPadding(padding, 0, padding, 0);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    public void addString(String s) {
        strings.add(s);
        if (strings.size() == 1) {
            // setCurrentText changes the text without animation, so the first string appears
            // immediately.
            setCurrentText(s);
        }
    }

    /**
     * 开始滚动
     */
    public void startPlay() {
        isPlaying = true;
        // Removing first prevents duplicate runnables when startPlay is called again.
        mHandler.removeCallbacks(mPlayRunnable);
        mHandler.postDelayed(mPlayRunnable, PLAY_DELAY);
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
        // Stops the timer while detached so it doesn't keep reposting.
        mHandler.removeCallbacks(mPlayRunnable);
        super.onDetachedFromWindow();
    }
}
