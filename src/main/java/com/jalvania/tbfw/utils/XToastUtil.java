/*
 * Shows the text as a short-duration toast in the given context.
 */
package com.jalvania.tbfw.utils;

import android.content.Context;
import android.widget.Toast;

public class XToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
