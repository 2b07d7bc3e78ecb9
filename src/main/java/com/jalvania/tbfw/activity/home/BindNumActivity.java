/*
 * Links a mobile number to an account whose id and type arrive as the intent extras "id" and
 * "type". The user first requests a verification code for the entered number. A countdown on the
 * get-code view starts only after that request succeeds. The bind button then sends the number,
 * the code, the id and the type to HomeFactory.getBingNum.
 */
package com.jalvania.tbfw.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.factory.HomeFactory;
import com.jalvania.tbfw.utils.TimeCountUtil;
import com.jalvania.tbfw.utils.XToastUtil;

public class BindNumActivity extends BaseActivity {
    protected EditText etMobile;
    protected EditText etCode;
    protected TextView tvGetCode;
    protected Button btnBind;
    private String openId;
    private String type;
    private TimeCountUtil mTimeCountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_num);
        super.onCreate(savedInstanceState);

        // Both extras must be non-empty. If either is missing, onCreate returns before initView,
        // and the view fields and timer stay unset.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id")) && !TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            openId = getIntent().getStringExtra("id");
            type = getIntent().getStringExtra("type");
        } else {
            return;
        }
        initView();
    }

    private void initView() {
        this.etMobile = (EditText) this.findViewById(R.id.et_mobile);
        this.etCode = (EditText) this.findViewById(R.id.et_code);
        this.tvGetCode = (TextView) this.findViewById(R.id.tv_getCode);
        this.btnBind = (Button) this.findViewById(R.id.btn_bind);

        // The timer takes 59000 and 1000 and drives tvGetCode. It is only created here and only
        // started from getBingCode's onSuccess.
        mTimeCountUtil = new TimeCountUtil(this, 59000, 1000, tvGetCode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_getCode:
                // A code is requested only for a non-empty mobile field. The number is not
                // otherwise validated here.
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    XToastUtil.showToast(this, getString(R.string.input_mobile));
                    return;
                }

                HomeFactory.getBingCode(this, etMobile.getText().toString(), new com.jalvania.tbfw.utils.Callback<Integer>() {

                    @Override
                    public void onSuccess(Integer result) {
                        mTimeCountUtil.start();
                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
            // Binding requires both a mobile number and a code. openId and type come from the
            // intent as checked in onCreate.
            case R.id.btn_bind:
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    XToastUtil.showToast(this, getString(R.string.input_mobile));
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    XToastUtil.showToast(this, getString(R.string.input_code));
                    return;
                }

                HomeFactory.getBingNum(this, etMobile.getText().toString(), etCode.getText().toString(), openId, type);
                break;
            default:
                break;
        }
    }
}
