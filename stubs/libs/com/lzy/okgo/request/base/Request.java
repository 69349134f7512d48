package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * Stand-in for OkGo's Request: a URL with its parameters (a key given again replaces its value)
 * and a tag, sent by execute through OkGo's client.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /**
     * The HTTP request for the URL and parameters, without the tag.
     */
    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * Sends the request. onStart runs now; the body (as text) goes to onSuccess, or a failed call
     * or a non-2xx status to onError, then onFinish, both posted to the main thread. The callback
     * may be of any type: the body is always handed over as a String.
     */
    @SuppressWarnings("unchecked")
    public void execute(Callback<?> callback) {
        final Callback<String> cb = (Callback<String>) callback;
        final Handler main = new Handler(Looper.getMainLooper());
        ((Callback) cb).onStart(this);
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest().tag(tag).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> deliver(cb, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String body = null;
                Exception error = null;
                try (ResponseBody responseBody = response.body()) {
                    if (response.isSuccessful()) {
                        body = responseBody.string();
                    } else {
                        error = new IOException("HTTP " + response.code() + " " + url);
                    }
                } catch (IOException e) {
                    error = e;
                }
                final String text = body;
                final Exception exception = error;
                main.post(() -> deliver(cb, text, exception));
            }
        });
    }

    private static void deliver(Callback<String> cb, String body, Exception exception) {
        Response<String> response = new Response<>();
        if (exception == null) {
            response.setBody(body);
            cb.onSuccess(response);
        } else {
            response.setException(exception);
            cb.onError(response);
        }
        cb.onFinish();
    }
}
