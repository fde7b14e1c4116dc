// Stand-in for zhy OkHttpUtils: GET on okhttp3, answers on the main thread; honours the accountbook.server setting.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * get() starts a fresh request; execute sends it asynchronously through one shared client and
 * posts the result to the main looper, treating a non-2xx status as an error, with callback id 0
 * in every case.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private String url;

    public static OkHttpUtils get() {
        return new OkHttpUtils();
    }

    public OkHttpUtils url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpUtils build() {
        return this;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(serverUrl(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                final String body = response.body().string();
                main.post(() -> {
                    if (ok) callback.onResponse(body, 0);
                    else callback.onError(call, new IOException("HTTP " + code), 0);
                });
            }
        });
    }

    /** The trimmed url, sent to the scheme/host/port of the system property accountbook.server when it is set. */
    public static String serverUrl(String url) {
        String server = System.getProperty("accountbook.server");
        url = url.trim();
        HttpUrl u = HttpUrl.parse(url);
        HttpUrl s = server == null ? null : HttpUrl.parse(server);
        return u == null || s == null ? url : u.newBuilder().scheme(s.scheme()).host(s.host()).port(s.port()).build().toString();
    }
}
