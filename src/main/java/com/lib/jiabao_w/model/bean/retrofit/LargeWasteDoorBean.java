package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.largeWasteDoorOrderList: one page of orders. Filled by Gson: field names must match the JSON keys.
 */
public class LargeWasteDoorBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String serial;
        private String contact;
        private String address;
        /**
         * 0 = not yet read by the recycler.
         */
        private long recycling_read_at;
        private String visiting_day;
        private String visiting_period;
        private int status;

        public String getSerial() {
            return serial;
        }

        public String getContact() {
            return contact;
        }

        public String getAddress() {
            return address;
        }

        public long getRecycling_read_at() {
            return recycling_read_at;
        }

        public String getVisiting_day() {
            return visiting_day;
        }

        public String getVisiting_period() {
            return visiting_period;
        }

        public int getStatus() {
            return status;
        }
    }
}
