package com.lib.jiabao_w.model.bean.retrofit;

/**
 * Reply of NetAPI.sortingCenterInfo. Filled by Gson: field names must match the JSON keys.
 */
public class SortingCenterInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String address;
        private String service_phone;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getService_phone() {
            return service_phone;
        }
    }
}
