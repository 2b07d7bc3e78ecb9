/*
 * Static helpers that each send one request to the app server through x.http() and turn the reply
 * into toasts, caller callbacks or EventBus events. Each helper builds a ParamsMap from its
 * arguments and issues a single GET or POST. Most replies are read only for their code and msg,
 * with code 0 treated as success; txMoney and getCompanyEditInfo also parse a typed body. Some
 * paths are prefixed with ConstHost.getHostUrl() and others are passed as bare relative paths.
 * addShareInfo chains into shareSus, which posts the token it received through the raw xUtils
 * client. The class keeps no fields of its own.
 */
package com.jalvania.tbfw.factory;

import android.app.Activity;
import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.entity.ApplicantEntity;
import com.jalvania.tbfw.entity.EventEntity;
import com.jalvania.tbfw.entity.TxMoneyEntity;
import com.jalvania.tbfw.fragment.HomeFragment;
import com.jalvania.tbfw.holder.EditCompanyEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.Callback;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class MyFactory {


    /**
     * TODO 删除收藏
     */
    public static final void deleteCollect(final Context context, String id, final Callback callback) {
        // Success is reported through callback.onSuccess with the code plus a toast of the server
        // message. A non-zero code gives the caller nothing, because onFinished below does not
        // forward to callback.onFinished.
        ParamsMap map = new ParamsMap();
        map.put("id", id);
        x.http().post(context, ConstHost.getHostUrl() + "member/collect/del", map, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                // A null TypeReference declares no typed body, so onSuccess works only with code
                // and msg; the same holds for every helper below that returns null here.
                return null;
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    callback.onSuccess(code);
                    XToastUtil.showToast(context, msg);
                }
            }
        });
    }

    /**
     * TODO 报名、收藏、邀请
     */
    public static final void optionEnroll(final Context context, String id, String url, final Callback callback) {
        ParamsMap map = new ParamsMap();
        map.put("id", id);
        // The endpoint path comes from the caller and is appended to the host URL, so one helper
        // serves several actions that share the id parameter.
        x.http().get(context, ConstHost.getHostUrl() + url, map, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    callback.onSuccess(code);
                    // Returning here means the server message is toasted only on failure, while
                    // most helpers below show it in both cases.
                    return;
                }
                XToastUtil.showToast(context, msg);
            }
        });

    }

    /**
     * TODO 招聘评价
     */
    public static final void enrollPingjia(final Context context, String item, String score, String uuid, final Callback callback) {
        ParamsMap map = new ParamsMap();
        map.put("item", item);
        map.put("score", score);
        map.put("uuid", uuid);
        x.http().get(context, ConstHost.getHostUrl() + "user/sign/appreview", map, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    callback.onSuccess(code);
                }
                // The message is shown whatever the code; callback.onSuccess runs before it only
                // when the code is 0.
                XToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * TODO 报名 同意录用
     */
    public static final void enrollAgree(final Context context, String id, String status) {
        ParamsMap map = new ParamsMap();
        map.put("status", status);
        map.put("id", id);//报名ID
        // There is no caller callback here; success is broadcast as an event instead.
        x.http().get(context, ConstHost.getHostUrl() + "user/sign/agree", map, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code != 0) {
                    XToastUtil.showToast(context, msg);
                    return;
                }
                // An empty ApplicantEntity is posted on the default EventBus as the success signal
                // for subscribers of that type; on failure only the toast appears.
                ApplicantEntity applicantEntity = new ApplicantEntity();
                EventBus.getDefault().post(applicantEntity);
            }
        });

    }

    /**
     * TODO 发布中  隐藏显示
     */
    public static final void releaseYinCang(final Context context, String id, String type, final Api.Callback callback) {
        ParamsMap map = new ParamsMap();
        map.put("type", type);
        // The id argument is sent under the key uuid, not id.
        map.put("uuid", id);

        x.http().get(context, ConstHost.getHostUrl() + "user/release/hide", map, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    callback.onSuccess(code);
                }
                XToastUtil.showToast(context, msg);

            }
        });
    }

    /**
     * TODO 发布中  延期
     */
    public static final void releaseYanQi(final Context context, String s_id, String time, String type, final Api.Callback callback) {
        ParamsMap map = new ParamsMap();
        map.put("time", time);//延期时间
        map.put("s_id", s_id);//招聘或者活动的id
        map.put("type", type);
        x.http().get(context, ConstHost.getHostUrl() + "user/sign/extension", map, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    // Passing the literal 0 is the same as passing code, since this branch runs
                    // only when code is 0.
                    callback.onSuccess(0);
                }
                XToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * TODO 服务中  work
     */
    public static final void working(final Context context, String uuid, final Api.Callback callback) {
        ParamsMap map = new ParamsMap();
        map.put("uuid", uuid);
        x.http().get(context, ConstHost.getHostUrl() + "user/order/working", map, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    callback.onSuccess(code);
                }
                XToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * TODO 发布中  删除
     */
    public static final void releaseDelete(final Context context, String uuid, String type, final Api.Callback callback) {
        ParamsMap map = new ParamsMap();
        map.put("uuid", uuid);//删除ID
        map.put("type", type);
        // Sent as POST, unlike the hide and extension requests above, which use GET.
        x.http().post(context, ConstHost.getHostUrl() + "user/release/del", map, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    callback.onSuccess(code);
                }
                XToastUtil.showToast(context, msg);
            }
        });
    }


    /**
     * TODO 订单 撤销、删除
     */
    public static final void optionTrade(final Context context, String id, String url, final Callback callback) {
        ParamsMap map = new ParamsMap();
        // As with optionEnroll, the caller supplies the path, but here the id is sent under the
        // key uuid.
        map.put("uuid", id);
        x.http().get(context, ConstHost.getHostUrl() + url, map, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    callback.onSuccess(code);
                }
                XToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * TODO 订单评价
     */
    public static final void treadPingjia(final Context context, String item, String score, String uuid, final Callback callback) {
        ParamsMap map = new ParamsMap();
        map.put("item", item);
        map.put("score", score);
        map.put("uuid", uuid);
        // Same parameters as enrollPingjia, but POSTed to the order review endpoint.
        x.http().post(context, ConstHost.getHostUrl() + "user/order/review", map, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    callback.onSuccess(code);
                }
                XToastUtil.showToast(context, msg);
            }
        });
    }


    /**
     * TODO 报名 导出
     * status  发布ID
     */
    public static final void export(final Context context, String sid, final Callback callback) {
        ParamsMap map = new ParamsMap();
        map.put("status", sid);
        // XCallbackJson hands over the whole reply object, so code, msg and data are read by hand
        // here.
        x.http().get(context, ConstHost.getHostUrl() + "user/sign/exportsign", map, new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") == 0) {
                    // The data field is passed on as a string, which optString makes empty when
                    // the field is absent.
                    callback.onSuccess(data.optString("data"));
                } else {
                    XToastUtil.showToast(context, data.optString("msg"));
                }
            }

            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    /**
     * TODO 分享成功后 上传给点数及id
     */
    public static void addShareInfo(final Context context, String url) {
        ParamsMap params = new ParamsMap();
        // Both values come from static fields of HomeFragment, so they must already be set when
        // this is called.
        params.put("invite_code", HomeFragment.share_code);
        params.put("invite_url", HomeFragment.share_url);
        // The path is passed without the ConstHost prefix.
        x.http().post(context, "home/share", params, new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data.optInt("code") == 0) {
                    // On success the returned data string becomes the token for the confirmation
                    // request sent by shareSus.
                    shareSus(context, data.optString("data"));
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * TODO 分享成功后 提交分享确认
     */
    public static void shareSus(final Context context, String code) {
        // Uses the xUtils client directly, with a full URL and a form body parameter, instead of
        // the ParamsMap wrapper.
        RequestParams params = new RequestParams(ConstHost.getHostUrl() + "home/editshare");
        params.addBodyParameter("token", code);
        org.xutils.x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            // Errors and cancellations show nothing to the user.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                JSONObject js;
                try {
                    // The raw response string is parsed here; if it is not valid JSON, the
                    // exception is printed and no toast appears.
                    js = new JSONObject(result);
                    XToastUtil.showToast(context, js.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * TODO  提现
     */
    public static void tixian(final Context context, String money, String bank_id, String pass) {
        ParamsMap map = new ParamsMap();
        map.put("bal", money);//提现金额
        map.put("bank_id", bank_id);
        map.put("pass", pass);//付款密码
        x.http().post(context, "user/with/create", map, new XCallback.XCallbackEntity() {

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Success needs context to be an Activity, because it is cast and finished before
                // the update_xixian event is posted; any other Context type throws
                // ClassCastException here.
                if (code == 0) {
                    ((Activity) context).finish();
                    EventEntity eventEntity = new EventEntity();
                    eventEntity.type = "update_xixian";
                    EventBus.getDefault().post(eventEntity);
                }
                // Shown for both outcomes, using the context even after finish() was called on
                // success.
                XToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * TODO 提现界面请求
     */
    public static void txMoney(final Context context, final XCallback.XCallbackEntity callback) {
        ParamsMap map = new ParamsMap();
        // The inner callback is typed with TxMoneyEntity, and its TypeReference asks for the reply
        // as XResult<TxMoneyEntity>.
        x.http().get(context, "user/with/getban", map, new XCallback.XCallbackEntity<TxMoneyEntity>() {
            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<TxMoneyEntity>>() {
                };
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, TxMoneyEntity data) {
                // The caller's onSuccess runs only when the code is 0 and a body was parsed;
                // otherwise the caller receives only onFinished, with no toast.
                if (code == 0 && data != null) {
                    callback.onSuccess(code, msg, data);
                }
            }
        });
    }

    /**
     * TODO 选择默认银行
     */
    public static void setDefultCard(final Context context, String bank_id) {

        ParamsMap map = new ParamsMap();
        map.put("bank_id", bank_id);

        // There is no callback parameter, so the outcome is visible only through the event below.
        x.http().get(context, "user/bank/setde", map, new XCallback.XCallbackEntity() {

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    EventEntity entity = new EventEntity();
                    // Subscribers tell this event apart by the type string "222"; a failing code
                    // posts nothing and shows nothing.
                    entity.type = "222";
                    EventBus.getDefault().post(entity);
                }
            }
        });
    }

    /**
     * TODO 删除聊天留言
     */
    public static void deletLeaveMsg(final Context context, String id, final XCallback.XCallbackEntity callback) {
        ParamsMap map = new ParamsMap();
        map.put("id", id);
        // The caller's XCallbackEntity is driven by hand, with onSuccess forwarded with the
        // original code, msg and data only on code 0.
        x.http().get(context, "user/messign/delmess", map, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    callback.onSuccess(code, msg, data);
                }
                XToastUtil.showToast(context, msg);
            }
        });
    }


    /**
     * TODO 删除系统消息
     */
    public static void deletSysMsg(final Context context, String url, final XCallback.XCallbackEntity callback) {
        // The request carries no parameters, so everything the server needs must be in the
        // caller-supplied url.
        ParamsMap map = new ParamsMap();

        x.http().post(context, url, map, new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    callback.onSuccess(code, msg, data);
                }
                XToastUtil.showToast(context, msg);
            }
        });
    }

    /**
     * TODO 获取编辑公司信息
     */
    public static void getCompanyEditInfo(final Context context, final Callback<EditCompanyEntity> callback) {

        // Sent with a null parameter map; the reply is parsed into XResult<EditCompanyEntity> and
        // only its data reaches the caller.
        x.http().post(context, "user/company/edit_info", null, new XCallback.XCallbackEntity<EditCompanyEntity>() {
            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<EditCompanyEntity>>() {
                };
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, EditCompanyEntity data) {
                // Non-zero codes are dropped without a toast, and the caller then sees only
                // onFinished.
                if (code == 0) {
                    callback.onSuccess(data);
                }
            }
        });
    }
}
