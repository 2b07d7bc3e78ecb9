/*
 * Static wrappers over BDAutoUpdateSDK. One passes the context and callback straight to the SDK's
 * UI update flow. The other adapts the SDK's string callback into the app's own
 * CPCheckUpdateCallback, which receives an AppUpdateInfo.
 */
package com.elvatra;

import android.content.Context;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;

/**
 * 检查更新(百度自动更新)
 */
public class AutoUpdate {

    //检查更新,有新版本时弹出更新提示
    public static void uiUpdateAction(Context context, UICheckUpdateCallback callback) {
        BDAutoUpdateSDK.uiUpdateAction(context, callback);
    }

    //检查更新,结果交给callback,没有新版本时为null
    public static void cpUpdateCheck(Context context, final CPCheckUpdateCallback callback) {
        BDAutoUpdateSDK.cpUpdateCheck(context, new com.baidu.autoupdatesdk.CPCheckUpdateCallback() {
            @Override
            public void onCheckUpdateCallback(String newerVersion) {
                // Only a null version from the SDK becomes null; any other value is wrapped in a
                // new AppUpdateInfo.
                callback.onCheckUpdateCallback(newerVersion == null ? null : new AppUpdateInfo(newerVersion));
            }
        });
    }
}
