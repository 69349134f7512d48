package com.lib.jiabao_w.model.bean.retrofit;

import java.util.List;

/**
 * Reply of NetAPI.multiFilesUpload. Filled by Gson: field names must match the JSON keys.
 */
public class UploadMultiFileBean extends BaseBean {

    private DataBean data;

    @Override
    public String toString() {
        return "UploadMultiFileBean{" +
                "code=" + code + ", msg=" + getMsg() +
                ", data=" + data +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * URLs of the front and back photos, in that order.
         */
        private List<String> url;

        @Override
        public String toString() {
            return "DataBean{" +
                    "url=" + url +
                    '}';
        }

        public List<String> getUrl() {
            return url;
        }
    }
}
