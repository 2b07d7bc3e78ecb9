/*
 * Keeps the signed-in member in one in-memory UserInfoEntity and mirrors it into
 * SharedPreferences. The single instance is built by registerInstance, and its constructor first
 * reloads the saved entity. The login, register and refresh callbacks replace userInfo from server
 * replies, tag it with an event type, post it on EventBus and save it. logOut swaps in an empty
 * entity, opens LoginActivity and saves that empty state. save and read work as a pair, turning
 * the entity into one Base64 string under the key userInfo in the Info preferences file.
 */
package com.jalvania.tbfw.manager.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.activity.LoginActivity;
import com.jalvania.tbfw.entity.EventEntity;
import com.jalvania.tbfw.entity.UserInfoEntity;
import com.jalvania.tbfw.factory.HomeFactory;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class MemberManagerImpl implements MemberManager {
    private final static Object lock = new Object();
    private static volatile MemberManagerImpl instance;
    /**
     * Starts as whatever read could load, which leaves it null when nothing usable is stored;
     * getUserInfo fills that gap with an empty entity.
     */
    UserInfoEntity userInfo;

    private MemberManagerImpl() {
        // Loading here puts the persisted member in memory as soon as registerInstance has run.
        this.read();
    }

    public static void registerInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MemberManagerImpl();
                }
            }
        }
        x.Ext.setMemberManager(instance);
    }

    @Override
    public void login(final Context context, final LoginType type) {//第三方登录：授权后用 openid 登录
        // The enum constant's name serves as the ShareSDK platform name.
        Platform platform = new Platform(context, type.name());
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // After authorization, the platform's openid and the numeric login type, such as
                // "5" for WX, are passed to HomeFactory.threeLogin.
                HomeFactory.threeLogin(context, (String) res.get("openid"), String.valueOf(type.getValue()));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                XToastUtil.showToast(context, "授权失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        // Starts the platform's authorization; the result arrives only through the listener above,
        // and a cancel is ignored.
        platform.authorize();
    }

    @Override
    public void login(final Context context, final LoginType type, final UserInfoEntity account) {
        login(context, type, account, null);
    }

    @Override
    public void login(final Context context, final LoginType type, final UserInfoEntity account, @Nullable final Dialog pdlg) {
        ParamsMap paramsMap = new ParamsMap();
        // Only login_name and password are sent; the type argument plays no part in this request.
        paramsMap.put("login_name", account.loginName);
        paramsMap.put("password", account.password);

        x.http().post(context, ConstHost.getHostUrl() + "home/login", paramsMap, pdlg, new XCallback.XCallbackEntity<UserInfoEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, UserInfoEntity account) {
                // Folds a missing body into the failure path. A reply with code 0 but no data
                // becomes code 3, and an empty message becomes the default text, so the toast
                // always has something to show.
                if (account == null || code != 0) {
                    code = 3;
                    if (TextUtils.isEmpty(msg)) msg = "登录失败";
                }
                if (code == 0) {
                    // The event type lets EventBus subscribers tell a login apart from the
                    // registration, recovery and refresh posts, which share the UserInfoEntity
                    // type.
                    account.event_type = UserInfoEntity.Event.EVENT_LOGIN;
                    MemberManagerImpl.this.userInfo = account;
                    EventBus.getDefault().post(account);
                    // Persists the new member so that the constructor's read restores it next
                    // time.
                    MemberManagerImpl.this.save();
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<UserInfoEntity>>() {};
            }
        });
    }

    @Override
    public void getVerificationCode(final Context context, CodeType codeType, String phoneNumber) {//获取手机验证码
        // Only REG_MOBILE and FIND_PWD_MOBILE map to a server type; every other CodeType leaves
        // type null.
        String type = null;
        if (codeType == CodeType.REG_MOBILE) {
            type = "reg";
        } else if (codeType == CodeType.FIND_PWD_MOBILE) {
            type = "forgot";
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", type);
        paramsMap.put("mobile", phoneNumber);
        x.http().post(context, ConstHost.getHostUrl() + "home/sendcode", paramsMap, new XCallback.XCallbackEntity() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Success is announced as an EventEntity of type smsCode with requestCode 0,
                // carrying the server message.
                if (code == 0) {
                    EventEntity entity = new EventEntity();
                    entity.type = "smsCode";
                    entity.msg = msg;
                    entity.requestCode = code;
                    EventBus.getDefault().post(entity);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                // No type reference is given because only code and msg from the reply are used
                // here.
                return null;
            }
        });
    }

    @Override
    public void register(final Context context, CodeType codeType, final UserInfoEntity userInfoEntity, @Nullable final Dialog pdlg) {//注册
        ParamsMap paramsMap = new ParamsMap();
        // The phone number is sent as login_name, and the code field fills the codes parameter.
        paramsMap.put("codes", userInfoEntity.code);
        paramsMap.put("login_name", userInfoEntity.mobile);
        paramsMap.put("password", userInfoEntity.password);
        paramsMap.put("username", userInfoEntity.userName);
        paramsMap.put("invite_code", userInfoEntity.invitation);
        x.http().post(context, ConstHost.getHostUrl() + "home/register", paramsMap, pdlg, new XCallback.XCallbackEntity<UserInfoEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, UserInfoEntity data) {
                if (code == 0) {
                    // The reply data becomes the new member, tagged as a mobile registration, then
                    // posted and saved in the same order as login.
                    data.event_type = UserInfoEntity.Event.EVENT_REG_MOBILE;
                    MemberManagerImpl.this.userInfo = data;
                    EventBus.getDefault().post(data);
                    MemberManagerImpl.this.save();
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<UserInfoEntity>>() {};
            }
        });
    }

    @Override
    public void changePassword(String oldpwd, String newPwd) {
    }

    @Override
    public void changePasswordUseCode(String code, String newPwd) {

    }

    @Override
    public void findPassword(final Context context, UserInfoEntity userInfoEntity) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("codes", userInfoEntity.code);
        // Recovery identifies the account by loginName, sent as mobile, while password carries the
        // new password.
        paramsMap.put("mobile", userInfoEntity.loginName);
        paramsMap.put("newpass", userInfoEntity.password);
        x.http().post(context, ConstHost.getHostUrl() + "home/forgotpwd", paramsMap, new XCallback.XCallbackEntity() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    // No new data comes back, so the current in-memory member is posted again with
                    // the recovery event type.
                    MemberManagerImpl.this.userInfo.event_type = UserInfoEntity.Event.EVENT_FIND_PWD_MOBILE;
                    EventBus.getDefault().post(MemberManagerImpl.this.userInfo);
                }
                // The server message is shown whether recovery succeeded or not.
                XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    @Override
    public UserInfoEntity getUserInfo() {
        // When nothing is in memory, the stored copy is tried first, and an empty entity is used
        // only when read fails.
        if (userInfo == null)
            if (!this.read())
                userInfo = new UserInfoEntity();
        return userInfo;
    }

    @Override
    public void refreshUserInfo() {
        ParamsMap paramsMap = new ParamsMap();
        x.http().post(null, ConstHost.getHostUrl() + "member", paramsMap, new XCallback.XCallbackEntity<UserInfoEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, UserInfoEntity data) {
                LogUtil.d(msg + "获取到");
                if (code == 0 && data != null) {
                    // token and uid are carried over from the current member so the refreshed
                    // profile keeps the existing session values.
                    data.token = MemberManagerImpl.this.userInfo.token;
                    data.uid = MemberManagerImpl.this.userInfo.uid;
                    MemberManagerImpl.this.userInfo = data;
                    MemberManagerImpl.this.userInfo.event_type = UserInfoEntity.Event.EVENT_UPDATE;
                    EventBus.getDefault().post(MemberManagerImpl.this.userInfo);
                    MemberManagerImpl.this.save();
                } else {
                    // A failed refresh zeroes the uid and saves it; logOut then skips the server
                    // logout call, which it sends only when uid is nonzero.
                    x.user().getUserInfo().uid = 0;
                    x.user().save();
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<UserInfoEntity>>() {};
            }
        });
    }

    @Override
    public void logOut(final boolean isToLogin) {
        // With a zero uid no server logout is sent; the local reset below happens either way, and
        // the reply is ignored.
        if (userInfo.uid != 0) {
            x.http().post(null, ConstHost.getHostUrl() + "member/logout", null, new XCallback.XCallbackEntity() {
                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(int code, String msg, Object result) {

                }

                @Override
                public TypeReference getTypeReference() {
                    return new TypeReference<XResult>() {};
                }
            });
        }
        // Replaced before the save at the end, so the persisted value becomes an empty member
        // rather than the old one.
        userInfo = new UserInfoEntity();
        Intent intent = new Intent(x.app(), LoginActivity.class);
        // isToLogin only marks the intent with isAutoOut; otherwise a LogOut EventEntity is posted
        // instead.
        if (isToLogin) {
            intent.putExtra("isAutoOut", true);
        } else {
            EventEntity entity = new EventEntity();
            entity.type = "LogOut";
            EventBus.getDefault().post(entity);
        }
        // NEW_TASK is needed because the start comes from the application context rather than an
        // Activity. CLEAR_TOP drops any activities above an existing LoginActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        x.app().startActivity(intent);

        this.save();
    }

    @Override
    public boolean save() {
        boolean saved = false;
        // Uses the same Info file and userInfo key as read, so the two must change together.
        SharedPreferences usershared = x.app().getSharedPreferences("Info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = usershared.edit();
        if (userInfo == null) {
            editor.putString("userInfo", "");
            editor.commit();
        }
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Java serialization followed by Base64 turns the entity into a string, since
            // SharedPreferences stores strings but not byte arrays.
            final ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(userInfo);
            editor.putString("userInfo", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
            editor.commit();
            saved = true;
        } catch (final IOException e) {
            // On a write failure the stored value is blanked, so a later read finds no object and
            // returns false.
            editor.putString("userInfo", "");
            editor.commit();
        }
        return saved;
    }

    private final boolean read() {
        SharedPreferences usershared = x.app().getSharedPreferences("Info", Context.MODE_PRIVATE);

        String userInfoSave = usershared.getString("userInfo", "");
        // Reverses save: the Base64 text goes back to bytes, which are then deserialized into the
        // field.
        final byte[] base64 = Base64.decode(userInfoSave.getBytes(), Base64.DEFAULT);
        final ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        boolean loaded = false;
        try {
            final ObjectInputStream bis = new ObjectInputStream(bais);
            try {
                // The field is set only when a whole object is read; any of the caught exceptions
                // leaves loaded false and userInfo as it was.
                this.userInfo = (UserInfoEntity) bis.readObject();
                loaded = true;
            }
            catch (final ClassNotFoundException e) {}
        }
        catch (final StreamCorruptedException e2) {
        }
        catch (final IOException e3) {
        }
        return loaded;
    }

}
