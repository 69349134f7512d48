/*
 * Gson target for the WXPay reply: the fields of one WeChat pay request, all kept as text, with
 * getters that return the parsed values untouched.
 */
package com.lib.jiabao_w.model.bean.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of NetAPI.WXPay: the WeChat pay request. Filled by Gson: field names must match the JSON keys.
 */
public class WXPayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String partnerid;
        private String prepayid;
        /**
         * JSON key "package".
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        /**
         * The field is named packageX because package is a Java keyword. The annotation on the
         * field is what maps the JSON key, so renaming the field is harmless, but removing the
         * annotation would leave it null.
         */
        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
