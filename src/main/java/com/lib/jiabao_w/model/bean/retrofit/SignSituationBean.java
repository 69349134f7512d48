package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.signSituation: one day's records. Filled by Gson: field names must match the JSON keys.
 */
public class SignSituationBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 1 and 3 sign in, 2 and 4 sign out.
         */
        private int type;
        /**
         * 3 signed, 4 not signed, 5 late.
         */
        private int status;
        /**
         * Unix seconds.
         */
        private long sign_at;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public long getSign_at() {
            return sign_at;
        }
    }
}
