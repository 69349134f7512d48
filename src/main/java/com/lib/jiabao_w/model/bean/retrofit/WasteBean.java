/*
 * Gson target for one page of getWasteList, with one DataBean per waste-recovery order holding its
 * serial, customer, last update, status and amount. Getters return parsed values as they are, and
 * a missing key leaves null or 0.
 */
package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.getWasteList: one page of waste-recovery orders. Filled by Gson: field names must match the JSON keys.
 */
public class WasteBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String serial;
        private String customer_account;
        private String customer_nickname;
        /**
         * Read as a long, so a value in seconds or in milliseconds fits without overflow.
         */
        private long updated_at;
        /**
         * 4 待付款, 5 cancelled, 6 paid.
         */
        private int status;
        /**
         * Amount as text. Parse it before any arithmetic or comparison.
         */
        private String actual_amount;

        public String getSerial() {
            return serial;
        }

        public String getCustomer_account() {
            return customer_account;
        }

        public String getCustomer_nickname() {
            return customer_nickname;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public int getStatus() {
            return status;
        }

        public String getActual_amount() {
            return actual_amount;
        }
    }
}
