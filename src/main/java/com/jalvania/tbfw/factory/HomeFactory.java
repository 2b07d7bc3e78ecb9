/*
 * Static helpers that send home-page, feedback and account requests through the shared x.http()
 * client and turn each server reply into an effect on the caller: a Callback result, a toast,
 * finishing the Activity, or saving a login. Most methods build a ParamsMap, call get or post on a
 * path appended to ConstHost.getHostUrl(), and pass an anonymous XCallback whose getTypeReference
 * names the XResult payload type to parse. Code 0 means success. Other codes are dropped without
 * notice except in threeLogin and the methods that always show the server message. threeLogin and
 * getBingNum cast the context to Activity, so callers must pass one.
 */
package com.jalvania.tbfw.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.activity.MainActivity;
import com.jalvania.tbfw.activity.home.BindNumActivity;
import com.jalvania.tbfw.entity.AdvEntity;
import com.jalvania.tbfw.entity.AdviceEntity;
import com.jalvania.tbfw.entity.AssistantEntity;
import com.jalvania.tbfw.entity.LeaveMsgInfoEntity;
import com.jalvania.tbfw.entity.UserInfoEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.Callback;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

import org.json.JSONObject;

public class HomeFactory {
    /**
     * The caller's onSuccess runs only when code is 0 and a payload was parsed, while onFinished
     * is forwarded whenever the client calls it, so loading indicators belong in onFinished.
     */
    public static final void getAdvList(final Context context,String type, final Callback callback) {
        ParamsMap params = new ParamsMap();
        params.put("type",type);
        x.http().get(context, ConstHost.getHostUrl() + "home/advlist", params, new XCallback.XCallbackEntity<AdvEntity>() {
            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, AdvEntity data) {
                if (code == 0 && data != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                // The anonymous subclass keeps the full generic type XResult<AdvEntity> at
                // runtime, which Jackson needs to read the data field as AdvEntity instead of a
                // plain map.
                return new TypeReference<XResult<AdvEntity>>() {};
            }
        });
    }

    /**
     * Parameters map to differently named keys: cont is sent as contacts, type as id and data as
     * name.
     */
    public static final void submitAdvice(final Activity context, String cont, String type, String data){
        ParamsMap params = new ParamsMap();
        params.put("contacts",cont);
        params.put("id",type);
        params.put("name",data);
        x.http().post(context, ConstHost.getHostUrl() + "home/savefeed", params, new XCallback.XCallbackEntity() {

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The server message is shown whatever the code, but the activity is closed only
                // on code 0, so a failed submit leaves the form open with the error toast.
                if(code == 0) {
                    context.finish();
                }
                XToastUtil.showToast(context,msg);
            }

            @Override
            public TypeReference getTypeReference() {
                // With no type reference the data argument is not used here; only code and msg
                // matter.
                return null;
            }
        });
    }
    /**
     * Posts an empty ParamsMap; the same code 0 and non-null rule as getAdvList decides whether
     * the callback gets a result.
     */
    public static final void getAssistant(final Context context, final Callback callback){
        x.http().post(context, ConstHost.getHostUrl() + "member/assistant", new ParamsMap(), new XCallback.XCallbackEntity<AssistantEntity>() {
            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, AssistantEntity data) {
                if (code == 0 && data != null) {
                    callback.onSuccess(data);
                }
            }
            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<AssistantEntity>>() {};
            }
        });
    }
    /**
     * The id is the only parameter, and the callback receives the LeaveMsgInfoEntity only on code
     * 0 with a parsed body.
     */
    public static final void getMsgInfo(final Context context,String id,final Callback callback){
        ParamsMap param = new ParamsMap();
        param.put("id",id);
        x.http().post(context, ConstHost.getHostUrl() + "user/messign/info", param, new XCallback.XCallbackEntity<LeaveMsgInfoEntity>() {
            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, LeaveMsgInfoEntity data) {
                if (code == 0 && data != null) {
                    callback.onSuccess(data);
                }
            }
            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<LeaveMsgInfoEntity>>() {};
            }
        });
    }
    /**
     * The dialog is dismissed in onFinished, so it must be non-null. On a non-zero code the
     * activity stays open and no message is shown.
     */
    public static void submitAuth(final Activity context,String img1,String img2,final Dialog dialog){
        ParamsMap params = new ParamsMap();
        params.put("card_z",img1);
        params.put("card_f",img2);
        x.http().post(context, ConstHost.getHostUrl() + "member/auth", params, new XCallback.XCallbackEntity() {

            @Override
            public void onFinished() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if(code == 0) {
                    XToastUtil.showToast(context,msg);
                    context.finish();
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }
    /**
     * Wraps the caller's XCallbackEntity and forwards only code 0 replies, after a toast of the
     * server message. Unlike the other methods, data is not checked for null before it is passed
     * on.
     */
    public static void submitAudio(final Context context,String path, final XCallback.XCallbackEntity callback){
        ParamsMap params = new ParamsMap();
        params.put("feedbank",path);
        x.http().post(context, ConstHost.getHostUrl() + "home/feedback", params, new XCallback.XCallbackEntity<AdviceEntity>() {
            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, AdviceEntity data) {
                if (code == 0) {
                    XToastUtil.showToast(context,msg);
                    callback.onSuccess(code,msg,data);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<AdviceEntity>>(){};
            }
        });
    }
    /**
     * Three outcomes by code: 0 with data logs the user in; 1 shows the server message; 4 opens
     * BindNumActivity with openId and type as the "id" and "type" extras. Any other code does
     * nothing.
     */
    public static void threeLogin(final Context context,final String openId,final String type){
        ParamsMap params = new ParamsMap();
        params.put("openid",openId);
        params.put("type",type);
        x.http().post(context, ConstHost.getHostUrl() + "home/trilatlogin", params, new XCallback.XCallbackEntity<UserInfoEntity>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, UserInfoEntity data) {
                if(code == 0 && data != null) {
                    XToastUtil.showToast(context,"登录成功");
                    // Only uid and token are copied into the stored user info before save persists
                    // it; other fields of the reply are not kept.
                    x.user().getUserInfo().uid = data.uid;
                    x.user().getUserInfo().token = data.token;
                    x.user().save();
                    // The context must be an Activity, or the cast on the next line throws
                    // ClassCastException after MainActivity has already been started.
                    context.startActivity(new Intent(context, MainActivity.class));
                    ((Activity) context).finish();
                }else if(code == 1) {
                    XToastUtil.showToast(context,msg);
                }else if(code == 4) {//跳到绑定界面
                    context.startActivity(new Intent(context, BindNumActivity.class).putExtra("id",openId).putExtra("type",type));
                }
            }
            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<UserInfoEntity>>(){};
            }
        });
    }

    /**
     * On code 0 the callback receives the constant 0, not the server payload, which is ignored.
     */
    public static void getBingCode(final Context context,String num,final Callback callback){
        ParamsMap params = new ParamsMap();
        params.put("mobile",num);
        params.put("type","bind");//获取验证码类型：bind：绑定账号
        x.http().post(context, ConstHost.getHostUrl() + "home/sendcode", params, new XCallback.XCallbackEntity() {
            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg,Object data) {
                if (code == 0) {
                    callback.onSuccess(0);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }
    /**
     * Inside onSuccess the name code refers to the reply code, which hides the verification code
     * parameter of the same name.
     */
    public static void getBingNum(final Context context, String num, String code,String openid,String type){
        ParamsMap params = new ParamsMap();
        params.put("mobile",num);
        params.put("codes",code);
        params.put("openid",openid);
        params.put("type",type);
        x.http().post(context, ConstHost.getHostUrl() + "home/bind", params, new XCallback.XCallbackEntity<UserInfoEntity>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code,String msg,UserInfoEntity data) {
                if (code == 0 && data != null) {
                    x.user().getUserInfo().uid = data.uid;
                    x.user().getUserInfo().token = data.token;
                    x.user().save();
                    context.startActivity(new Intent(context, MainActivity.class));
                    ((Activity) context).finish();
                }
                // The server message is shown on every reply, after the switch to MainActivity
                // when the bind succeeds.
                XToastUtil.showToast(context,msg);
            }
            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<UserInfoEntity>>() {};
            }
        });
    }
    /**
     * The callback receives the raw "data" string from the JSON reply; the path is passed without
     * the host prefix the other methods add.
     */
    public static void getUserAgree(final Context context, final XCallback.XCallbackString callback){
        ParamsMap params = new ParamsMap();
        x.http().get(context,"home/registeragree", params, new XCallback.XCallbackJson() {

            @Override
            public void onSuccess(JSONObject data) {

                // optInt returns 0 when "code" is missing or not a number, so a reply without a
                // code field is treated as success.
                if(data.optInt("code") == 0) {
                    callback.onSuccess(data.optString("data"));
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }
}
