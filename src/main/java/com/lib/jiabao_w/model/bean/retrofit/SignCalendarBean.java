package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.getSignCalendar: the days of a month with records. Filled by Gson: field names must match the JSON keys.
 */
public class SignCalendarBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Day of the month, a number in text.
         */
        private String day;
        /**
         * 1 normal, 2 abnormal, 3 late.
         */
        private int status;

        public String getDay() {
            return day;
        }

        public int getStatus() {
            return status;
        }
    }
}
