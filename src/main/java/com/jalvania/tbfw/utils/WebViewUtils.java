/*
 * Configures a WebView for app pages: DOM storage, an 8 MB application cache in a private
 * directory, JavaScript, zoom and a wide viewport. It also installs a client that opens every
 * clicked link in the same view instead of handing it to another app.
 */
package com.jalvania.tbfw.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtils {

    public static void seWebSettingst(WebView webView) {
        WebSettings webseting = webView.getSettings();
        //开启dom storage api功能
        webseting.setDomStorageEnabled(true);
        //H5 缓存机制大小
        webseting.setAppCacheMaxSize(8 * 1024 * 1024);
        //缓存存放路径
        String appCacheDir = webView.getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        // getDir creates the directory if needed, so the path exists before the cache uses it.
        webseting.setAppCachePath(appCacheDir);
        webseting.setDefaultTextEncodingName("UTF-8");//设置编码格式
        //设置webView是否允许访问文件数据。
        webseting.setAllowFileAccess(true);
        //启用应用程序缓存API
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webseting.setDomStorageEnabled(true);
        webseting.setJavaScriptEnabled(true);
        webseting.setSupportZoom(true); //支持缩放
        webseting.setUseWideViewPort(true);
        // Together with wide viewport, this makes pages open zoomed out to fit the screen width.
        webseting.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading here and returning true keeps navigation inside this WebView.
                view.loadUrl(url);
                return true;//在当前WebView中加载链接
            }

        });
    }

}
