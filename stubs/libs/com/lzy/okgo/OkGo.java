package com.lzy.okgo;

import android.app.Application;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lib.jiabao_w.RecoveryApplication;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo (com.lzy.okgo): form POSTs through one OkHttpClient, built on first use with
 * a PersistentCookieJar on the app's cookie preferences, so its requests carry the same login
 * cookies as the app's Retrofit client. Both are built again when the application changes (a test
 * makes a new one each time), so no old application's cookies are sent.
 */
public class OkGo {

    private static OkGo instance;

    private PersistentCookieJar cookieJar;
    private OkHttpClient okHttpClient;
    private Application application;

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null || application != RecoveryApplication.getApplication()) {
            application = RecoveryApplication.getApplication();
            cookieJar = new PersistentCookieJar(new SetCookieCache(),
                    new SharedPrefsCookiePersistor(application));
            okHttpClient = new OkHttpClient.Builder().cookieJar(cookieJar).build();
        }
        return okHttpClient;
    }

    public CookieJarImpl getCookieJar() {
        getOkHttpClient();
        return new CookieJarImpl(cookieJar);
    }
}
