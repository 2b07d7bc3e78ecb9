/*
 * Holds a user's profile and session values and implements Serializable, so the whole object can
 * go through Java serialization. Public fields cover the event type, uid, token, password and
 * contact values; private fields behind accessors hold display values. event_type starts as
 * EVENT_UPDATE.
 */
package com.jalvania.tbfw.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
    public Event event_type = Event.EVENT_UPDATE;
    public String code;
    /**
     * These public fields start non-null (uid 0, strings empty) until they are assigned.
     */
    public int uid = 0;
    public String token = "";
    public String password = "";
    public String userName = "";
    public String mobile = "";
    public String name;
    private String username;
    private int auth;
    private String realname;
    private String login_name;
    private String conpamy_name;//公司名
    private String avatar;//头像
    private String area;

    public String loginName;
    public String invitation;

    public String getUsername() {
        return username;
    }

    /**
     * Returns realname, or username when realname is null or empty; the public name field is not
     * read here.
     */
    public String getName() {
        return TextUtils.isEmpty(realname) ? username : realname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public String getConpamy_name() {
        // Never returns null: a null or empty value gives "", and any other value comes back
        // trimmed, so " ab " becomes "ab".
        return TextUtils.isEmpty(conpamy_name) ? "" : conpamy_name.trim();
    }

    public void setConpamy_name(String conpamy_name) {
        this.conpamy_name = conpamy_name;
    }

    /**
     * getValue returns the declared code, which matches ordinal() only for the first five
     * constants, so use one of the two consistently.
     */
    public enum Event {
        EVENT_UPDATE(0), EVENT_LOGIN(1), EVENT_LOGOUT(2), EVENT_REG_MOBILE(3), EVENT_REG_EMAIL(4), EVENT_FIND_PWD_MOBILE(4), EVENT_LOGIN_ERROR(5);

        private int value;

        Event(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
