/*
 * Helper routines for external storage: writing a byte array to a file only while storage is
 * mounted, checking the mount state, and building an image directory path from the app's package
 * name. Failures are printed with their stack traces rather than thrown, so callers get a silent
 * no-op or a null result.
 */
package com.elvatra.widget;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class MFileUtils {
    /**
     * Replaces the file's contents with b. An existing file is always written. A missing file is
     * written only when cover is true, and nothing happens if storage is not mounted.
     */
    public static void writeByteArrayToSD(String path, byte[] b, boolean cover) {
        FileOutputStream bos = null;
        try {
            File file = new File(path);
            if (!isCanUseSD()) {
                return;
            }
            if (!file.exists()) {
                if (cover) {
                    File sd = file.getParentFile();
                    // Missing parent folders are created first. When the parent already exists,
                    // opening the FileOutputStream creates the file.
                    if (!sd.exists()) {
                        sd.mkdirs();
                        file.createNewFile();
                    }
                } else {
                    return;
                }
            }
            bos = new FileOutputStream(path);
            bos.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Errors on close are swallowed so that cleanup never throws.
            try {
                if (bos != null)
                    bos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 存储卡是否正常可以使用
     */
    public static boolean isCanUseSD() {
        boolean result = false;
        try {
            // Any exception from the state query leaves the result false.
            result = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 返回图片下载目录，形如: //包名/image/
     */
    public static String getImageDownloadDir(Context context) {
        PackageInfo pk = getPackageInfo(context);
        // Two separators before the name, so a package a.b yields //a.b/image/.
        String noSDcardDir = File.separator + File.separator + pk.packageName
                + File.separator;
        String finalDir = noSDcardDir + "image"
                + File.separator;
        return finalDir;
    }

    /**
     * Returns null when the package lookup throws.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pk = null;
        try {
            String pkName = context.getPackageName();
            pk = context.getPackageManager().getPackageInfo(pkName, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pk;
    }
}
