/*
 * Step after adding a card, when a payment password is to be set. It receives mobile, cardCode and
 * name from the launching intent and lets the user request an SMS code to that mobile through
 * user/bank/send. Submit forwards all of them, plus the typed code, to UpdatePayPwdActivity with
 * type 0, and the code is not checked on this screen. The submit button stays disabled while the
 * code field is empty.
 */
package com.jalvania.tbfw.activity.my.measure;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.utils.TimeCountUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

//添加银行卡后，设置支付密码 第一步
public class GetVerificationCodeActivity extends BaseActivity implements TextWatcher {
    /**
     * These "" defaults are overwritten in onCreate by getStringExtra, which yields null for any
     * extra the intent lacks.
     */
    private String mobile = "";
    private String cardCode = "";
    private String name = "";

    protected EditText etCode;
    protected TextView tvCode;
    protected Button btNext;
    private TimeCountUtil mTimeCountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_get_verification_code);
        super.onCreate(savedInstanceState);
        initView();
        // The extras are read after initView; nothing in initView uses them, and they are needed
        // only on click.
        mobile = getIntent().getStringExtra("mobile");
        cardCode = getIntent().getStringExtra("cardCode");
        name = getIntent().getStringExtra("name");
    }

    private void initView() {
        etCode = (EditText) findViewById(R.id.edit_code);
        tvCode = (TextView) findViewById(R.id.tv_getcode);
        btNext = (Button) findViewById(R.id.btn_sumbit);
        mTimeCountUtil = new TimeCountUtil(this, 60000, 1000, tvCode);
        etCode.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels the countdown helper created in initView.
        mTimeCountUtil.cancel();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_sumbit:
                // This screen stays open after launching the next one, unlike CodePayPwdActivity,
                // which finishes.
                startActivity(new Intent(GetVerificationCodeActivity.this, UpdatePayPwdActivity.class)
                        .putExtra("name", name)
                        .putExtra("mobile", mobile)
                        .putExtra("cardCode", cardCode)
                        .putExtra("verCode", etCode.getText().toString())
                        .putExtra("type",0)
                );
                break;
            case R.id.tv_getcode://获取验证码
                // The code is sent to the mobile from the intent; the countdown starts only when
                // the server answers code 0, and its message is toasted either way.
                getCode(mobile);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean isEmpty = TextUtils.isEmpty(etCode.getText());
        if (isEmpty)
            btNext.setEnabled(false);
        else
            btNext.setEnabled(true);

    }

    //获取验证码
    private void getCode(String phone) {

        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("mobile", phone);

        x.http().get(this, "user/bank/send", paramsMap, new XCallback.XCallbackEntity<String>() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 0)
                    mTimeCountUtil.start();
                XToastUtil.showToast(GetVerificationCodeActivity.this, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
