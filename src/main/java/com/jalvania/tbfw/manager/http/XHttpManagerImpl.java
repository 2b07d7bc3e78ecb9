/*
 * Routes the app's HTTP calls through one shared XHttp object. registerInstance builds the single
 * XHttpManagerImpl on first use and hands it to x.Ext. Each interface method then forwards its
 * arguments to XHttp, adding a null dialog where the overload has none, and returns the OkHttp
 * Call it gets back.
 */
package com.jalvania.tbfw.manager.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalvania.tbfw.x;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public final class XHttpManagerImpl implements HttpManager {
    private final static Object lock = new Object();
    /**
     * Volatile so that a thread reading it outside the lock in registerInstance sees a fully built
     * object.
     */
    private static volatile XHttpManagerImpl instance;
    /**
     * Static, but set only by the private constructor, so it holds a value once registerInstance
     * has run.
     */
    private static XHttp xHttp;


    private XHttpManagerImpl() {
        xHttp = new XHttp();
    }

    public static void registerInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new XHttpManagerImpl();
                }
            }
        }
        // Runs on every call, not only the first, so repeated registration passes the same
        // instance again.
        x.Ext.setHttpManager(instance);
    }

    @Override
    public Call get(Context context, String url, ParamsMap formBody, XCallback xCallback) {
        // The overloads without a dialog pass null, so both forms reach the same XHttp method.
        return xHttp.get(context, url, formBody, null, xCallback);
    }

    @Override
    public Call get(Context context, String url, @Nullable ParamsMap paramsMap, @Nullable Dialog dialog, XCallback xCallback) {
        return xHttp.get(context, url, paramsMap, dialog, xCallback);
    }

    @Override
    public Call post(Context context, String url, @NonNull ParamsMap paramsMap, XCallback xCallback) {
        return xHttp.post(context, url, paramsMap, null, xCallback);
    }

    @Override
    public Call post(Context context, String url, @NonNull ParamsMap paramsMap, @Nullable Dialog dialog, XCallback xCallback) {
        return xHttp.post(context, url, paramsMap, dialog, xCallback);
    }

    @Override
    public Call request(Context context, Request.Builder requestBuilder, XCallback xCallback) {
        return xHttp.request(context, requestBuilder, xCallback);
    }

    @Override
    public Call upload(Activity activity, String url, ParamsMap paramsMap, String filekey, File file, ProgressCallBack progressCallBack, XCallback xCallback) {
        return xHttp.upload(activity, url, paramsMap, filekey, file, progressCallBack, xCallback);
    }


}
