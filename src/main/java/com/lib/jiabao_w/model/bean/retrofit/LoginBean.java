/*
 * Maps the login reply. data is a profile of the recycler: id, name, phone, a pay-password flag, a
 * review status, the assigned recovery point's id, name and address, plus account and avatar.
 * There are only getters, so the profile cannot be changed through this class after parsing.
 */
package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.login: the profile kept by UserInfoManger. Filled by Gson: field names must match the JSON keys.
 */
public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 0 when the reply lacks the key, since int fields keep their default.
         */
        private int id;
        private String name;
        private String phone;
        /**
         * 0 = no pay password set.
         */
        private int pay_password;
        /**
         * 1 approved, 4 under review, 6 rejected, 8 registered.
         */
        private int status;
        /**
         * An int, so an absent key reads as 0, the same as an unset point.
         */
        private int recovery_point_id;
        private String recovery_point_name;
        private String recovery_point_address;
        private String account;
        /**
         * Kept as sent. Any host prefix must be added by the reader.
         */
        private String avatar;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getPay_password() {
            return pay_password;
        }

        public int getStatus() {
            return status;
        }

        public int getRecovery_point_id() {
            return recovery_point_id;
        }

        public String getRecovery_point_name() {
            return recovery_point_name;
        }

        public String getRecovery_point_address() {
            return recovery_point_address;
        }

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
