/*
 * Declares the member account operations: login, verification codes, registration, password
 * recovery, profile refresh, logout and local persistence. It also holds the two enums that tag
 * the kinds of login and code.
 */
package com.jalvania.tbfw.manager.member;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;

import com.jalvania.tbfw.entity.UserInfoEntity;

public interface MemberManager {
    /**
     * 登录方式
     */
    public void login(final Context context, final LoginType type);
    public void login(final Context context, final LoginType type, final UserInfoEntity account);
    public void login(final Context context, final LoginType type, final UserInfoEntity account, @Nullable Dialog finalDialog);
    /**获取手机验证码**/
    public void getVerificationCode(final Context context, CodeType codeType, String phoneNumber);
    /**注册**/
    public void register(final Context context, CodeType codeType, UserInfoEntity userInfoEntity, @Nullable Dialog finalDialog);
    /**修改密码**/
    public void changePassword(String oldpwd, String newPwd);
	/**使用验证码修改密码**/
    public void changePasswordUseCode(String code, String newPwd);
    /**找回密码**/
    public void findPassword(final Context context, UserInfoEntity userInfoEntity);
	/**更新个人信息**/
    public void refreshUserInfo();
	
    /**
     * In the implementation, a missing member is looked up in storage first and replaced by an
     * empty entity only when nothing could be read.
     */
    public UserInfoEntity getUserInfo();
    /**注销**/
    public void logOut(boolean isToLogin);
	/**持久化存储**/
    public boolean save();

    /**
     * Each constant carries a fixed number, which the implementation sends as a string with
     * third-party logins, so WX goes out as "5". The implementation also uses the constant's name
     * as the sharing platform name.
     */
    enum LoginType {
        USERNAME(1),
        MOBILE_NO(2),
        EMAIL(3),
        QQ(4),
        WX(5),
        SINA(6),
        ALIPAY(7);

        private int value = 0;

        private LoginType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Numbered kinds of verification code; the implementation maps only REG_MOBILE and
     * FIND_PWD_MOBILE to a request type.
     */
    enum CodeType {
        LOGIN_MOBILE(1),
        REG_MOBILE(2),
        FIND_PWD_MOBILE(3),
        CHANGE_PWD_MOBILE(4),
        REG_EMAIL(5),
        FIND_PWD_EMAIL(6);

        private int value = 0;

        private CodeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
