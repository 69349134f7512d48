/*
 * Maps the detail reply for one bulky-item pickup order. data splits into order_info (status,
 * serial, times, visit slot, address, amounts, note), customer_info (account and phone) and a list
 * of scrap_info items. Only ScrapInfoBean has setters and Parcelable support, so the item list is
 * the part screens edit and pass on. The order and customer parts are read-only once parsed.
 */
package com.lib.jiabao_w.model.bean.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of NetAPI.largeWasteDoorOrderDetail. Filled by Gson: field names must match the JSON keys.
 */
public class LargeDoorOrderDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null if the reply has no order_info key, so callers must check before reading status or
         * serial.
         */
        private OrderInfoBean order_info;
        private CustomerInfoBean customer_info;
        /**
         * May hold zero or more items, or be null when the key is absent.
         */
        private List<ScrapInfoBean> scrap_info;
        /**
         * Reference amount of the order.
         */
        private int amount;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public CustomerInfoBean getCustomer_info() {
            return customer_info;
        }

        public List<ScrapInfoBean> getScrap_info() {
            return scrap_info;
        }

        public int getAmount() {
            return amount;
        }

        public static class OrderInfoBean {

            /**
             * 1 待接单, 2 待上门, 3 picked up, 5 cancelled, 6 paid.
             */
            private int status;
            /**
             * Order number, kept as text.
             */
            private String serial;
            private long created_at;
            private long updated_at;
            private String flow;
            /**
             * A decimal in text, e.g. "12.5".
             */
            private String actual_amount;
            private String comment;
            private String contact;
            private String visiting_day;
            private String visiting_period;
            private String address;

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

            public String getActual_amount() {
                return actual_amount;
            }

            public String getComment() {
                return comment;
            }

            public String getContact() {
                return contact;
            }

            public String getVisiting_day() {
                return visiting_day;
            }

            public String getVisiting_period() {
                return visiting_period;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class CustomerInfoBean {

            private String account;
            private String phone;

            public String getAccount() {
                return account;
            }

            public String getPhone() {
                return phone;
            }
        }

        /**
         * Passed between screens in Intents, so every field is parcelled.
         */
        public static class ScrapInfoBean implements Parcelable {

            private String first_name;
            private String second_name;
            private int second_id;
            /**
             * Number of pieces, changed by the edit screens.
             */
            private int weight;
            /**
             * A decimal in text.
             */
            private String price;

            /**
             * The empty constructor lets an item be built blank and filled through the setters.
             */
            public ScrapInfoBean() {
            }

            /**
             * Rebuilds an item from a Parcel. Reads must follow writeToParcel's order exactly: two
             * strings, two ints, one string. Swapping the two readString lines would silently
             * exchange first_name and second_name. Swapping the two readInt lines would put the
             * piece count into second_id.
             */
            protected ScrapInfoBean(Parcel in) {
                first_name = in.readString();
                second_name = in.readString();
                second_id = in.readInt();
                weight = in.readInt();
                // Read last because writeToParcel writes it last. A null price is written and read
                // back as null.
                price = in.readString();
            }

            @Override
            public int describeContents() {
                // 0 means the parcelled form carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the wire format shared with the Parcel constructor. A field added
                // here must be added at the same place there.
                dest.writeString(first_name);
                dest.writeString(second_name);
                dest.writeInt(second_id);
                dest.writeInt(weight);
                dest.writeString(price);
            }

            /**
             * Android looks up this public static final CREATOR by name to rebuild items from an
             * Intent. Renaming it or making it non-static breaks unparcelling.
             */
            public static final Creator<ScrapInfoBean> CREATOR = new Creator<ScrapInfoBean>() {
                @Override
                public ScrapInfoBean createFromParcel(Parcel in) {
                    return new ScrapInfoBean(in);
                }

                @Override
                public ScrapInfoBean[] newArray(int size) {
                    // Gives the framework a typed array of the requested size for unparcelling
                    // lists of items.
                    return new ScrapInfoBean[size];
                }
            };

            public String getFirst_name() {
                return first_name;
            }

            public void setFirst_name(String first_name) {
                this.first_name = first_name;
            }

            public String getSecond_name() {
                return second_name;
            }

            public void setSecond_name(String second_name) {
                this.second_name = second_name;
            }

            public int getSecond_id() {
                return second_id;
            }

            public void setSecond_id(int second_id) {
                this.second_id = second_id;
            }

            public int getWeight() {
                return weight;
            }

            /**
             * Used by edit screens to change the piece count. No range check is made here, so 0 or
             * a negative count is stored as given.
             */
            public void setWeight(int weight) {
                this.weight = weight;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
