package com.lib.jiabao_w.network;

import android.util.Log;

import com.lib.jiabao_w.model.bean.retrofit.BaseBean;
import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that sorts replies by code: 0 goes to onSucces, 1 to onCode1 (toasts msg unless
 * overridden), 403 logs out through the given activity's cookieExpired() (or toasts msg when
 * there is none), any other code toasts msg. A failed request goes to onFail.
 */
public abstract class FinalObserver<T extends BaseBean> implements Observer<T> {

    /**
     * Null when built with the no-arg constructor.
     */
    private BaseActivity mActivity;

    public FinalObserver() {
    }

    public FinalObserver(BaseActivity activity) {
        mActivity = activity;
    }

    public abstract void onSucces(T t);

    public void onCode1(T t) {
        ToastTools.showToast(t.getMsg());
    }

    public void onFail(Throwable e) {
        LogManager.getLogger().e("网络错误:%s", Log.getStackTraceString(e));
        ToastTools.showToast("网络错误");
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        switch (t.getCode()) {
            case 0:
                onSucces(t);
                break;
            case 1:
                onCode1(t);
                break;
            case 403:
                if (mActivity != null) {
                    mActivity.cookieExpired();
                } else {
                    ToastTools.showToast(t.getMsg());
                }
                break;
            default:
                ToastTools.showToast(t.getMsg());
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {
    }
}
