/*
 * Application subclass that initialises libraries, registers the HTTP and member manager
 * instances, and installs UploadFactray as the multiple-choice upload handler at process start.
 * Its static helpers bring MainActivity to the front on a chosen tab.
 */
package com.jalvania.tbfw;

import android.app.Application;
import android.content.Intent;

import com.elvatra.widget.MultipleChoiceConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalvania.tbfw.activity.MainActivity;
import com.jalvania.tbfw.manager.http.XHttpManagerImpl;
import com.jalvania.tbfw.manager.member.MemberManagerImpl;
import com.jalvania.tbfw.utils.UploadFactray;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        Fresco.initialize(this);
        XHttpManagerImpl.registerInstance();
        MemberManagerImpl.registerInstance();
        MultipleChoiceConfig.setOnUpload(new UploadFactray());
    }

    /**
     * 回到首页
     */
    public static void toHome() {
        toTab(0);
    }

    /**
     * 回到"我的"
     */
    public static void toMy() {
        toTab(2);
    }

    /**
     * The tab index goes in the "tab" extra; the callers pass 0 for home and 2 for "my".
     */
    private static void toTab(int tab) {
        Intent intent = new Intent(x.app(), MainActivity.class).putExtra("tab", tab);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and drops the activities above
        // it. NEW_TASK is set because this static call is not made from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        x.app().startActivity(intent);
    }
}
