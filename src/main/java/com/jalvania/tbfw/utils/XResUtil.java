/*
 * Resolves the colour that a theme attribute id points to in the context's theme.
 */
package com.jalvania.tbfw.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

public class XResUtil {

    //获取资源颜色
    public static final int getAttrColor(Context context, int id) {
        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[] { id };
        // A new TypedValue's resourceId is always 0, so only the attribute id decides the lookup.
        TypedArray array = context.obtainStyledAttributes(typedValue.resourceId, attribute);
        // Returns -1 when the attribute holds no colour.
        int color = array.getColor(0, -1);
        array.recycle();
        return color;
    }

}
