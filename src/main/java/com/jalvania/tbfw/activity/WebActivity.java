package com.jalvania.tbfw.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.utils.WebViewUtils;

/**
 * 网页：extra "url" 为网址时打开网页，否则按 html 内容显示（如用户协议）；extra "title" 为标题
 */
public class WebActivity extends BaseActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(R.id.webView);
        if (getIntent().getStringExtra("title") != null) {
            setTitle(getIntent().getStringExtra("title"));
        }
        WebViewUtils.seWebSettingst(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            webView.loadUrl(url);
        } else {
            // Anything else, including a null extra, is loaded as HTML text with no base URL.
            webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        }
    }
}
