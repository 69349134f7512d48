package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.sign. Only code and msg are read; the envelope is all of it.
 * Not the same class as TodaySignSituationBean.DataBean.SignBean.
 */
public class SignBean extends BaseBean {

}
