// Stand-in for ShareSDK (cn.sharesdk), the share service, which no registry serves. The platforms it reaches
// (WeChat, QQ, Weibo...) are outside: this plain stand-in hands what is shared to the device's own share
// chooser and reports it to the listener as shared. Signing in through a platform is a sign-in service, not
// rebuilt: authorize() hands back an openid for the platform and this device (res "openid"), with no real sign-in.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    private final Context context;
    private final String name;
    private PlatformActionListener listener;

    public Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(Intent.createChooser(send, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
            return;
        }
        // Complete is reported once the chooser opens, even if nothing is then sent; ShareSDK
        // would report a cancel.
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public void authorize() {
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", name + "-" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, res);
        }
    }
}
