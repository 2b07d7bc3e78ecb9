/*
 * Resolves the app's cache, files and pictures directories, preferring external storage and
 * falling back to internal storage when it is unavailable. It creates each directory if missing
 * and returns its absolute path, and it also builds file names from the current time.
 */
package com.jalvania.tbfw.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XFileUtil {

    //缓存目录
    public static String getCacheDownloadDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return mkdirs(dir);
    }

    //文件下载目录
    public static String getFileDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return mkdirs(dir);
    }

    //图片目录,以"/"结尾
    public static String getImageDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // Only this path gets a trailing separator, so callers can append a file name directly.
        return mkdirs(dir) + File.separator;
    }

    //按当前时间生成文件名
    public static String setFileName() {
        // Seventeen digits down to the millisecond; two calls within the same millisecond produce
        // the same name.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    private static String mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
