/*
 * Runtime permission helpers. initPermission requests whatever is still missing and reports
 * whether everything was already granted. isPermission only checks, and on the first missing
 * permission shows a dialog that leads to the app's system settings page.
 */
package com.jalvania.tbfw.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtil {

    public static final int REQUEST_CODE = 100;

    /**
     * 检查权限,没有的去申请
     *
     * @return 全部已授予返回true
     */
    public static boolean initPermission(Context context, String[] permissions) {
        // Collects just the denied permissions so only those are requested; an empty input array
        // returns true.
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        if (list.isEmpty()) {
            return true;
        }
        // requestPermissions needs an Activity; with any other context nothing is requested, yet
        // false is still returned.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, list.toArray(new String[list.size()]), REQUEST_CODE);
        }
        // false means the answer arrives later in the activity's onRequestPermissionsResult with
        // REQUEST_CODE 100.
        return false;
    }

    /**
     * 权限是否都已授予,没有时提示去设置中打开
     *
     * @param name 权限名称,如"拨打电话权限"
     */
    public static boolean isPermission(final Context context, String[] permissions, String name) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(context)
                        .setTitle("权限申请")
                        .setMessage("缺少" + name + ",请到设置-权限管理中打开")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package: URI opens this app's details page, where the user
                                // grants the permission by hand.
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                context.startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                // Stops at the first missing permission, so at most one dialog appears per call.
                return false;
            }
        }
        return true;
    }
}
