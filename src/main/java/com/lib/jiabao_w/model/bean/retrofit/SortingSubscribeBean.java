package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.newReservation: one label to print per item. Filled by Gson: field names must match the JSON keys.
 */
public class SortingSubscribeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PrintsBean> prints;

        public List<PrintsBean> getPrints() {
            return prints;
        }

        public static class PrintsBean {

            /**
             * Order id, printed as a barcode.
             */
            private String id;
            private String recycling_name;
            private String waste_name;
            private String weight;

            public String getId() {
                return id;
            }

            public String getRecycling_name() {
                return recycling_name;
            }

            public String getWaste_name() {
                return waste_name;
            }

            public String getWeight() {
                return weight;
            }
        }
    }
}
