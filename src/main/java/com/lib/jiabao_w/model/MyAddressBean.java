/*
 * Holds the reply to a block update: the code and msg envelope comes from BaseBean, and data
 * carries the block's name and id. Both the outer bean and DataBean have setters and a toString
 * for logging.
 */
package com.lib.jiabao_w.model;

import com.lib.jiabao_w.model.bean.retrofit.BaseBean;

/**
 * Answer to updating the collector's block: the block now set.
 */
public class MyAddressBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Reads the protected code straight from BaseBean. msg is left out, so a log line shows
        // only code and the nested DataBean text.
        return "MyAddressBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String block_name;
        /**
         * Plain int, so it stays 0 whenever nothing sets it.
         */
        private int block_id;

        public String getBlock_name() {
            return block_name;
        }

        public void setBlock_name(String block_name) {
            this.block_name = block_name;
        }

        public int getBlock_id() {
            return block_id;
        }

        public void setBlock_id(int block_id) {
            this.block_id = block_id;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "block_name='" + block_name + '\'' +
                    ", block_id=" + block_id +
                    '}';
        }
    }
}
