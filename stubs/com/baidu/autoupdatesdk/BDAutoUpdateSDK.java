// Stand-in for Baidu's auto-update service (com.baidu.autoupdatesdk), which no registry serves: the update
// server is outside, so every check finds no newer version.
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {

    public static void uiUpdateAction(Context context, UICheckUpdateCallback callback) {
        callback.onCheckComplete();
    }

    public static void cpUpdateCheck(Context context, CPCheckUpdateCallback callback) {
        callback.onCheckUpdateCallback(null);
    }
}
