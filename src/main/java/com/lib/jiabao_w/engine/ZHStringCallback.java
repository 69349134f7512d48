/*
 * OkGo string callback that parses each response body with Gson into the bean type given as the
 * subclass's type argument, then routes on its code. Code 0 goes to onSuccess(bean). Code 403
 * first runs onCode403 and then onFail. Any other code goes to onFail. A parsing or handler
 * exception is wrapped in a new Response and passed to onError. onFinish calls the subclass's
 * onFinsh before the base implementation. onCode403 clears the login cookies, finishes the tracked
 * activities and opens LoginActivity in a fresh task.
 */
package com.lib.jiabao_w.engine;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.lib.jiabao_w.RecoveryApplication;
import com.lib.jiabao_w.model.bean.retrofit.BaseBean;
import com.lib.jiabao_w.utils.NetworkConfig;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.common.ActivityManger;
import com.lib.jiabao_w.view.login.LoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;

import okhttp3.HttpUrl;

public abstract class ZHStringCallback<B extends BaseBean> extends StringCallback {

    private Activity activity;
    private B t;

    public ZHStringCallback() {
    }

    public ZHStringCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
    }

    @Override
    public void onFinish() {
        onFinsh();
        super.onFinish();
    }

    public abstract void onFinsh();

    @Override
    public void onSuccess(Response<String> response) {
        Gson gson = new Gson();
        // Reads B from the direct generic superclass, so a subclass must extend this class with a
        // concrete type, as in an anonymous new ZHStringCallback<AddBankCardBean>(){...}. A raw
        // subclass makes this cast throw outside the try block.
        Class cls = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            B bean = (B) gson.fromJson(response.body(), cls);
            int code = bean.getCode();
            if (code == 0) {
                onSuccess(bean);
            } else if (code == 403) {
                onCode403(bean);
                onFail(bean);
            } else {
                onFail(bean);
            }
        } catch (Exception e) {
            Response<String> response1 = new Response<String>();
            response1.setException(e);
            onError(response1);
        }
    }

    public abstract void onSuccess(B bean);

    public void onCode1(B bean) {
        ToastTools.showToast(bean.getMsg());
    }

    //登录失效 token过期
    public void onCode403(BaseBean bean) {
        clearCookie();
        ActivityManger.finishAll();
        Intent intent = new Intent(RecoveryApplication.getApplication(), LoginActivity.class);
        //注意本行的FLAG设置
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        RecoveryApplication.getApplication().startActivity(intent);
    }

    /**
     * Removes the cookies that OkGo's cookie store holds for the server's login URL.
     */
    private void clearCookie() {
        //获取当前网站的cookie
        HttpUrl httpUrl = HttpUrl.parse(NetworkConfig.SERVER + "/user/login");
        //移除当前cookie的所有cookie
        OkGo.getInstance().getCookieJar().getCookieStore().removeCookie(httpUrl);
    }

    public void onCode2(BaseBean bean) {
    }

    public void onCode3(BaseBean bean) {
    }


    /**
     * Shows the server's msg as a toast by default; subclasses may override it.
     */
    public void onFail(B bean) {
        ToastTools.showToast(bean.getMsg());
    }
}
