/*
 * Wraps one OkHttpClient to send form POSTs, query-string GETs, multipart uploads and prebuilt
 * requests asynchronously. post, get and upload add the logged-in user's token and uid. Every call
 * is enqueued with an OkCallback, which runs on an OkHttp worker thread, checks the JSON "code"
 * field and hands the body to onSuccess, which dispatches by callback sub-interface. Delivery
 * moves to the UI thread only when the context is an Activity. Cookies are kept in memory per host
 * and shared by all calls of one instance. An optional Dialog is shown on send, cancels the call
 * when dismissed, and is dismissed after a failure or a network response.
 */
package com.jalvania.tbfw.manager.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.ConstHost;
import com.jalvania.tbfw.dialog.ToLoginDialog;
import com.jalvania.tbfw.utils.XJsonUtil;
import com.jalvania.tbfw.utils.XNetworkUtil;
import com.jalvania.tbfw.utils.XToastUtil;
import com.jalvania.tbfw.x;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class XHttp {
    /**
     * There is one client per XHttp instance, so all of its requests share this client's
     * connection pool and the cookie jar below.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Holds cookies keyed by host name only; each saveFromResponse replaces the stored list for
     * that host rather than merging into it.
     */
    private HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    public XHttp() {
        mOkHttpClient = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                cookieStore.put(httpUrl.host(), list);
            }


            @Override
            public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                List<Cookie> cookies = cookieStore.get(httpUrl.host());
                // Unknown hosts get an empty list rather than null, because OkHttp expects a list
                // from loadForRequest.
                return cookies == null ? new ArrayList<Cookie>() : cookies;
            }
        }).build();
    }

    /**
     * Builds a multipart form from the non-null params, the user's token and uid, and the file as
     * an octet-stream part named filekey, then sends it through request(). When the file does not
     * exist nothing is sent and null is returned, so callers must check for null. progressCallBack
     * must be non-null, because writeTo calls it on every chunk.
     */
    public Call upload(final Activity activity, String url, ParamsMap paramsMap, String filekey, final File file, final ProgressCallBack progressCallBack, XCallback xCallback) {
        url = ConstHost.getUrlAll(url);
        Call call = null;
        if (file.exists()) {
            MultipartBody.Builder multipartbody = new MultipartBody.Builder();
            if (paramsMap != null) {
                for (String key : paramsMap.keySet()) {
                    if (paramsMap.get(key) != null){
                        multipartbody.addFormDataPart(key, paramsMap.get(key));
                    }
                }
            }
            if (x.user() != null && x.user().getUserInfo() != null) {
                multipartbody.addFormDataPart("token", x.user().getUserInfo().token);
                multipartbody.addFormDataPart("uid", "" + x.user().getUserInfo().uid);
            }

            // Streams the file from disk instead of loading it all at once; contentLength reports
            // the file size.
            RequestBody fileBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("application/octet-stream");
                }

                @Override
                public long contentLength() {
                    return file.length();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    Source source = null;
                    try {
                        source = Okio.source(file);

                        Buffer buf = new Buffer();
                        long remaining = contentLength();
                        long current = 0;
                        // Each read takes at most 2048 bytes and returns -1 at end of file. For a
                        // 5000-byte file read in full chunks, progress goes 2048, 4096, 5000
                        // against a total of 5000.
                        for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                            sink.write(buf, readCount);
                            current += readCount;
                            progressCallBack.onProgress(remaining, current);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (source != null) {
                            source.close();
                        }
                    }
                }

            };
            // FORM makes the body multipart/form-data.
            multipartbody.setType(MultipartBody.FORM);

            multipartbody.addFormDataPart(filekey, file.getName(), fileBody);
            Request.Builder requestPostFile = new Request.Builder()
                    .url(url)
                    .post(multipartbody.build());

            // The upload goes through request(), so no dialog is involved, and the code-5 and
            // success handling in OkCallback apply unchanged.
            call = request(activity, requestPostFile, xCallback);
        }
        return call;
    }

    /**
     * Sends a url-encoded form POST to ConstHost.getUrlAll(url). Entries whose value is null or
     * empty are dropped, while get drops only null values. token and uid are added whenever user
     * info exists.
     */
    public Call post(Context context, String url, HashMap<String, String> paramsMap, Dialog dialog, XCallback xCallback) {
        if (dialog != null) {
            dialog.show();
        }
        FormBody.Builder formBody = new FormBody.Builder();
        if (paramsMap != null) {
            for (String key : paramsMap.keySet()) {
                if (!TextUtils.isEmpty(paramsMap.get(key))) {
                    formBody.add(key, paramsMap.get(key));
                }
            }
        }
        if (x.user() != null && x.user().getUserInfo() != null) {
            formBody.add("token", x.user().getUserInfo().token);
            formBody.add("uid", "" + x.user().getUserInfo().uid);
        }
        Request request = new Request.Builder().url(ConstHost.getUrlAll(url)).post(formBody.build()).build();
        final Call call = mOkHttpClient.newCall(request);
        // Dismissing the dialog, whether by the user or by OkCallback at the end, cancels the
        // call. A user dismissal makes OkHttp report onFailure, so onFinished still runs, and
        // cancelling a call that has already finished has no effect.
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    call.cancel();

                }
            });
        }
        call.enqueue(new OkCallback(context, xCallback, dialog));
        return call;
    }

    /**
     * Builds a GET by appending the parameters to the full URL. A null map is replaced with an
     * empty one, and token and uid are put into the map itself, so the caller's map is changed.
     */
    public Call get(Context context, String url, ParamsMap paramsMap, Dialog dialog, XCallback xCallback) {
        if (dialog != null) {
            dialog.show();
        }
        if (paramsMap == null) {
            paramsMap = new ParamsMap();
        }
        if (x.user() != null && x.user().getUserInfo() != null) {
            paramsMap.put("token", x.user().getUserInfo().token);
            paramsMap.put("uid", "" + x.user().getUserInfo().uid);
        }
        StringBuilder tempParams = new StringBuilder();
        int pos = 0;
        // A separator goes before every entry once a pair has been written. Keys are used as they
        // are, and only values are URL-encoded in UTF-8; for example {q:"a b"} gives q=a+b.
        for (String key : paramsMap.keySet()) {
            if (pos > 0) {
                tempParams.append("&");
            }
            try {
                if (paramsMap.get(key) == null) {
                    continue;
                }
                tempParams.append(String.format("%s=%s", key, URLEncoder.encode(paramsMap.get(key), "utf-8")));
            } catch (UnsupportedEncodingException e) {
            }
            pos++;
        }
        // The '?' is always inserted, so a call with no parameters and no user info ends in a bare
        // '?'.
        String requestUrl = String.format("%s?%s", ConstHost.getUrlAll(url), tempParams.toString());
        Request.Builder requestBuilder = new Request.Builder().url(requestUrl);
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();
        final Call call = mOkHttpClient.newCall(request);
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    call.cancel();
                }
            });
        }
        call.enqueue(new OkCallback(context, xCallback, dialog));
        return call;
    }


    /**
     * Sends a request the caller built without changing it. No token, uid or dialog is added, but
     * the response still goes through OkCallback, including the code-5 handling.
     */
    public Call request(Context context, Request.Builder requestBuilder, XCallback xCallback) {
        Request request = requestBuilder.build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new OkCallback(context, xCallback, null));
        return call;
    }


    /**
     * Runs xCallback.onFinished on the UI thread when context is an Activity, and otherwise
     * directly on the calling OkHttp thread. xCallback must be non-null.
     */
    private void onFinished(Context context, final XCallback xCallback) {
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xCallback.onFinished();
                    }
                });
            }
        } else {
            xCallback.onFinished();
        }
    }

    /**
     * Dispatches by callback type, checking string, then JSON, then entity. A callback that
     * implements none of these gets no success call, only onFinished. JSON is parsed here on the
     * worker thread, so a malformed body throws into onResponse's catch before any UI work is
     * posted.
     */
    private void onSuccess(Context context, final String body, XCallback xCallback) throws Exception {
        Activity activity = null;
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }
        if (xCallback instanceof XCallback.XCallbackString) {
            final XCallback.XCallbackString xCallbackString = (XCallback.XCallbackString) xCallback;
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xCallbackString.onSuccess(body);
                    }
                });
            } else {
                xCallbackString.onSuccess(body);
            }
        } else if (xCallback instanceof XCallback.XCallbackJson) {
            final XCallback.XCallbackJson  xCallbackJson = (XCallback.XCallbackJson) xCallback;
            final JSONObject jsonObject = new JSONObject(body);
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xCallbackJson.onSuccess(jsonObject);
                    }
                });
            } else {
                xCallbackJson.onSuccess(jsonObject);
            }
        } else if (xCallback instanceof XCallback.XCallbackEntity) {
            onSuccessEntity(context, body, (XCallback.XCallbackEntity) xCallback);
        }
    }

    /**
     * Without a TypeReference only code and msg are read, so {"code":0,"msg":"ok"} yields
     * onSuccess(0, "ok", null). With one, Jackson maps the whole body to that type, which must be
     * XResult or a subclass, otherwise the cast throws ClassCastException.
     */
    private void onSuccessEntity(Context context, String result, final XCallback.XCallbackEntity xCallbackEntity) throws JSONException, IOException {
        Activity activity = null;
        if (context != null && context instanceof Activity) {
            activity = (Activity) context;
        }

        TypeReference typeReference = xCallbackEntity.getTypeReference();
        final XResult xResult;
        if (typeReference == null) {
            xResult = new XResult();
            JSONObject jo = new JSONObject(result);
            xResult.code = jo.optInt("code");
            xResult.msg = jo.optString("msg");
        } else {
            xResult = (XResult) XJsonUtil.getObjectMapper().readValue(result, typeReference);
        }

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    xCallbackEntity.onSuccess(xResult.code, xResult.msg, xResult.data);

                }
            });
        } else {
            xCallbackEntity.onSuccess(xResult.code, xResult.msg, xResult.data);
        }
    }

    /**
     * Bridges OkHttp's worker-thread callbacks to an XCallback and dismisses the request's dialog,
     * if there is one, when the call ends.
     */
    class OkCallback implements Callback {

        private Context context;
        private XCallback xCallback;
        private final Dialog dialog;

        public OkCallback(Context context, XCallback xCallback, Dialog dialog) {
            this.context = context;
            this.xCallback = xCallback;
            this.dialog = dialog;
        }

        /**
         * For an Activity context, an unknown host calls XNetworkUtil.setNetworkMethod and a
         * timeout shows a toast; other errors show nothing to the user. onFinished is always
         * called, and the dialog is dismissed.
         */
        @Override
        public void onFailure(Call call, final IOException e) {
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (e instanceof UnknownHostException) {
                            XNetworkUtil.setNetworkMethod(context);
                        } else if (e instanceof SocketTimeoutException) {
                            XToastUtil.showToast(context,"连接服务器超时");
                        }
                    }
                });
            }
            LogUtil.e("错误", e);
            // In debug builds the URL, the method and the body (if under 2048 characters) are
            // logged. Serialising an upload body reads the file again and fires progressCallBack a
            // second time.
            if (x.isDebug()) {
                RequestBody requestBody = call.request().body();
                StringBuilder tempParams = new StringBuilder();
                tempParams.append("请求地址:");
                tempParams.append(call.request().url().url().toString());
                tempParams.append("\n");
                tempParams.append("请求方式:");
                tempParams.append(call.request().method());
                if (requestBody != null) {
                    final Buffer buffer = new Buffer();
                    try {
                        requestBody.writeTo(buffer);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    Charset UTF8 = Charset.forName("UTF-8");
                    // reading consumes the buffer, so read it only once
                    String params = buffer.readString(UTF8);
                    if (params.length() < 2048)
                        tempParams.append("请求参数" + params + "\n");
                }
                LogUtil.d(tempParams.toString());
                LogUtil.e("错误信息", e);
            }
            // onFinished is queued before the dialog is dismissed; the dismissal also fires the
            // cancel listener, which has no effect on a finished call.
            onFinished(context, xCallback);
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Responses served from cache are only logged, and no callback, dismissal or
            // onFinished follows them.
            if (response.cacheResponse() != null) {
                String cacheStr = response.cacheResponse().toString();
                LogUtil.i("cache---" + cacheStr);
            } else {
                // string() reads and closes the body, so it can be read only once; bodystr is
                // reused for both logging and parsing.
                String bodystr = response.body().string();
                try {
                    if (x.isDebug()) {
                        RequestBody requestBody = call.request().body();
                        String log = "请求地址:" + call.request().url().url().toString() + "\n";
                        log += "请求方式:" + call.request().method() + "\n";

                        if (requestBody != null) {
                            final Buffer buffer = new Buffer();
                            requestBody.writeTo(buffer);
                            Charset UTF8 = Charset.forName("UTF-8");
                            // Unlike onFailure's 2048-character limit, this check uses the body's
                            // byte length.
                            if (requestBody.contentLength() < 20000) {
                                log += "请求参数" + buffer.readString(UTF8) + "\n";
                            }
                        }
                        // A body that parses as JSON is logged in its re-serialised form, and
                        // otherwise it is logged raw.
                        try {
                            JSONObject jsonObject = new JSONObject(bodystr);
                            log += "请求结果:\n" + jsonObject.toString();
                        } catch (JSONException e) {
                            log += "请求结果:\n" + bodystr;
                        }
                        LogUtil.d(log);
                    }
                    // The body must be a JSON object. A body that is not JSON throws into the
                    // catch below, which shows a toast and logs without calling onSuccess, and a
                    // missing "code" reads as 0.
                    JSONObject jsonObject = new JSONObject(bodystr);
                    int code = jsonObject.optInt("code");
                    // code 5: login is no longer valid
                    if (code == 5){
                        // Code 5 skips onSuccess: an Activity gets a login dialog, the stored uid
                        // is reset to 0 and saved, and the early return keeps the shared dismiss
                        // and onFinished below from running a second time.
                        if (context != null && context instanceof Activity) {
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToLoginDialog.showToLoginDialog(context);
                                }
                            });
                        }
                        if (dialog != null){
                            dialog.dismiss();
                        }
                        x.user().getUserInfo().uid = 0;
                        x.user().save();
                        onFinished(context, xCallback);
                        return;
                    }
                    // Parsing exceptions thrown inside onSuccess also land in the catch; callbacks
                    // already posted to the UI thread still run.
                    onSuccess(context, bodystr, xCallback);
                } catch (Exception e) {
                    if (context != null && context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                XToastUtil.showToast(context,"连接服务器失败");
                            }
                        });
                    }
                    LogUtil.e("数据解析错误", e);
                }
                // Both the success path and the parsing-error path reach this point, so every
                // non-cached response other than code 5 gets exactly one onFinished here.
                if (dialog != null) {
                    dialog.dismiss();
                }
                onFinished(context, xCallback);
            }
        }
    }

}
