/*
 * Previews an exported sign-up sheet for one item in a WebView and lets the user save it. The
 * preview URL is built from the "type" and "id" extras, with the uid and token from x.user()
 * appended as query parameters. Tapping the right button calls load, which sends the same id and
 * type to user/sign/export. When the JSON code is 0, load passes the "data" string to
 * UploadFileFactory.uploadFile.
 */
package com.jalvania.tbfw.activity.my.release;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.factory.UploadFileFactory;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.utils.WebViewUtils;
import com.jalvania.tbfw.x;

import org.json.JSONObject;

/**
 * @desc:导出报名表
 */
public class ExportEntryActivity extends BaseActivity {

    protected TextView btnRight;
    private String id;
    private String type;

    private WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_export_entry);
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("保存");
        btnRight.setOnClickListener(this);

        webview = (WebView) findViewById(R.id.webview);
        WebViewUtils.seWebSettingst(webview);
        // Applied after the shared settings so it takes effect; it lets the page's viewport or a
        // wide layout width decide the rendering width.
        webview.getSettings().setUseWideViewPort(true);
        // Values are joined straight into the query string; a missing extra appears there as the
        // text null.
        webview.loadUrl(ConstHost.getUrlAll("user/sign/exportview") + "?type=" + type + "&id=" + id + "&uid=" + x.user().getUserInfo().uid + "&token=" + x.user().getUserInfo().token);
    }

    private void load() {
        ParamsMap params = new ParamsMap();
        params.put("id",id);
        params.put("type", type);
        // Sends id and type through ParamsMap rather than in the URL string, with a callback that
        // receives the raw JSON.
        x.http().get(this, ConstHost.getHostUrl() + "user/sign/export", params, new XCallback.XCallbackJson() {
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(JSONObject data) {
                // optInt returns 0 when "code" is absent, so a response without a code is treated
                // the same as code 0.
                if (data.optInt("code") == 0) {
                    // optString returns an empty string when "data" is absent, and that empty
                    // string is still passed to uploadFile.
                    UploadFileFactory.uploadFile(ExportEntryActivity.this,data.optString("data"));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right:
                load();
                break;
        }
    }
}
