/*
 * Image helper bound to one activity. camera and album launch the system pickers. The host
 * forwards results to onResultImage for a plain image or to onResultCropImage for a cropped one,
 * and the final path lands in the shared imgPath. camera, cropImage and copyImage each overwrite
 * imgPath with a fresh file name, so it names the newest file of the flow.
 */
package com.jalvania.tbfw.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/相册选图,裁剪
 */
public class CramUtils {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_ALBUM = 2;
    public static final int REQUEST_CROP = 3;

    private Activity mActivity;
    //拍照、选图或裁剪后的图片路径
    public String imgPath;

    public CramUtils(Activity activity) {
        mActivity = activity;
    }

    //拍照
    public void camera() {
        // Chosen before launch so the camera app writes the photo straight into this file.
        imgPath = newImagePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imgPath)));
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    //相册
    public void album() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mActivity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 拍照/相册返回(不裁剪),返回true时图片在imgPath
     */
    public boolean onResultImage(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        if (requestCode == REQUEST_CAMERA) {
            // RESULT_OK alone isn't enough; this returns true only if the photo file was actually
            // written.
            return new File(imgPath).exists();
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // An album result is a content URI, so the image is copied into a new local file and
            // imgPath moves there.
            return copyImage(data.getData());
        }
        return false;
    }

    /**
     * 拍照/相册返回后去裁剪,裁剪完成返回true,裁剪后的图片在imgPath
     */
    public boolean onResultCropImage(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        // Camera and album results only start the crop and return false; the later REQUEST_CROP
        // result is the one that returns true.
        switch (requestCode) {
            case REQUEST_CAMERA:
                // The source URI is built from imgPath before cropImage replaces it, so the crop
                // reads the photo and writes to a new file. An aspect of 5:5 gives a square crop,
                // scaled to 300 by 300.
                cropImage(mActivity, Uri.fromFile(new File(imgPath)), 5, 5, 300, 300, REQUEST_CROP);
                break;
            case REQUEST_ALBUM:
                if (data != null && data.getData() != null) {
                    cropImage(mActivity, data.getData(), 5, 5, 300, 300, REQUEST_CROP);
                }
                break;
            case REQUEST_CROP:
                return true;
        }
        return false;
    }

    /**
     * 裁剪图片,结果保存到imgPath
     */
    public void cropImage(Activity activity, Uri uri, int aspectX, int aspectY, int outputX, int outputY, int requestCode) {
        imgPath = newImagePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read the source URI, which an album content URI needs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // No bitmap comes back in the result intent; the cropped JPEG goes to the file at
        // EXTRA_OUTPUT instead.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imgPath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    private String newImagePath() {
        return XFileUtil.getImageDownloadDir(mActivity) + XFileUtil.setFileName() + ".jpg";
    }

    //把相册选中的图片复制到本地文件
    private boolean copyImage(Uri uri) {
        imgPath = newImagePath();
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(imgPath)) {
            // Copies in 8192-byte chunks; try-with-resources closes both streams on success or on
            // IOException.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy returns false, and imgPath still names a file that may be partial or
            // missing.
            return false;
        }
    }
}
