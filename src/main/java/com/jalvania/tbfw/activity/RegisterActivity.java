/*
 * Registers an account by phone through a data-bound form whose fields live in one UserInfoEntity.
 * The register button checks the fields in order and stops at the first empty or invalid one with
 * a toast. Requests go out through x.user(), and their outcomes come back as events on the default
 * EventBus. A successful SMS-code event starts a 60-second countdown: a Timer task ticks every
 * second off the UI thread and posts to a Handler, which updates or restores the get-code button
 * on the UI thread.
 */
package com.jalvania.tbfw.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.jalvania.tbfw.BaseActivity;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.databinding.ActivityRegisterBinding;
import com.jalvania.tbfw.entity.EventEntity;
import com.jalvania.tbfw.entity.UserInfoEntity;
import com.jalvania.tbfw.factory.HomeFactory;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.member.MemberManager;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {
    private ActivityRegisterBinding binding;
    /**
     * Set as the binding's user in onCreate and read back through binding.getUser() in onClick.
     */
    private UserInfoEntity userInfoEntity = new UserInfoEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        super.onCreate(savedInstanceState);
        binding.setUser(userInfoEntity);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_register:
                if (TextUtils.isEmpty(binding.getUser().userName)) {
                    XToastUtil.showToast(this, getString(R.string.input_name));
                    return;
                }

                // The password needs at least 6 characters: "12345" is rejected and "123456"
                // passes.
                if (TextUtils.isEmpty(binding.getUser().password) || binding.getUser().password.length()<6) {
                    XToastUtil.showToast(this, getString(R.string.input_pwd));
                    return;
                }

                if (TextUtils.isEmpty(binding.getUser().mobile)) {
                    XToastUtil.showToast(this, getString(R.string.input_mobile));
                    return;
                }

                if (TextUtils.isEmpty(binding.getUser().code)) {
                    XToastUtil.showToast(this, getString(R.string.input_code));
                    return;
                }

                if (TextUtils.isEmpty(binding.getUser().code)) {
                    XToastUtil.showToast(this, getString(R.string.input_code));
                    return;
                }

                if (!binding.isAgree.isChecked()) {
                    XToastUtil.showToast(this, getString(R.string.PleaseAgree));
                    return;
                }

                // The loading dialog is created here and handed to the register call. Success is
                // reported by the UserInfoEntity event below, not by a return value.
                x.user().register(this, MemberManager.CodeType.REG_MOBILE, binding.getUser(), CustomDialogUtil.showLoadDialog(this, "正在注册..."));

                break;
            case R.id.btn_login:
                finish();
                break;
            case R.id.getcode:
                if (TextUtils.isEmpty(binding.getUser().mobile)) {
                    XToastUtil.showToast(this, getString(R.string.input_mobile));
                    return;
                }
                // Only the mobile number is needed to ask for a code; the countdown waits for the
                // "smsCode" event.
                x.user().getVerificationCode(this, MemberManager.CodeType.REG_MOBILE,
                        binding.getUser().mobile);
                break;
            case R.id.btn_agreement:
                HomeFactory.getUserAgree(this, new XCallback.XCallbackString(){
                    @Override
                    public void onSuccess(String content) {
                        // The fetched content is used as the page URL for WebActivity.
                        startActivity(new Intent(RegisterActivity.this, WebActivity.class).putExtra("title", "用户协议").putExtra("url", content));

                    }

                    @Override
                    public void onFinished() {

                    }
                });

                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEntity user) {
        // Only the REG_MOBILE event closes this screen; other UserInfoEntity events are ignored.
        if (user.event_type == UserInfoEntity.Event.EVENT_REG_MOBILE) {
            XToastUtil.showToast(this, "注册成功");
            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity eventEntity) {
        if (eventEntity.type == "smsCode") {
            // requestCode 0 restarts the countdown at 60; any other code shows the event's msg
            // instead.
            if (eventEntity.requestCode == 0) {
                secondsLeft = 60;
                start();
            } else {
                XToastUtil.showToast(this, eventEntity.msg);
            }
        }
    }

    TimerTask timerTask;
    /**
     * One Timer serves every countdown and is cancelled only in onDestroy.
     */
    Timer timer = new Timer();
    private int secondsLeft = 60;

    /**
     * Created while the activity is constructed on the UI thread, so handleMessage runs there and
     * may touch views, which the timer thread may not.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Starting from 60, the first tick, one second after start, shows 59. The 60th
                    // tick brings secondsLeft to 0 and calls stop, which re-enables the button and
                    // cancels the task.
                    if (secondsLeft <= 0) {
                        stop();
                        break;
                    } else {
                        binding.getcode.setText(secondsLeft + "秒");
                    }
                    break;
            }
        }
    };

    private void start() {
        binding.getcode.setText(secondsLeft + "秒");
        binding.getcode.setEnabled(false);
        binding.getcode.setTextColor(getResources().getColor(R.color.colorTextGray));
        timerTask = new MyTimerTask();
        // First tick after 1000 ms, then one every 1000 ms.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void stop() {
        binding.getcode.setText(getString(R.string.getCode));
        binding.getcode.setEnabled(true);
        binding.getcode.setTextColor(getResources().getColor(R.color.colorPrimaryDark2));
        timerTask.cancel();

    }

    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // 需要做的事:发送消息
            secondsLeft--;
            // secondsLeft changes on the timer thread, but the new value appears only when the
            // handler processes message 1.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the Timer thread so no tick posts to the handler once the screen is gone.
        timer.cancel();

    }

}
