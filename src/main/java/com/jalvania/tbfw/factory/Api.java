/*
 * Static helpers that send requests through x.http() and either forward results to the Callback
 * interface or act on the calling screen directly. Most toast the server message, and update keeps
 * the submit view disabled while its request runs.
 */
package com.jalvania.tbfw.factory;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.EventEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.ProgressCallBack;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class Api {
    /**
     * Sends device_code with a fixed server_type of 1 and no context; every callback is empty, so
     * the result is ignored.
     */
    public static final void bingcode(String code) {
        ParamsMap map = new ParamsMap();
        map.put("device_code", code);
        map.put("server_type", "1");
        x.http().post(null, ConstHost.getHostUrl() + "member/bingcode", map, new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    //修改用户信息
    public static final void saveUserinfo(final Context context, ParamsMap map, final Callback callback) {
        x.http().post(context, ConstHost.getHostUrl() + "member/saveinfo", map, new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // onSuccess(null) and the user info refresh happen only for code 0, while the
                // toast shows msg for any code.
                if (code == 0) {
                    callback.onSuccess(null);
                    x.user().refreshUserInfo();
                }
                XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    //提交或请求
    public static final void update(final Activity context, String url, ParamsMap map) {
        // The submit view is disabled until onFinished runs, so the form cannot be sent twice
        // while a request is pending; a layout without R.id.submit is tolerated.
        final View view = context.findViewById(R.id.submit);
        if (view != null) {
            view.setEnabled(false);
        }
        x.http().post(context, url, map, CustomDialogUtil.showLoadDialog(context, "提交数据..."), new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {
                if (view != null) {
                    view.setEnabled(true);
                }
                // User info is reloaded after every update, whether it succeeded or not.
                x.user().getUserInfo();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                XToastUtil.showToast(context, msg);
                // On code 0 a bind event goes to the default EventBus before the activity is
                // finished.
                if (code == 0) {
                    EventEntity entity = new EventEntity();
                    entity.type = "bind";
                    EventBus.getDefault().post(entity);
                    context.finish();
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    //自定义的回调接口
    public static final void update(Context context, String url, ParamsMap map, XCallback.XCallbackEntity entity) {
        // Shows the same loading dialog as the other update, but the caller's callback decides
        // what happens with the response.
        x.http().post(context, url, map, CustomDialogUtil.showLoadDialog(context, "提交数据..."), entity);
    }


    public static final void uploadHeadImage(final Activity context, File headImgFile, XCallback.XCallbackEntity xCallbackCustom) {
        ProgressCallBack progressCallBack = new ProgressCallBack() {
            @Override
            public void onProgress(long total, long current) {
                // Progress is only logged; the caller learns the result through xCallbackCustom.
                LogUtil.e("上传头像进度" + total + ": " + current);
            }
        };
        ParamsMap map = new ParamsMap();
        // The file is sent under the head_img field with an empty parameter map.
        x.http().upload(context, "member/atavar", map, "head_img", headImgFile, progressCallBack, xCallbackCustom);
    }


    /**
     * Result channel for these helpers: the callers here forward onFinished once a request
     * finishes and call onSuccess only on the paths they treat as success.
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onFinished();
    }

    public static final void getEditInfo(final Context context, String tag, String url, final Callback<JSONObject> callback) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("uuid", tag);
        x.http().get(context, url, paramsMap, new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                // On code 0 the data.info object is passed on; if data is missing, the exception
                // is swallowed, so only onFinished reaches the caller.
                if (data.optInt("code") == 0) {
                    try {
                        callback.onSuccess(data.optJSONObject("data").optJSONObject("info"));
                    } catch (Exception e) {

                    }
                } else {
                    XToastUtil.showToast(context, data.optString("msg"));
                }
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }
}
