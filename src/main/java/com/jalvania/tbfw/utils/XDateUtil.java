/*
 * Parses a date string with a caller-given SimpleDateFormat pattern, giving null when parsing
 * fails.
 */
package com.jalvania.tbfw.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XDateUtil {

    /**
     * 按格式把字符串转成日期,解析失败返回null
     */
    public static Date getDateByFormat(String strDate, String format) {
        // A fresh formatter per call, since SimpleDateFormat keeps parse state and is not
        // thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = simpleDateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
