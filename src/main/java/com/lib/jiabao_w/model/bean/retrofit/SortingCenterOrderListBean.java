/*
 * Gson target for one page of the sortingCenterOrderList reply, with one DataBean per order row
 * carrying a subset of the detail fields. Getters return parsed values as they are, and a missing
 * key leaves null Strings and 0 numbers.
 */
package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.sortingCenterOrderList: one page of sorting-centre orders. Filled by Gson: field names must match the JSON keys.
 */
public class SortingCenterOrderListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A row repeats six keys of SortingCenterOrderDetailBean.DataBean with the same Java types, so
     * serial, status, created_at and the two text amounts can be handled alike in both.
     */
    public static class DataBean {

        private String serial;
        private String visiting_day;
        private int status;
        /**
         * Unix seconds.
         */
        private int created_at;
        private String estimate_price;
        private String actual_amount;

        public String getSerial() {
            return serial;
        }

        public String getVisiting_day() {
            return visiting_day;
        }

        public int getStatus() {
            return status;
        }

        public int getCreated_at() {
            return created_at;
        }

        public String getEstimate_price() {
            return estimate_price;
        }

        public String getActual_amount() {
            return actual_amount;
        }
    }
}
