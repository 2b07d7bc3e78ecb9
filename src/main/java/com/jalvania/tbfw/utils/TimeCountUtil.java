/*
 * Runs the countdown on a get-code TextView. Each tick disables it and shows the whole seconds
 * left, and on finish it restores the activity's getCode string and re-enables it; the caller
 * begins it with CountDownTimer's start().
 */
package com.jalvania.tbfw.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.jalvania.tbfw.R;

/**
 * 获取验证码倒计时
 */
public class TimeCountUtil extends CountDownTimer {

    private Activity mActivity;
    private TextView mTextView;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        mActivity = activity;
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division truncates, so 59500 ms left shows as 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mActivity.getString(R.string.getCode));
        mTextView.setEnabled(true);
    }
}
