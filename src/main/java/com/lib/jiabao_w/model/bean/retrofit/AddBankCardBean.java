/*
 * Gson model for the add-bank-card reply: the inherited code plus a data object holding
 * bank_number as a string.
 */
package com.lib.jiabao_w.model.bean.retrofit;

public class AddBankCardBean extends BaseBean{


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Reads the inherited code field directly, so this depends on BaseBean declaring code as
        // accessible to subclasses in this package.
        return "AddBankCardBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        /**
         * Kept as a String, so a card number keeps its leading zeros and does not risk overflowing
         * a numeric type.
         */
        private String bank_number;

        public DataBean() {
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "bank_number='" + bank_number + '\'' +
                    '}';
        }

        public String getBank_number() {
            return bank_number;
        }

        public void setBank_number(String bank_number) {
            this.bank_number = bank_number;
        }
    }
}
