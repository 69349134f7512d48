package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.register, also of resetPassword (code and msg only). Filled by Gson: field names must match the JSON keys.
 */
public class RegisterBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Id of the new recycler.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
