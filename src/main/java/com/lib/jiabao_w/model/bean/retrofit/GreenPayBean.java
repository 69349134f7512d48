package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.greenPay. A code 1 reply must carry data too: callers read error_no on it.
 */
public class GreenPayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 1 = wrong pay password; any other value is another failure.
         */
        private int error_no;

        public int getError_no() {
            return error_no;
        }
    }
}
