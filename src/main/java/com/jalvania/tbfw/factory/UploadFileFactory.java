/*
 * Downloads a file from a URL into the app's download directory with a horizontal progress dialog,
 * then asks the system to open the saved file as an Excel spreadsheet. The dialog is held in a
 * static field: the xUtils callback creates it in onStarted, updates it in onLoading and dismisses
 * it on success or error.
 */
package com.jalvania.tbfw.factory;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvania.tbfw.utils.XFileUtil;
import com.jalvania.tbfw.utils.XToastUtil;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UploadFileFactory {


    /**
     * Shared by all downloads, so a download started while another runs replaces the reference,
     * and the first one's callbacks then act on the newer dialog.
     */
    private static ProgressDialog progressDialog;//进度条


    /**
     * TODO 文件导出下载
     */
    public static void uploadFile(final Context context, String fileUrl) {
        RequestParams paramser = new RequestParams(fileUrl);

        // A null URL stops with a toast before any save path is built.
        if (fileUrl == null) {
            XToastUtil.showToast(context, "导出失败");
            return;
        }
        paramser.setSaveFilePath(XFileUtil.getFileDownloadDir(context) + "/导出" + fileUrl.substring(fileUrl.lastIndexOf("/"), fileUrl.length()));//本地保存路径
        paramser.setAutoRename(true);
        x.http().get(paramser, new Callback.ProgressCallback<File>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The failure toast appears only if the dialog was showing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    XToastUtil.showToast(context, "下载失败");
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(File file) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                XToastUtil.showToast(context, "文件保存到" + file.getPath());
                Intent intent = new Intent();
                // NEW_TASK lets a non-Activity context start the viewer.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "application/vnd.ms-excel");
                context.startActivity(intent);

            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Scales bytes to 0..100; for example, 512 of 2048 bytes gives 25.
                progressDialog.setProgress((int) (current * 100f / total));
            }

            @Override
            public void onStarted() {
                progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("正在下载中...");
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
                progressDialog.show();
            }
        });
    }
}
