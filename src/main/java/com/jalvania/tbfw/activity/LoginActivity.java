/*
 * Login screen. It reads the phone number and password, checks that neither is empty, and calls
 * x.user() for a mobile-number login. Other buttons start a third-party login, open registration,
 * or open the forgot-password screen. An EVENT_LOGIN user event from EventBus closes the screen,
 * and MainActivity is opened first unless the intent marks the logout as automatic.
 */
package com.jalvania.tbfw.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityLoginBinding;
import com.jalvania.tbfw.entity.UserInfoEntity;
import com.jalvania.tbfw.manager.member.MemberManager;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    private ActivityLoginBinding binding;
    private UserInfoEntity userInfoEntity = new UserInfoEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                // The phone number is trimmed but the password is taken as typed, so spaces in a
                // password are kept.
                userInfoEntity.loginName = binding.etMobile.getText().toString().trim();
                userInfoEntity.password = binding.etPwd.getText().toString();
                if (TextUtils.isEmpty(userInfoEntity.loginName)) {
                    XToastUtil.showToast(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(userInfoEntity.password)) {
                    XToastUtil.showToast(this, "请输入密码");
                    return;
                }
                // The same entity object is reused on every attempt, and its fields are
                // overwritten on each click.
                x.user().login(this, MemberManager.LoginType.MOBILE_NO, userInfoEntity);
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_qq://第三方登录
                // Third-party logins pass only the login type, with no entity.
                x.user().login(this, MemberManager.LoginType.QQ);
                break;
            case R.id.btn_wx:
                x.user().login(this, MemberManager.LoginType.WX);
                break;
            case R.id.btn_sina:
                x.user().login(this, MemberManager.LoginType.SINA);
                break;
            case R.id.btn_forget://忘记密码
                // The current phone text is passed along so FindPasswordActivity can pre-fill it;
                // an empty field passes an empty string.
                startActivity(new Intent(this, FindPasswordActivity.class).putExtra("title", "忘记密码")
                        .putExtra("phone", binding.etMobile.getText().toString().trim()));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEntity user) {
        if (user.event_type == UserInfoEntity.Event.EVENT_LOGIN) {
            //主动退出时首页已关闭，登录后重新打开
            if (!getIntent().getBooleanExtra("isAutoOut", false)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
