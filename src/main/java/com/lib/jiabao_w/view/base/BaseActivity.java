/*
 * Base screen for the app's activities. onCreate stores this screen in activity, registers it with
 * ActivityManger and builds the LoadingDataInterface that showLoading and dismissLoading drive.
 * onDestroy removes the screen from ActivityManger again. onResume and onPause report to
 * MobclickAgent. getNetApi gives subclasses the shared RetrofitClient.sNetAPI, and cookieExpired
 * ends an expired session by clearing the stored cookies, finishing the registered screens and
 * opening LoginActivity.
 */
package com.lib.jiabao_w.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lib.jiabao_w.RecoveryApplication;
import com.lib.jiabao_w.model.biz.retrofit.NetAPI;
import com.lib.jiabao_w.network.RetrofitClient;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.NetworkConfig;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.common.ActivityManger;
import com.lib.jiabao_w.view.login.LoginActivity;
import com.lib.jiabao_w.view.main.LoadingDataInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class BaseActivity extends AppCompatActivity {

    /**
     * 当前activity
     */
    protected BaseActivity activity;
    /**
     * Created in onCreate, so showLoading and dismissLoading only work after onCreate has run.
     */
    private LoadingDataInterface mLoadingDataInterface;


    public NetAPI getNetApi() {
        return RetrofitClient.sNetAPI;
    }

    public void cookieExpired() {
        ToastTools.showToast("登录过期，重新登录");
        // A fresh jar over SharedPrefsCookiePersistor on the application context. Its clear()
        // below empties both the in-memory cache and the persisted cookies.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(RecoveryApplication.getApplication()));
        // This lookup only feeds the log line below, which records whether the login URL had any
        // cookies before clearing.
        List<Cookie> list = cookieJar.loadForRequest(HttpUrl.parse(NetworkConfig.SERVER + "/user/login"));
        LogManager.getLogger().e("没清除cookie之前,cookie是否为空:%s", list.isEmpty());
        cookieJar.clear();
        // Finishes every activity registered in onCreate, then starts login from this finishing
        // activity's context.
        ActivityManger.finishAll();
        startActivity(new Intent(activity, LoginActivity.class));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Paired with removeActivity in onDestroy. This registry is what lets cookieExpired finish
        // all open screens.
        ActivityManger.addActivity(this);
        mLoadingDataInterface = new LoadingDataInterface(activity);
    }

    /*显示loading*/
    public void showLoading() {
        mLoadingDataInterface.show();
    }

    /*取消loading*/
    public void dismissLoading() {
        mLoadingDataInterface.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session tracking for analytics; each onResume here is matched by the onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManger.removeActivity(this);
    }
}
