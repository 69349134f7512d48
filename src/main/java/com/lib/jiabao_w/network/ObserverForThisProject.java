package com.lib.jiabao_w.network;

import android.util.Log;

import com.lib.jiabao_w.utils.LogManager;
import com.lib.jiabao_w.utils.ToastTools;
import com.lib.jiabao_w.view.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that hands every reply to onNext whatever its code, so callers check getCode()
 * themselves. T is not bound to BaseBean (TodaySignSituationBean has its own envelope). A failed
 * request is logged and toasted; overriding callers call super.onError first.
 */
public abstract class ObserverForThisProject<T> implements Observer<T> {

    public ObserverForThisProject() {
    }

    /**
     * The activity is not kept: replies and errors are handled the same way with or without it.
     */
    public ObserverForThisProject(BaseActivity activity) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        LogManager.getLogger().e("网络错误:%s", Log.getStackTraceString(e));
        ToastTools.showToast("网络错误");
    }

    @Override
    public void onComplete() {
    }
}
