// Stand-in for the WeChat SDK (com.tencent.mm.sdk), a billing service no registry serves. It answers unpaid:
// no payment request goes through, unless a test's own call to setPaying(true) lets it. The request it lets through is
// kept (paidPrepayId), for the test to tell the stand-in server as WeChat's notification would (StandInServer.paid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private static boolean paying = false;
    private static String paidPrepayId;

    /** for tests only */
    public static void setPaying(boolean paying) {
        WXAPIFactory.paying = paying;
        paidPrepayId = null;
    }

    /** for tests only: the prepayid of the last payment request let through, or null */
    public static String paidPrepayId() {
        return paidPrepayId;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                if (paying) {
                    paidPrepayId = req.prepayId;
                }
                return paying;
            }
        };
    }
}
