/*
 * Maps the list of bookable days, each a date string with its time-slot strings. Both toString
 * methods print every field for logging.
 */
package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.getReservationTimeList. Filled by Gson: field names must match the JSON keys.
 */
public class ReservationTimeListBean extends BaseBean {

    /**
     * Null when the reply has no data key. An empty array gives no days.
     */
    private List<DataBean> data;

    @Override
    public String toString() {
        // code is read directly because BaseBean makes it protected. msg is private there, so it
        // goes through getMsg().
        return "ReservationTimeListBean{" +
                "code=" + code + ", msg=" + getMsg() +
                ", data=" + data +
                '}';
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * yyyy-MM-dd
         */
        private String day;
        /**
         * Each HH:mm-HH:mm.
         */
        private List<String> periods;

        @Override
        public String toString() {
            // Prints periods through List.toString, for example [09:00-11:00, 14:00-16:00].
            return "DataBean{" +
                    "day='" + day + '\'' +
                    ", periods=" + periods +
                    '}';
        }

        public String getDay() {
            return day;
        }

        public List<String> getPeriods() {
            return periods;
        }
    }
}
