/*
 * Declares the contract for the app's asynchronous HTTP helpers. Each method returns the OkHttp
 * Call so that callers can cancel it, and it reports results through an XCallback. post and get
 * each come with and without a Dialog, and post needs a non-null ParamsMap while get accepts null.
 */
package com.jalvania.tbfw.manager.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public interface HttpManager {

    Call post(Context context, String url, @NonNull ParamsMap paramsMap, XCallback xCallback);

    Call post(Context context, String url, @NonNull ParamsMap paramsMap, @Nullable Dialog dialog, XCallback xCallback);

    Call get(Context context, String url, @Nullable ParamsMap paramsMap, XCallback xCallback);

    Call get(Context context, String url, @Nullable ParamsMap paramsMap, @Nullable Dialog dialog, XCallback xCallback);

    /**
     * Sends file under the form field filekey and reports bytes written through progressCallBack.
     */
    Call upload(Activity activity, String url, ParamsMap paramsMap, String filekey, File file, ProgressCallBack progressCallBack, XCallback xCallback);

    /**
     * Sends a request the caller has built, with no parameters added.
     */
    Call request(Context context, Request.Builder requestBuilder, XCallback xCallback);


}
