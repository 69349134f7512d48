package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of the block search (OkGo, /common/address/block-search). Filled by Gson: field names must match the JSON keys.
 */
public class AddressBean extends BaseBean {

    /**
     * Page served; boxed because callers compare it with null when the key is absent.
     */
    private Integer currPage;
    private DataBean data;

    public Integer getCurrPage() {
        return currPage;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Blocks linked to the user; may be null.
         */
        private List<MyListBean> my_list;
        /**
         * Blocks matching key_word, one page; may be null.
         */
        private List<CommonListBean> common_list;

        public List<MyListBean> getMy_list() {
            return my_list;
        }

        public List<CommonListBean> getCommon_list() {
            return common_list;
        }

        public static class MyListBean {

            private int id;
            private String block_name;
            private String my_address;

            public int getId() {
                return id;
            }

            public String getBlock_name() {
                return block_name;
            }

            public String getMy_address() {
                return my_address;
            }
        }

        public static class CommonListBean {

            private int id;
            private String name;
            private String address;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
