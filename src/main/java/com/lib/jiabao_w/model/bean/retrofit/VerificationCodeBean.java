package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.getVerificationCode. Only code and msg are read: the SMS code goes to the phone,
 * and the server checks the code the user types when it is sent back.
 */
public class VerificationCodeBean extends BaseBean {

}
