package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.aliPay. Filled by Gson: field names must match the JSON keys.
 */
public class TestAliPayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The Alipay orderInfo string.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
