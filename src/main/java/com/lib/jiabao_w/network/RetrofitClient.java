package com.lib.jiabao_w.network;

import android.app.Application;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lib.jiabao_w.RecoveryApplication;
import com.lib.jiabao_w.model.biz.retrofit.NetAPI;
import com.lib.jiabao_w.utils.NetworkConfig;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one NetAPI of the app. Its session cookies are kept in the PersistentCookieJar that
 * BaseActivity.cookieExpired() clears.
 */
public class RetrofitClient {

    public static NetAPI sNetAPI;

    static {
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new AppCookieJar())
                .build();
        sNetAPI = new Retrofit.Builder()
                .baseUrl(NetworkConfig.SERVER + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(NetAPI.class);
    }

    /**
     * Requests run on the io scheduler and their results arrive on the main thread, so observers
     * may touch views.
     */
    public static <T> Observable<T> setObservable(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hands each call to a PersistentCookieJar of the current application. The jar is made again
     * when RecoveryApplication.getApplication() changes (a test makes a new application each
     * time), so a static sNetAPI never keeps an old application's cookies.
     */
    private static class AppCookieJar implements CookieJar {

        private Application mApplication;
        private PersistentCookieJar mCookieJar;

        private synchronized PersistentCookieJar cookieJar() {
            Application application = RecoveryApplication.getApplication();
            if (mCookieJar == null || mApplication != application) {
                mApplication = application;
                mCookieJar = new PersistentCookieJar(new SetCookieCache(),
                        new SharedPrefsCookiePersistor(application));
            }
            return mCookieJar;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            cookieJar().saveFromResponse(url, cookies);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            return cookieJar().loadForRequest(url);
        }
    }
}
