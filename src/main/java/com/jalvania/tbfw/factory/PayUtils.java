/*
 * Starts a WeChat payment for an order. The caller's price is checked and the soft keyboard
 * closed, then a confirmation dialog is shown, and only its confirm button posts s_id, price and
 * type to the server. A successful reply carries the app id and the signed payment fields, which
 * are copied into a PayReq and sent through a shared IWXAPI instance. The API object and the last
 * app id live in static fields, so later payments reuse the registration and other code can read
 * the id through getWx_APP_ID.
 */
package com.jalvania.tbfw.factory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XAppUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class PayUtils {
//    微信
    Activity context;
    /**
     * Created and registered lazily on the first successful order reply. It is reset to null when
     * registration fails, so the next payment tries again.
     */
    static IWXAPI iwxapi;
    /**
     * Overwritten with the appid from every successful order reply, before the API object is
     * checked.
     */
    static String Wx_APP_ID;

    public static String getWx_APP_ID() {
        return Wx_APP_ID;
    }


    /**
     * TODO 微信支付
     */
    public static void wxPay(final Context context, final String s_id, final String price, final String type) {
        // An empty or null price stops here with a toast and no dialog.
        if (TextUtils.isEmpty(price)) {
            XToastUtil.showToast(context, "请输入价格");
            return;
        }
        XAppUtil.closeSoftInput(context);

        final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_refund, null);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
        TextView tv_title = (TextView) view.findViewById(R.id.tv_msg);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        Button bt_sure = (Button) view.findViewById(R.id.bt_sure);
        tv_title.setText("请与TA协商好价格之后填写金额进行购买");
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog closes before the request, and the loading dialog passed
                // to post covers the wait.
                dialog.dismiss();

                ParamsMap map = new ParamsMap();
                map.put("s_id", s_id);
                map.put("price", price);
                map.put("type", type);
                x.http().post(context, "member/order/pay", map, CustomDialogUtil.showLoadDialog(context, "打开微信支付..."), new XCallback.XCallbackJson() {
                    @Override
                    public void onSuccess(JSONObject data) {

                        if (data.optInt("code") == 0) {
                            Wx_APP_ID = InfoFactory.jsonToStr(data, "data", "appid");

                            if (iwxapi == null) {
                                iwxapi = WXAPIFactory.createWXAPI(context, Wx_APP_ID);
                                if (!iwxapi.registerApp(Wx_APP_ID)) {
                                    iwxapi = null;//下次重新注册
                                    XToastUtil.showToast(context, "调取微信支付失败");
                                    return;
                                }
                            }

                            // Every field is read from the reply's data object and passed on as
                            // received.
                            PayReq request = new PayReq();
                            request.appId = Wx_APP_ID;
                            request.partnerId = InfoFactory.jsonToStr(data, "data", "partnerid");
                            request.prepayId = InfoFactory.jsonToStr(data, "data", "prepayid");
                            request.packageValue = InfoFactory.jsonToStr(data, "data", "package");
                            request.nonceStr = InfoFactory.jsonToStr(data, "data", "noncestr");
                            request.sign = InfoFactory.jsonToStr(data, "data", "sign");
                            request.timeStamp = InfoFactory.jsonToStr(data, "data", "timestamp");
                            iwxapi.sendReq(request);
                        } else {
                            XToastUtil.showToast(context, data.optString("msg"));
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });


            }
        });
        // Cancelling only closes the dialog, and no request is made.
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



    }

}
