/*
 * Sends form-encoded POST requests through one shared OkHttpClient and delivers each outcome on
 * the main thread through a Handler bound to the main Looper. getInstance lazily builds the single
 * instance. post turns the map into a form, rewrites the URL through serverUrl, and enqueues the
 * call, so the network work runs off the caller's thread. Transport errors and non-2xx answers
 * both call SDToast.showToast with the failure text before onFail; only a successful status
 * reaches onSuccess with the raw body.
 */
package com.alveno.beautician.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form fields to the backend and hands the answer to the caller on the main thread. A failed
 * request (no answer, or an HTTP error) shows 网络请求失败 before the caller's onFail runs.
 * The system property beautician.server (for instance http://127.0.0.1:8080), where set, replaces
 * scheme, host and port of every URL and keeps its path.
 */
public class UtilsOKHttp {
    public static final String SERVER_PROPERTY = "beautician.server";
    private static final String FAILED = "网络请求失败";
    private static UtilsOKHttp instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OKCallback {
        void onSuccess(String result);

        void onFail(String failResult);
    }

    /**
     * Synchronized, so two threads making the first call at the same time cannot each build an
     * instance with its own client.
     */
    public static synchronized UtilsOKHttp getInstance() {
        if (instance == null) {
            instance = new UtilsOKHttp();
        }
        return instance;
    }

    public void post(String url, HashMap<String, String> params, final OKCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(serverUrl(url)).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SDToast.showToast(FAILED);
                        callback.onFail(e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                // The body is read on OkHttp's callback thread, because string() blocks and can be
                // consumed only once. It is read for error statuses too, so onFail receives the
                // server's text.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(body);
                        } else {
                            SDToast.showToast(FAILED);
                            callback.onFail(body);
                        }
                    }
                });
            }
        });
    }

    static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // When the property is unset or empty, the URL passes through unchanged.
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        // Only scheme, host and port come from the property. The path and any query of url are
        // kept, so a request to /Qizhuang/Login/onlogin keeps that path on the configured server.
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }
}
