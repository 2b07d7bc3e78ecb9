/*
 * Reads the status bar height once, at construction from an activity, by looking up the platform's
 * status_bar_height dimension, and exposes it through a nested config object.
 */
package com.jalvania.tbfw.utils;

import android.app.Activity;
import android.content.res.Resources;

/**
 * 4.4透明状态栏时取系统栏的尺寸
 */
public class SystemBarTintManager {

    private final SystemBarConfig mConfig;

    public SystemBarTintManager(Activity activity) {
        mConfig = new SystemBarConfig(activity);
    }

    public SystemBarConfig getConfig() {
        return mConfig;
    }

    public static class SystemBarConfig {

        private final int mStatusBarHeight;

        private SystemBarConfig(Activity activity) {
            Resources res = activity.getResources();
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the platform has no such dimension, so the height falls
            // back to 0 instead of failing.
            mStatusBarHeight = resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
        }

        //状态栏高度
        public int getStatusBarHeight() {
            return mStatusBarHeight;
        }
    }
}
