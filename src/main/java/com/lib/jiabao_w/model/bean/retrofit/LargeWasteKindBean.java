package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.getLargeWasteKind: top kinds for "0", else one kind's items. Filled by Gson: field names must match the JSON keys.
 */
public class LargeWasteKindBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String guidance_price;
        /**
         * Client-only: pieces chosen on the edit screen.
         */
        private int wasteCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGuidance_price() {
            return guidance_price;
        }

        public int getWasteCount() {
            return wasteCount;
        }

        public void setWasteCount(int wasteCount) {
            this.wasteCount = wasteCount;
        }
    }
}
