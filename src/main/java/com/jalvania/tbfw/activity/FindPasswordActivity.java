/*
 * Password reset by phone number. It binds a UserInfoEntity to the layout, validates input on
 * button clicks, and calls x.user() to request a code or submit the reset. Results come back over
 * EventBus: an "smsCode" event starts a 60-second countdown on the code button or shows an error,
 * and a find-password user event closes the screen. Registration in onCreate is paired with
 * unregistration in onDestroy, so the bus never holds this activity after it is destroyed.
 */
package com.jalvania.tbfw.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityFindPasswordBinding;
import com.jalvania.tbfw.entity.EventEntity;
import com.jalvania.tbfw.entity.UserInfoEntity;
import com.jalvania.tbfw.manager.member.MemberManager;
import com.jalvania.tbfw.utils.TimeCountUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码 / 修改密码：手机号 + 验证码 + 新密码
 */
public class FindPasswordActivity extends BaseActivity {
    private ActivityFindPasswordBinding binding;
    private UserInfoEntity userInfoEntity = new UserInfoEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // DataBindingUtil.setContentView triggers onContentChanged, so the toolbar is already
        // found when setTitle runs below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_password);
        super.onCreate(savedInstanceState);
        // The title is replaced only when the "title" extra is non-empty; otherwise the existing
        // title stays.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            setTitle(getIntent().getStringExtra("title"));
        }
        // The "phone" extra pre-fills the number; with no extra, loginName stays null, which the
        // click checks treat as empty.
        userInfoEntity.loginName = getIntent().getStringExtra("phone");
        binding.setUser(userInfoEntity);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_GetCode:
                // Requesting a code also needs a phone number; without one, the click stops with a
                // toast.
                if (TextUtils.isEmpty(binding.getUser().loginName)) {
                    XToastUtil.showToast(this, getString(R.string.input_mobile));
                    return;
                }
                x.user().getVerificationCode(this, MemberManager.CodeType.FIND_PWD_MOBILE,
                        binding.getUser().loginName);
                break;
            case R.id.btnshowPwd://显示/隐藏密码
                // The current transformation decides the toggle: masked text becomes plain, and
                // anything else becomes masked.
                if (binding.etPwd.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    binding.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // After the toggle, the cursor goes back to the end of the text.
                binding.etPwd.setSelection(binding.etPwd.getText().length());
                break;
            case R.id.btn_Submit:
                if (TextUtils.isEmpty(binding.getUser().loginName)) {
                    XToastUtil.showToast(this, getString(R.string.input_mobile));
                    return;
                }

                if (TextUtils.isEmpty(binding.getUser().code)) {
                    XToastUtil.showToast(this, getString(R.string.input_code));
                    return;
                }

                // Null, empty or short passwords are rejected, e.g. "12345" shows the input_pwd
                // toast and nothing is sent.
                if (TextUtils.isEmpty(binding.getUser().password) || binding.getUser().password.length() < 6) {
                    XToastUtil.showToast(this, getString(R.string.input_pwd));
                    return;
                }

                // The screen stays open until an EVENT_FIND_PWD_MOBILE user event arrives in
                // onEvent.
                x.user().findPassword(this, binding.getUser());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEntity user) {
        // User events of any other type are ignored here.
        if (user.event_type == UserInfoEntity.Event.EVENT_FIND_PWD_MOBILE) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity eventEntity) {
        // Only "smsCode" events matter here; requestCode 0 counts as success.
        if (TextUtils.equals(eventEntity.type, "smsCode")) {
            if (eventEntity.requestCode == 0) {
                // Total 60000 ms in 1000 ms ticks, with btnGetCode handed to TimeCountUtil.
                new TimeCountUtil(this, 60000, 1000, binding.btnGetCode).start();
            } else {
                // Any non-zero requestCode shows the message carried by the event.
                XToastUtil.showToast(this, eventEntity.msg);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in onCreate, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
