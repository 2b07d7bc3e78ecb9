/*
 * Two app helpers: one reads this app's own package info, the other hides the soft keyboard from
 * the currently focused view's window.
 */
package com.jalvania.tbfw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class XAppUtil {

    //当前应用的包信息
    public static PackageInfo getPackageInfo(Context context) {
        // Stays null when the package manager throws NameNotFoundException, so callers get null
        // rather than an exception.
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    //关闭软键盘
    public static void closeSoftInput(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only an Activity can report a focused view; for any other context, or when nothing has
        // focus, the keyboard is left as it is.
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
