package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.userReview. Filled by Gson: field names must match the JSON keys.
 */
public class ReviewBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 1 approved, 4 under review, 6 rejected.
         */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
