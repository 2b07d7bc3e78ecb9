/*
 * One screen handles three pay-password flows, picked by the "type" extra. Type 0 adds a bank
 * card, type 1 sets a pay password and type 2 changes it. PayPwdEditText calls onFinish with each
 * completed entry, and the handler routes it using type plus two state flags. For type 0, a single
 * entry is posted to "user/bank/create" along with the card details from the extras. Type 1
 * collects two entries and posts them to "user/paypass/set". Type 2 first posts the old password
 * to "user/paypass/check" and, once verifyOk is true, collects two new entries the same way as
 * type 1. A successful set broadcasts an EventEntity over EventBus, and a successful card creation
 * goes through MyApp.toMy. Every response clears the box.
 */
package com.jalvania.tbfw.activity.my.measure;

import android.os.Bundle;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.MyApp;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.EventEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.view.PayPwdEditText;
import com.jalvania.tbfw.x;

import org.greenrobot.eventbus.EventBus;

/**
 * 更改支付密码
 */
public class UpdatePayPwdActivity extends BaseActivity {

    private PayPwdEditText payPwdEditText;
    /**
     * Stays -1 when the extra is missing. setHintMsg then shows the set-password text, but
     * onFinish has no branch for -1, so entries do nothing.
     */
    private int type = -1;//0添加银行卡，1设置支付密码,2修改支付密码
    private TextView tvHint;
    private TextView tvTitle;
    /**
     * Spaces are stripped when this is read, e.g. "6222 0000" becomes "62220000".
     */
    private String cardCode = "";
    private String verCode = "";
    private String name = "";
    private String mobile = "";
    private String password = "";
    private String repassword = "";
    /**
     * True while the next entry is the first of a pair. It flips after every entry, so after the
     * second entry the next one starts a new pair.
     */
    private boolean firstInput = true;
    /**
     * Set only by the checkPassword response. Once true, it stays true for the life of the
     * activity, and later entries go to the two-entry flow.
     */
    private boolean verifyOk = false;//校验密码是否通过

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_pay_pwd);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        payPwdEditText = (PayPwdEditText) findViewById(R.id.ppe_pwd);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        if (getIntent() != null) {
            if (getIntent().hasExtra("type")) {
                type = getIntent().getIntExtra("type", -1);
            } else {
                type = -1;
            }
            if (getIntent().hasExtra("cardCode")) {
                cardCode = getIntent().getStringExtra("cardCode").replace(" ", "");
            } else {
                cardCode = "";
            }
            if (getIntent().hasExtra("verCode")) {
                verCode = getIntent().getStringExtra("verCode");
            } else {
                verCode = "";
            }
            if (getIntent().hasExtra("name")) {
                name = getIntent().getStringExtra("name");
            } else {
                name = "";
            }
            if (getIntent().hasExtra("mobile")) {
                mobile = getIntent().getStringExtra("mobile");
            } else {
                mobile = "";
            }
        } else {
            type = -1;
        }
        setHintMsg();
        payPwdEditText.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.color999999, R.color.color999999, 20);
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                if (type == 0) {
                    addCard(cardCode, verCode, mobile, name, str);
                } else if (type == 1) {
                    // The first entry is kept and the box is cleared for the confirmation. The two
                    // entries are not compared here, and both are sent to setPsd.
                    if (firstInput) {
                        password = str;
                        tvHint.setText("请再次输入支付密码，以确保安全");
                        payPwdEditText.clearText();
                        // `firstInput ? false : true` is plain negation.
                        firstInput = firstInput ? false : true;
                    } else {
                        repassword = str;
                        firstInput = firstInput ? false : true;
                        // The type string "1" or "2" matches the screen type and goes to the
                        // server as the "type" parameter.
                        setPsd(password, repassword, "1");
                    }
                } else if (type == 2) {
                    if (verifyOk) {
                        if (firstInput) {
                            password = str;
                            tvHint.setText("请再次输入新的支付密码，以确保安全");
                            payPwdEditText.clearText();
                            firstInput = firstInput ? false : true;
                        } else {
                            repassword = str;
                            firstInput = firstInput ? false : true;
                            setPsd(password, repassword, "2");
                        }
                    } else {
                        // Until the old password is verified, each completed entry is sent as the
                        // old password.
                        checkPassword(str);
                    }
                }
            }
        });
    }

    /**
     * Picks the hint and the title for each type. Any value other than 0, 1 or 2 gets the
     * set-password texts.
     */
    private void setHintMsg() {
        String hint;
        String title;
        if (type == 0) {
            hint = "请输入支付密码，以验证身份";
            title = "添加银行卡";
        } else if (type == 1) {
            hint = "请设置支付密码，以确保安全";
            title = "设置支付密码";
        } else if (type == 2) {
            hint = "请输入原始支付密码，以验证身份";
            title = "修改支付密码";
        } else {
            hint = "请设置支付密码，以确保安全";
            title = "设置支付密码";
        }
        tvHint.setText(hint);
        setTitle(title);
    }

    //添加银行卡
    private void addCard(String card, String code, String mobile, String name, String pwd) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("card", card);
        paramsMap.put("code", code);
        paramsMap.put("mobile", mobile);
        paramsMap.put("name", name);
        paramsMap.put("pass", pwd);
        // No TypeReference is given, and the callback uses only code and msg.
        x.http().post(this, "user/bank/create", paramsMap, new XCallback.XCallbackEntity<String>() {
            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String msg, String data) {
                // The box is cleared whatever the outcome, so the user can re-enter after a
                // failure.
                payPwdEditText.clearText();
                XToastUtil.showToast(UpdatePayPwdActivity.this, msg);
                if (code == 0) {
                    // On code 0, the app moves to the My page and this screen closes. On other
                    // codes, the screen stays open with the message shown.
                    MyApp.toMy();
                    finish();
                }
            }
        });
    }

    //设置支付密码
    private void setPsd(String password, String repassword, String type) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", type);
        paramsMap.put("password", password);
        paramsMap.put("repassword", repassword);
        x.http().post(this, "user/paypass/set", paramsMap, new XCallback.XCallbackEntity<String>() {
            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String msg, String data) {
                payPwdEditText.clearText();
                XToastUtil.showToast(UpdatePayPwdActivity.this, msg);
                if (code == 0) {
                    finish();
                    // The event with type "update_xixian" is posted so that EventBus subscribers
                    // can react to the new password.
                    EventEntity eventEntity = new EventEntity();
                    eventEntity.type = "update_xixian";
                    EventBus.getDefault().post(eventEntity);
                }
            }
        });
    }

    //校验原始支付密码
    private void checkPassword(String pwd) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("pass", pwd);
        x.http().post(this, "user/paypass/check", paramsMap, new XCallback.XCallbackEntity<String>() {
            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onSuccess(int code, String msg, String data) {
                // On failure, verifyOk is reset and the server message is shown, so the next entry
                // is checked again as the old password.
                payPwdEditText.clearText();
                if (code == 0) {
                    verifyOk = true;
                    // After a successful check, the next two entries are treated as the new
                    // password and its confirmation.
                    tvHint.setText("请输入新的支付密码，以确保安全");
                } else {
                    verifyOk = false;
                    XToastUtil.showToast(UpdatePayPwdActivity.this, msg);
                }
            }
        });
    }

}
