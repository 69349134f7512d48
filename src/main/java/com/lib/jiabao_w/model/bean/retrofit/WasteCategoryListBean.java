/*
 * Gson target for wasteCategoryList: top categories by name, each with a child list of
 * sub-categories carrying an id and a weight. ChildBean also holds two values the screen changes
 * in place through its setters, weight and editStatus. Setting them changes only this object and
 * sends nothing to the server.
 */
package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.wasteCategoryList: the warehouse category tree. Filled by Gson: field names must match the JSON keys.
 */
public class WasteCategoryListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {

            private int id;
            private String name;
            /**
             * In 斤.
             */
            private float weight;
            /**
             * Client-only: the row shows its edit field.
             */
            private boolean editStatus;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public float getWeight() {
                return weight;
            }

            public void setWeight(float weight) {
                this.weight = weight;
            }

            public boolean isEditStatus() {
                return editStatus;
            }

            /**
             * Gson leaves editStatus false because the reply has no such key, so every row starts
             * without its edit field.
             */
            public void setEditStatus(boolean editStatus) {
                this.editStatus = editStatus;
            }
        }
    }
}
