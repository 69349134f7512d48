package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.deleteBankCard. Only code and msg are read; the envelope is all of it.
 */
public class DeleteBankCardBean extends BaseBean {

}
