package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.myWareHouse: the recycler's stock. Filled by Gson: field names must match the JSON keys.
 */
public class MyWarehouseBean extends BaseBean {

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

            private int second_id;
            /**
             * In 斤.
             */
            private float my_weight;

            public int getSecond_id() {
                return second_id;
            }

            public float getMy_weight() {
                return my_weight;
            }
        }
    }
}
