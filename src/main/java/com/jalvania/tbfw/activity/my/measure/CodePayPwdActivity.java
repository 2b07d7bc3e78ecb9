/*
 * Verifies the user with an SMS code before the payment password is changed, showing the login
 * name masked as the phone number. The code button asks user/paypass/sendmodi to send a code. On
 * success it shows the hint row, hides the code info text and starts the countdown helper on
 * tvCode. Next is enabled only while the code field is non-empty and sends the code to
 * user/paypass/verify. Code 0 opens UpdatePayPwdActivity with type 2 and closes this screen, and
 * any other code toasts the server message.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.utils.TimeCountUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

//付款管理-》修改支付密码
public class CodePayPwdActivity extends BaseActivity implements TextWatcher {

    protected TextView tvMobile;
    protected EditText etCode;
    protected TextView tvCode;
    protected Button btNext;
    private TimeCountUtil mTimeCountUtil;
    protected LinearLayout llHint;
    protected TextView tvCodeInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_code_pay_pwd);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        etCode = (EditText) findViewById(R.id.et_code);
        tvCode = (TextView) findViewById(R.id.tv_code);
        btNext = (Button) findViewById(R.id.bt_next);
        // The countdown helper is bound to tvCode; it is started only after a successful send and
        // cancelled in onDestroy.
        mTimeCountUtil = new TimeCountUtil(this, 60000, 1000, tvCode);
        etCode.addTextChangedListener(this);
        llHint = (LinearLayout) findViewById(R.id.ll_hint);
        // This runs before tvCodeInfo is looked up, which is harmless because hintMobile touches
        // only tvMobile, and that is assigned above.
        hintMobile(x.user().getUserInfo().getLogin_name());
        tvCodeInfo = (TextView) findViewById(R.id.tv_code_info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels the helper created in initView, so the field is not null here.
        mTimeCountUtil.cancel();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_code://获取验证码
                getVerification();
                break;
            case R.id.bt_next:
                verify(etCode.getText().toString());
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
        boolean isEmpty = etCode.getText().toString().equals("");
        if (isEmpty)
            btNext.setEnabled(false);
        else
            btNext.setEnabled(true);
    }

    //隐藏手机号
    private void hintMobile(String number) {
        // A null name, or one of six characters or fewer, returns early and leaves tvMobile with
        // its layout text.
        if (TextUtils.isEmpty(number) || number.length() <= 6) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            // Indices 3 to 6, four characters in all, are masked: "12345678901" becomes
            // "123****8901", and a seven-character "1234567" becomes "123****".
            if (i >= 3 && i <= 6) {
                sb.append('*');
            } else {
                sb.append(c);
            }
        }

        tvMobile.setText(sb.toString());
    }

    //获取验证码
    private void getVerification() {
        ParamsMap paramsMap = new ParamsMap();

        x.http().get(this, "user/paypass/sendmodi", paramsMap, new XCallback.XCallbackEntity<String>() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 0) {
                    llHint.setVisibility(View.VISIBLE);
                    mTimeCountUtil.start();
                    tvCodeInfo.setVisibility(View.GONE);
                }
                // The server message is toasted on both success and failure.
                XToastUtil.showToast(CodePayPwdActivity.this, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                // No type reference is supplied; only code and msg are read from this reply.
                return null;
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void verify(String code) {
        ParamsMap paramsMap = new ParamsMap();
        // The code is sent as typed, with no trimming or length check.
        paramsMap.put("code", code);

        x.http().get(this, "user/paypass/verify", paramsMap, new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    // Type 2 marks entry after SMS verification; PaymentsMangerActivity opens the
                    // same screen with 1 and GetVerificationCodeActivity with 0.
                    startActivity(new Intent(CodePayPwdActivity.this, UpdatePayPwdActivity.class).putExtra("type", 2));
                    finish();
                } else
                    XToastUtil.showToast(CodePayPwdActivity.this, msg);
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
