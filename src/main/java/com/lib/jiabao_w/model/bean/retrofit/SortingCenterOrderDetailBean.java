/*
 * Gson target for the sortingCenterOrderDetail reply: one sorting-centre order with its status,
 * visit slot, times, amounts, contact names and phones, and one ScrapInfoBean per item. There is
 * no logic. Every getter returns the parsed field untouched, so a key missing from the JSON leaves
 * a String or list null and a number 0, and callers must check before use.
 */
package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.sortingCenterOrderDetail. Filled by Gson: field names must match the JSON keys.
 */
public class SortingCenterOrderDetailBean extends BaseBean {

    /**
     * Null when the reply has no data object, so check it before calling any getter on it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Order id, printed as a barcode.
         */
        private String id;
        /**
         * The sorting-centre endpoints in NetAPI name an order by a serial key, and this field
         * carries the value under that name.
         */
        private String serial;
        /**
         * 1/9/10 not accepted, 4/8 accepted, 7 weighed, 6 settled, 5 cancelled.
         */
        private int status;
        /**
         * "yyyy-MM-dd HH:mm-HH:mm"
         */
        private String visiting_day;
        private String recycling_name;
        /**
         * Times are Unix seconds.
         */
        private int created_at;
        /**
         * Like finish_time, Gson leaves it 0 when the key is absent. 0 seconds would format as the
         * epoch start, so test for 0 before showing a time.
         */
        private int cancel_time;
        private int finish_time;
        /**
         * Money comes as text, not a number, so the server's digits are kept exactly. Parse it,
         * for example with new BigDecimal("12.50"), before adding or comparing.
         */
        private String estimate_price;
        private String actual_amount;
        private String sorting_name;
        private String sorting_phone;
        private String sorting_contacts;
        private String driver_name;
        private String driver_phone;
        private String flow;
        /**
         * One entry per waste item of the order. It is null, not empty, if the key is missing.
         */
        private List<ScrapInfoBean> scrap_info;

        public String getId() {
            return id;
        }

        public String getSerial() {
            return serial;
        }

        public int getStatus() {
            return status;
        }

        public String getVisiting_day() {
            return visiting_day;
        }

        public String getRecycling_name() {
            return recycling_name;
        }

        public int getCreated_at() {
            return created_at;
        }

        public int getCancel_time() {
            return cancel_time;
        }

        public int getFinish_time() {
            return finish_time;
        }

        public String getEstimate_price() {
            return estimate_price;
        }

        public String getActual_amount() {
            return actual_amount;
        }

        public String getSorting_name() {
            return sorting_name;
        }

        public String getSorting_phone() {
            return sorting_phone;
        }

        public String getSorting_contacts() {
            return sorting_contacts;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_phone() {
            return driver_phone;
        }

        public String getFlow() {
            return flow;
        }

        public List<ScrapInfoBean> getScrap_info() {
            return scrap_info;
        }

        /**
         * Every number in an item is text, so weight, center_weight, price and total_price all
         * need parsing before any sum. Test center_weight for both null and empty before treating
         * an item as weighed.
         */
        public static class ScrapInfoBean {

            private String category_name;
            /**
             * Decimals in text.
             */
            private String weight;
            /**
             * Null or empty until the sorting centre has weighed it.
             */
            private String center_weight;
            /**
             * Kept as the server sent them, so the client does no rounding of its own.
             */
            private String price;
            private String total_price;

            public String getCategory_name() {
                return category_name;
            }

            public String getWeight() {
                return weight;
            }

            public String getCenter_weight() {
                return center_weight;
            }

            public String getPrice() {
                return price;
            }

            public String getTotal_price() {
                return total_price;
            }
        }
    }
}
