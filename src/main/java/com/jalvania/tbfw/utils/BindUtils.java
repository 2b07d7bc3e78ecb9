/*
 * Data-binding helpers for layouts: three @BindingAdapter methods pass bound values to a Fresco
 * image view and two custom views, and the static helpers turn raw strings into a flag,
 * red-highlighted counts or a visibility constant for binding expressions.
 */
package com.jalvania.tbfw.utils;

import android.databinding.BindingAdapter;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.entity.InputText;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.view.DetailsItemView;
import com.jalvania.tbfw.view.ItemRadioGroupView;

public class BindUtils {

    /**
     * xml中使用自定义属性app:actualImageUri="@{Request.avatarUrl}" 加载图片
     */
    @BindingAdapter("app:actualImageUri")
    public static void imageLoader(SimpleDraweeView view, String uri) {
        // A null string clears the image with a null Uri, and any exception from parsing or
        // loading is swallowed so that a bad value cannot break binding.
        try {
            Uri myUri = uri == null ? null : Uri.parse(uri);
            view.setImageURI(myUri);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * xml中使用自定义属性app:setParamsMap="@{input.paramsMap}"
     */
    @BindingAdapter("app:setParamsMap")
    public static void setItemRadioParamsMap(ItemRadioGroupView view, ParamsMap paramsMap) {
        view.setParamsMap(paramsMap);
    }

    /**
     * xml中使用自定义属性app:content="@{input.text}"
     */
    @BindingAdapter("app:content")
    public static void bindContent(DetailsItemView view, String content) {
        view.setContent(content);
    }

    /**
     * 判断值是否为"1"
     */
    public static boolean isTrur(String message2) {
        return TextUtils.equals(message2, "1");
    }

    /**
     * 规则选择时
     */
    public static CharSequence toYxz(String string) {
        // Example: "3" gives 已选择3项 with the 3 in red, while null or "" gives an empty string
        // instead of a bare template.
        return TextUtils.isEmpty(string) ? "" : Html.fromHtml("已选择<font  color=\"red\">" + string + "</font>项");
    }
    /**
     * 规则输入时
     */
    public static CharSequence toysr(String string) {
        return TextUtils.isEmpty(string) ? "" : Html.fromHtml("已输入<font  color=\"red\">" + string + "</font>项");
    }

    /**
     * 是否为空
     */
    public static int isEmptyHide(String string) {
        // There are two checks: null or "" returns GONE at once, and otherwise the text is wrapped
        // in an InputText whose own isEmpty chooses between GONE and VISIBLE.
        if (TextUtils.isEmpty(string)) {
            return View.GONE;
        }
        InputText text = new InputText();
        text.setText(string);
        if (text.isEmpty()) {
            return View.GONE;
        }
        return View.VISIBLE;
    }
}
