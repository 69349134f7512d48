package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of both NetAPI.recoveryConfirmOrder forms. Filled by Gson: field names must match the JSON keys.
 */
public class ConfirmRecoveryOrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Order number of the new order; null if none was made.
         */
        private String serial;

        public String getSerial() {
            return serial;
        }
    }
}
