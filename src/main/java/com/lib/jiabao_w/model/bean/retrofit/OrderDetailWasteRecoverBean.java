/*
 * Maps the detail reply for one waste-recycling order. data holds order_info (status, serial,
 * timestamps, flow), customer_info (account, nickname, phone), the per-item scrap_info list and a
 * float total. All fields are read-only after parsing. The item weight, price and amount stay as
 * text while the total is a number, so comparing them means parsing the text first.
 */
package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.getWasteOrderDetail. Filled by Gson: field names must match the JSON keys.
 */
public class OrderDetailWasteRecoverBean extends BaseBean {

    /**
     * Null if the reply carries no data, as can happen on a non-zero code.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderInfoBean order_info;
        private CustomerInfoBean customer_info;
        /**
         * Zero or more items; null when the key is absent.
         */
        private List<ScrapInfoBean> scrap_info;
        /**
         * Order total.
         */
        private float amount;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public CustomerInfoBean getCustomer_info() {
            return customer_info;
        }

        public List<ScrapInfoBean> getScrap_info() {
            return scrap_info;
        }

        public float getAmount() {
            return amount;
        }

        public static class OrderInfoBean {

            /**
             * 4 待付款, 5 cancelled, 6 paid.
             */
            private int status;
            /**
             * The order number, read from text as sent.
             */
            private String serial;
            private long created_at;
            private long updated_at;
            private String flow;

            public int getStatus() {
                return status;
            }

            public String getSerial() {
                return serial;
            }

            public long getCreated_at() {
                return created_at;
            }

            public long getUpdated_at() {
                return updated_at;
            }

            public String getFlow() {
                return flow;
            }
        }

        public static class CustomerInfoBean {

            private String account;
            private String nickname;
            private String phone;

            public String getAccount() {
                return account;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }
        }

        public static class ScrapInfoBean {

            private String second_name;
            /**
             * Text, not a number, unlike the float weights elsewhere. Arithmetic needs parsing,
             * and Float.parseFloat throws on null or blank.
             */
            private String weight;
            /**
             * Decimals in text, e.g. "12.5".
             */
            private String price;
            /**
             * Line total as text. Nothing in this class checks it against weight times price or
             * against the order's float amount.
             */
            private String amount;

            public String getSecond_name() {
                return second_name;
            }

            public String getWeight() {
                return weight;
            }

            public String getPrice() {
                return price;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
