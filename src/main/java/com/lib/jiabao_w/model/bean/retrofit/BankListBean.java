package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.bankList: the bank catalogue. Filled by Gson: field names must match the JSON keys.
 */
public class BankListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
