// Stand-in for JPush (cn.jpush), the push service, which no registry serves: a plain stand-in that lets the
// app run. Its registration id is this device's id.
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
