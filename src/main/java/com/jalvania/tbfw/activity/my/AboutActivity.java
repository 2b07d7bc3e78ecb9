/*
 * Shows the installed version name. The check button runs an update check behind a loading dialog,
 * and the dialog closes when the check's callback returns.
 */
package com.jalvania.tbfw.activity.my;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.AppUpdateInfo;
import com.elvatra.AutoUpdate;
import com.elvatra.CPCheckUpdateCallback;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XAppUtil;

public class AboutActivity extends BaseActivity {
    private TextView tvVersion;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
        tvVersion= (TextView) findViewById(R.id.tv_version);
        // The version name is read from the package info of this app at runtime.
        tvVersion.setText("当前版本:"+ XAppUtil.getPackageInfo(this).versionName);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_check:
                // The dialog field is replaced on every click, and the callback dismisses
                // whichever dialog was stored last.
                dialog=CustomDialogUtil.showLoadDialog(this,"正在检查更新...");
                dialog.show();
                AutoUpdate.cpUpdateCheck(this, new CPCheckUpdateCallback() {
                    @Override
                    public void onCheckUpdateCallback(AppUpdateInfo appUpdateInfo) {
                        // The dialog is dismissed for any callback result; appUpdateInfo itself is
                        // not read here.
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
