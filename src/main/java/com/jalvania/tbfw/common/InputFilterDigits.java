/*
 * Input filter for money amounts. It builds the text as it would be after the edit and accepts the
 * edit only when the result is digits with an optional point and at most two decimals.
 */
package com.jalvania.tbfw.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入:只能输入数字,小数点后最多两位
 */
public class InputFilterDigits implements InputFilter {

    /**
     * Empty text and a trailing point also match, e.g. "12." and ".5" pass while "1.234" fails.
     */
    private static final Pattern PATTERN = Pattern.compile("^\\d*(\\.\\d{0,2})?$");

    /**
     * Returns a new InputFilterDigits on each call.
     */
    public static InputFilter getLengthFilter() {
        return new InputFilterDigits();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (PATTERN.matcher(result).matches()) {
            return null;
        }
        //不合格式时保持原内容
        return dest.subSequence(dstart, dend);
    }
}
