/*
 * Shows a dialog offering to open the wireless settings screen when the network is unavailable.
 * Confirming starts the settings activity, and cancelling just closes the dialog.
 */
package com.jalvania.tbfw.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class XNetworkUtil {

    /**
     * 网络不可用时提示打开网络设置
     */
    public static void setNetworkMethod(final Context context) {
        // The context must be able to host a dialog window, normally an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("网络设置提示");
        builder.setMessage("网络连接不可用,是否进行设置?");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AlertDialog buttons dismiss the dialog themselves after this runs.
                context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
