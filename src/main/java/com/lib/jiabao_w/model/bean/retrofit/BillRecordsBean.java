package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.billRecords. Filled by Gson: field names must match the JSON keys.
 */
public class BillRecordsBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 1 废品回收, 2 大件上门, 3 分拣中心, 6 提现, 7 提现中.
         */
        private int type;
        /**
         * Signed: income is positive, spending negative.
         */
        private float deal_amount;
        /**
         * Unix seconds; 0 shows no time.
         */
        private long created_at;

        public int getType() {
            return type;
        }

        public float getDeal_amount() {
            return deal_amount;
        }

        public long getCreated_at() {
            return created_at;
        }
    }
}
