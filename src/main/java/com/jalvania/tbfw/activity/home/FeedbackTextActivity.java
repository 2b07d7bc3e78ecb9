/*
 * Second step of feedback. It receives the "uuid" produced by the voice step and prefills the name
 * and mobile fields from getUserInfo's name and login name. Submitting requires both fields to be
 * non-empty and then passes the mobile number, uuid and name to HomeFactory.submitAdvice.
 */
package com.jalvania.tbfw.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.factory.HomeFactory;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.view.Toolbar;
import com.jalvania.tbfw.x;

public class FeedbackTextActivity extends BaseActivity {
    protected TextView btnRight;
    protected EditText etName;
    protected EditText etMobile;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_text);
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and the value is passed to
        // submitAdvice as it is.
        uuid = getIntent().getStringExtra("uuid");
        initView();
        // The fields are filled after initView, because the EditTexts are looked up there.
        etName.setText(x.user().getUserInfo().getName());
        etMobile.setText(x.user().getUserInfo().getLogin_name());
    }

    private void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        etName = (EditText) findViewById(R.id.et_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);

        btnRight.setText("提交");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right:
                // Validation runs in a fixed order, name first and then mobile, and the first
                // empty field stops the submit with its own toast.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    XToastUtil.showToast(this, "请输入用户名称");
                    return;
                }
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    XToastUtil.showToast(this, "请输入联系电话");
                    return;
                }

                HomeFactory.submitAdvice(this, etMobile.getText().toString(), uuid, etName.getText().toString());
                break;
            default:
                break;
        }
    }
}
