package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.getCustomerInfo: the scanned customer. Filled by Gson: field names must match the JSON keys.
 */
public class CustomerUserInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String nickname;
        private String phone;
        private String account;
        /**
         * Path under the host, starting with "/".
         */
        private String avatar;
        /**
         * 1 activated, 4 not yet activated.
         */
        private int status;
        private float balance;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getStatus() {
            return status;
        }

        public float getBalance() {
            return balance;
        }
    }
}
