package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.getVerificationCode. Filled by Gson: field names must match the JSON keys.
 */
public class VerificationCodeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The SMS code that was sent.
         */
        private String code;

        public String getCode() {
            return code;
        }
    }
}
