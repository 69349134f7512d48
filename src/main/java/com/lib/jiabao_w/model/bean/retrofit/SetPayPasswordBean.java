package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.setPayPassword. Filled by Gson: field names must match the JSON keys.
 */
public class SetPayPasswordBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 0 = no pay password set.
         */
        private int pay_password;

        public int getPay_password() {
            return pay_password;
        }
    }
}
