// Part of the stand-in for tbfw's backend (see StandInServer): the accounts. Users register with an SMS code
// (kept by the server and written to its log), log in and out with a token, find their password, edit their
// profile and avatar, bind a third-party openid to their number and send their ID pictures for certification.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

final class Accounts {
    private final Store store;
    private final Reference reference;

    Accounts(Store store, Reference reference, Map<String, StandInServer.Path> paths) {
        this.store = store;
        this.reference = reference;
        paths.put("member/bingcode", this::deviceCode);//推送设备号
        paths.put("home/sendcode", this::sendCode);//短信验证码：reg 注册，forgot 找回密码，bind 绑定账号
        paths.put("home/register", this::register);
        paths.put("home/registeragree", params -> store.data.get("agreement"));//用户协议
        paths.put("home/login", this::login);
        paths.put("home/forgotpwd", this::forgotPassword);
        paths.put("home/trilatlogin", this::thirdPartyLogin);
        paths.put("home/bind", this::bind);
        paths.put("member", params -> profile(store.user(params)));//个人信息
        paths.put("member/logout", this::logout);
        paths.put("member/saveinfo", this::saveInfo);
        paths.put("member/avatar", this::avatar);
        paths.put("member/atavar", this::avatar);
        paths.put("home/uplode", this::upload);
        paths.put("member/auth", this::auth);//实名认证
    }

    private Object deviceCode(Map<String, String> params) throws StandInServer.Refusal {
        String code = Store.required(params, "device_code", "缺少设备号");
        String uid = params.get("uid") == null || params.get("uid").isEmpty() ? "0" : params.get("uid");
        Map<String, Object> device = store.find("devices", "uid", uid);
        if (device == null) {
            device = new LinkedHashMap<>();
            device.put("uid", uid);
            store.table("devices").add(device);
        }
        device.put("device_code", code);
        return null;
    }

    private Object sendCode(Map<String, String> params) throws StandInServer.Refusal {
        String mobile = Store.required(params, "mobile", "请输入手机号");
        String type = Store.required(params, "type", "验证码类型错误");
        boolean registered = store.find("users", "login_name", mobile) != null;
        if ("reg".equals(type) && registered) {
            throw new StandInServer.Refusal(1, "该手机号已注册");
        }
        if (("forgot".equals(type) || "bind".equals(type)) && !registered) {
            throw new StandInServer.Refusal(1, "该手机号未注册");
        }
        store.sendCode(type, mobile);
        return new StandInServer.Said("验证码已发送", null);
    }

    private Object register(Map<String, String> params) throws StandInServer.Refusal {
        String mobile = Store.required(params, "login_name", "请输入手机号");
        String password = Store.required(params, "password", "请输入密码");
        String name = Store.required(params, "username", "请输入姓名");
        if (store.find("users", "login_name", mobile) != null) {
            throw new StandInServer.Refusal(1, "该手机号已注册");
        }
        store.useCode("reg", mobile, params.get("codes"));
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", store.id());
        user.put("login_name", mobile);
        user.put("password", password);
        user.put("username", name);
        user.put("invite_code", params.get("invite_code"));
        store.table("users").add(user);
        return new StandInServer.Said("注册成功", loggedIn(user));
    }

    private Object login(Map<String, String> params) throws StandInServer.Refusal {
        String mobile = Store.required(params, "login_name", "请输入手机号");
        Map<String, Object> user = store.find("users", "login_name", mobile);
        if (user == null) {
            throw new StandInServer.Refusal(1, "该手机号未注册");
        }
        if (!String.valueOf(user.get("password")).equals(params.get("password"))) {
            throw new StandInServer.Refusal(1, "密码错误");
        }
        return new StandInServer.Said("登录成功", loggedIn(user));
    }

    private Object forgotPassword(Map<String, String> params) throws StandInServer.Refusal {
        String mobile = Store.required(params, "mobile", "请输入手机号");
        String password = Store.required(params, "newpass", "请输入新密码");
        Map<String, Object> user = store.find("users", "login_name", mobile);
        if (user == null) {
            throw new StandInServer.Refusal(1, "该手机号未注册");
        }
        store.useCode("forgot", mobile, params.get("codes"));
        user.put("password", password);
        return new StandInServer.Said("密码修改成功", null);
    }

    /** the user whose openid of the platform type is bound logs in; an openid not yet bound answers 4 */
    private Object thirdPartyLogin(Map<String, String> params) throws StandInServer.Refusal {
        String openid = Store.required(params, "openid", "授权失败");
        Map<String, Object> user = store.find("users", "openid_" + params.get("type"), openid);
        if (user == null) {
            throw new StandInServer.Refusal(4, "请绑定手机号");
        }
        return loggedIn(user);
    }

    private Object bind(Map<String, String> params) throws StandInServer.Refusal {
        String mobile = Store.required(params, "mobile", "请输入手机号");
        String openid = Store.required(params, "openid", "授权失败");
        Map<String, Object> user = store.find("users", "login_name", mobile);
        if (user == null) {
            throw new StandInServer.Refusal(1, "该手机号未注册");
        }
        store.useCode("bind", mobile, params.get("codes"));
        user.put("openid_" + params.get("type"), openid);
        return new StandInServer.Said("绑定成功", loggedIn(user));
    }

    private Object logout(Map<String, String> params) throws StandInServer.Refusal {
        store.user(params).remove("token");
        return null;
    }

    private Object saveInfo(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        if (params.containsKey("realname")) {
            user.put("realname", params.get("realname"));
        }
        if (params.containsKey("area")) {
            String area = reference.areaName(params.get("area"));
            if (area == null) {
                throw new StandInServer.Refusal(1, "地区不存在");
            }
            user.put("area", area);
        }
        return new StandInServer.Said("修改成功", null);
    }

    private Object avatar(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        user.put("avatar", Store.required(params, "head_img", "请选择头像"));
        Map<String, Object> icon = new LinkedHashMap<>();
        icon.put("avatar", store.absolute((String) user.get("avatar")));
        return new StandInServer.Said("头像上传成功", icon);
    }

    /** a picture (image) or a recording (audio), kept under uploads/: its address and the id the app sends back */
    private Object upload(Map<String, String> params) throws StandInServer.Refusal {
        String key = params.containsKey("audio") ? "audio" : "image";
        String path = Store.required(params, key, "请选择文件");
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("url", store.absolute(path));
        file.put("successId", path);
        Map<String, Object> uploaded = new LinkedHashMap<>();
        uploaded.put("audio".equals(key) ? "audioEntiy" : "image", "audio".equals(key) ? file : java.util.Collections.singletonList(file));
        return uploaded;
    }

    /** both sides of the ID card, as uploaded: the stand-in has no reviewer, so pictures it holds certify the user */
    private Object auth(Map<String, String> params) throws StandInServer.Refusal {
        Map<String, Object> user = store.user(params);
        String front = Store.required(params, "card_z", "请上传身份证正面");
        String back = Store.required(params, "card_f", "请上传身份证反面");
        if (!uploaded(front) || !uploaded(back)) {
            throw new StandInServer.Refusal(1, "证件图片无效，请重新上传");
        }
        user.put("card_z", front);
        user.put("card_f", back);
        user.put("auth", 1);
        return new StandInServer.Said("认证信息已提交", null);
    }

    private boolean uploaded(String path) {
        return path.startsWith("uploads/") && new java.io.File(store.uploads, path.substring(8)).isFile();
    }

    /** a new token for the user: the one before it is no longer known */
    private Map<String, Object> loggedIn(Map<String, Object> user) {
        user.put("token", store.token());
        return profile(user);
    }

    /** what the app reads of a user (UserInfoEntity) */
    Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("uid", user.get("uid"));
        profile.put("token", user.get("token"));
        profile.put("login_name", user.get("login_name"));
        profile.put("username", user.get("username"));
        profile.put("realname", user.get("realname"));
        profile.put("avatar", store.absolute((String) user.get("avatar")));
        profile.put("area", user.get("area"));
        profile.put("auth", user.getOrDefault("auth", 0));
        Map<String, Object> company = store.find("companies", "id", user.get("company_id"));
        profile.put("conpamy_name", company == null ? "" : company.get("title"));
        return profile;
    }
}
