/*
 * Uploads an image to the home/uplode endpoint on a background thread, shrinking files over 512 KB
 * first. Progress, the returned URL and completion are reported through the supplied
 * ProgressCallback. The xUtils request handle is kept in a field so that onStop can cancel the
 * upload, and each onUpload call overwrites that handle.
 */
package com.jalvania.tbfw.utils;

import com.elvatra.widget.ImageEntity;
import com.elvatra.widget.OnUpload;
import com.elvatra.widget.ProgressCallback;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.x;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class UploadFactray implements OnUpload {
    /**
     * Set by the worker thread once the post is issued and null before then, so an onStop that
     * comes earlier cancels nothing.
     */
    Callback.Cancelable call;

    @Override
    public void onUpload(ImageEntity imageEntity, final ProgressCallback progressCallback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(imageEntity.getOriginalPath());

                // 1024 * 512 = 524288 bytes; files at or below that size are sent unchanged.
                if (file.length() > 1024 * 512){
                    try {
                        // The name is the current time in milliseconds plus .jpg, so repeated
                        // uploads get distinct files unless they start in the same millisecond.
                        String newfilename = XFileUtil.getImageDownloadDir(x.app()) + System.currentTimeMillis() + ".jpg";
                        XImageUtil.ratioAndGenThumb(imageEntity.getOriginalPath(), newfilename, 512, false);
                        file = new File(newfilename);
                    } catch (Exception e){
                        // On any failure, file still points at the original, which is uploaded as
                        // is.
                        e.printStackTrace();
                    }
                }

                RequestParams requestParams = new RequestParams(ConstHost.getUrlAll("home/uplode"));
                requestParams.setMultipart(true);
                requestParams.addBodyParameter("image", file);

                try {
                    requestParams.addBodyParameter("image", new FileInputStream(file), "application/octet-stream");
                } catch (FileNotFoundException e) {

                }

                call = org.xutils.x.http().post(requestParams, new Callback.ProgressCallback<String>() {
                    @Override
                    public void onWaiting() {

                    }

                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // Truncated percentage, for example 300 of 1200 bytes gives 0.25 * 100 =
                        // 25.
                        progressCallback.onProgress((int) ( current * 1.d / total * 100));
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.d("上传文件" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Any code other than 0 shows the server's msg as a toast, and
                            // onSuccess is not called.
                            if (jsonObject.optInt("code") == 0){
                                // Expects data.image[0].url; if a level is missing, an opt call
                                // returns null, the next call throws NullPointerException, and the
                                // catch below reports the failure.
                                progressCallback.onSuccess(jsonObject.optJSONObject("data").optJSONArray("image").optJSONObject(0).optString("url"));
                            } else {
                                XToastUtil.showToast(x.app(),jsonObject.optString("msg"));
                            }
                        } catch (Exception e) {
                            LogUtil.e("上传失败", e);
                            XToastUtil.showToast(x.app(),"上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtil.e("上传失败", ex);
                        XToastUtil.showToast(x.app(),"上传失败");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        // xUtils calls this once the request ends, whether it succeeded, failed or
                        // was cancelled, so the caller gets one final signal.
                        progressCallback.onFinished();
                    }
                });
            }
        });
        thread.start();

    }

    @Override
    public void onStop() {
        if (call != null){
            call.cancel();
        }
    }

}
