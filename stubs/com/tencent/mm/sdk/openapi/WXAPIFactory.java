// Stand-in for the WeChat SDK (com.tencent.mm.sdk), a billing service no registry serves. It answers unpaid:
// no payment request goes through, unless a test's own call to setPaying(true) lets it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private static boolean paying = false;

    /** for tests only */
    public static void setPaying(boolean paying) {
        WXAPIFactory.paying = paying;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return paying;
            }
        };
    }
}
