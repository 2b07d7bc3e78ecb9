/*
 * Shrinks an image file by sampling while decoding and writes the result as an 80-quality JPEG to
 * outPath, optionally deleting the source. The sampler decodes twice: first only the bounds, to
 * pick a factor, then the pixels at that reduced size.
 */
package com.jalvania.tbfw.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class XImageUtil {

    /**
     * 按比例缩小图片并保存到outPath
     *
     * @param imgPath     原图路径
     * @param outPath     保存路径
     * @param pixel       宽高不超过的像素
     * @param needsDelete 是否删除原图
     */
    public static void ratioAndGenThumb(String imgPath, String outPath, int pixel, boolean needsDelete) throws FileNotFoundException {
        Bitmap bitmap = ratio(imgPath, pixel);
        if (bitmap == null) {
            // decodeFile returns null when the file is missing or not a decodable image, and that
            // is reported as FileNotFoundException.
            throw new FileNotFoundException(imgPath);
        }
        FileOutputStream out = new FileOutputStream(outPath);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Frees the pixel memory at once; the bitmap must not be used afterwards.
        bitmap.recycle();
        if (needsDelete) {
            File file = new File(imgPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    //按比例采样读取图片
    private static Bitmap ratio(String imgPath, int pixel) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int max = Math.max(options.outWidth, options.outHeight);
        // Integer division picks the factor: 4000x3000 with pixel 1000 gives 4, decoding at
        // 1000x750. Smaller images give 0, which is raised to 1. The decoder rounds other factors
        // down to a power of two, so the output can be larger than pixel.
        int be = max / pixel;
        if (be <= 0) {
            be = 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = be;
        return BitmapFactory.decodeFile(imgPath, options);
    }
}
