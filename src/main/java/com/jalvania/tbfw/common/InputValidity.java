/*
 * Checks form values held in a ParamsMap before they are submitted. Each method shows a toast and
 * returns true when the input is rejected, and returns false when it passes. Both methods require
 * a non-empty end_time that, once parsed as "yyyy-MM-dd", is not earlier than the current moment.
 */
package com.jalvania.tbfw.common;

import android.content.Context;
import android.text.TextUtils;

import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.utils.XDateUtil;
import com.jalvania.tbfw.utils.XToastUtil;

import java.util.Date;

public class InputValidity {

    public static boolean checkfbxq(Context context, ParamsMap data) {
        InputText inputText = new InputText();
        inputText.setText(data.get("description"));
        // The description is checked first, so when it is empty the end time is never looked at
        // and only one toast appears.
        if (inputText.isEmpty()) {
            XToastUtil.showToast(context, "请填写项目描述");
            return true;
        } else {
            String end_time = data.get("end_time");
            // The time check only runs once end_time is non-empty. The parsed date is compared
            // with the current time in milliseconds, and an equal value still passes.
            if (!TextUtils.isEmpty(end_time) && new Date().getTime() <= XDateUtil.getDateByFormat(end_time, "yyyy-MM-dd").getTime()) {
                return false;
            } else {
                XToastUtil.showToast(context, "结束时间必须大于当前时间");
                return true;
            }
        }
    }

    public static boolean checkProject(Context context, ParamsMap data) {
        String end_time = data.get("end_time");
        // This is the same end-time rule as checkfbxq, without the description check.
        if (!TextUtils.isEmpty(end_time) && new Date().getTime() <= XDateUtil.getDateByFormat(end_time, "yyyy-MM-dd").getTime()) {
            return false;
        } else {
            XToastUtil.showToast(context, "结束时间必须大于当前时间");
            return true;
        }
    }
}
