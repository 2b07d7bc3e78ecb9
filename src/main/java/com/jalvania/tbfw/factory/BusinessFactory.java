/*
 * Company requests: getBusinsee loads the current company as a BusInfo, searchBusiness returns a
 * page of QualiListEntity matches, and bindBusiness submits the chosen aptitude and area ids. The
 * first two report through Api.Callback, while bindBusiness acts on the Activity and EventBus
 * itself.
 */
package com.jalvania.tbfw.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.entity.EventEntity;
import com.jalvania.tbfw.entity.info.BusInfo;
import com.jalvania.tbfw.entity.quali.QualiListEntity;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.manager.http.XPage;
import com.jalvania.tbfw.manager.http.XResult;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

import org.greenrobot.eventbus.EventBus;

public class BusinessFactory {
    //预加企业信息
    public static final void getBusinsee(final Context context, final Api.Callback callback) {
        x.http().post(context, "user/company/info", null, new XCallback.XCallbackEntity<BusInfo>() {
            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, BusInfo data) {
                // A non-zero code skips onSuccess, but onFinished is still forwarded.
                if (code == 0) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<BusInfo>>() {
                };
            }
        });
    }

    //搜寻企业信息
    public static final void searchBusiness(final Context context, String name, final Api.Callback<XPage<QualiListEntity>> callback) {
        ParamsMap map = new ParamsMap();
        map.put("company_name", name);
        // Touching outside the loading dialog does not dismiss it while the search runs.
        Dialog dialog = CustomDialogUtil.showLoadDialog(context, "查找企业");
        dialog.setCanceledOnTouchOutside(false);
        x.http().post(context, "user/company/search", map, dialog, new XCallback.XCallbackEntity<XPage<QualiListEntity>>() {
            @Override
            public void onFinished() {
                callback.onFinished();
            }

            @Override
            public void onSuccess(int code, String msg, XPage<QualiListEntity> data) {
                // Only code 0 delivers the page; other codes end the call with just onFinished.
                if (code == 0) {
                    callback.onSuccess(data);

                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<XPage<QualiListEntity>>>() {
                };
            }
        });
    }

    //绑定企业
    public static final void bindBusiness(final Activity context, String id, String areaid) {
        ParamsMap map = new ParamsMap();
        map.put("aptitude_id", id);
        map.put("area_id", areaid);
        Dialog dialog = CustomDialogUtil.showLoadDialog(context, "绑定企业");
        dialog.setCanceledOnTouchOutside(false);
        // onFinished does nothing because no caller callback exists; the outcome is handled in
        // onSuccess.
        x.http().post(context, "user/company/bind", map, dialog, new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    EventEntity entity = new EventEntity();
                    entity.type = "bind";
                    // The activity finishes before the event is posted; postSticky keeps the event
                    // in EventBus, so a subscriber that registers afterwards still receives it.
                    context.finish();
                    EventBus.getDefault().postSticky(entity);
                }
                // msg is toasted for every code, success or not.
                XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }
}
