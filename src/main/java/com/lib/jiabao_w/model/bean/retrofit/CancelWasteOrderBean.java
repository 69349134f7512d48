package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.cancelWasteOrder. Only code and msg are read; the envelope is all of it.
 */
public class CancelWasteOrderBean extends BaseBean {

}
