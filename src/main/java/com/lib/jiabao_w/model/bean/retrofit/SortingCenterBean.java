package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.sortingCenterCategoryList: one level of the category tree. Filled by Gson: field names must match the JSON keys.
 */
public class SortingCenterBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        /**
         * Empty for top categories.
         */
        private String sorting_price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSorting_price() {
            return sorting_price;
        }
    }
}
