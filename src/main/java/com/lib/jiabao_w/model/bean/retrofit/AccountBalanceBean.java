/*
 * Gson model for the account balance reply. The code and msg fields come from BaseBean, and the
 * figures sit in a nested data object. Gson fills the fields by matching JSON keys to field names,
 * so renaming a field stops it from being filled. A key missing from the reply leaves the field at
 * 0 or null.
 */
package com.lib.jiabao_w.model.bean.retrofit;

public class AccountBalanceBean extends BaseBean {


    /**
     * data : {"recycling_id":1,"recycling_name":"回收员","real_balance":100,"balance":0,"income":0,"expense":0,"locked_amount":0,"deal_at":200}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Omits the inherited code and msg, and the text after the opening brace starts with ",
        // data=".
        return "AccountBalanceBean{" +
                ", data=" + data +
                '}';
    }

    /**
     * Holds the collector's id and name along with the money figures. The money figures are
     * floats, so the sample's real_balance of 100 parses as 100.0.
     */
    public static class DataBean {
        /**
         * recycling_id : 1
         * recycling_name : 回收员
         * real_balance : 100.0
         * balance : 0.0
         * income : 0.0
         * expense : 0.0
         * locked_amount : 0.0
         * deal_at : 200.0
         */

        private int recycling_id;
        private String recycling_name;
        private float real_balance;
        private float balance;
        private float income;
        private float expense;
        private float locked_amount;
        private float deal_at;
        /**
         * quick_pay is not in the sample reply, so it stays 0 whenever the server omits that key.
         */
        private int quick_pay;

        public int getQuick_pay() {
            return quick_pay;
        }

        public void setQuick_pay(int quick_pay) {
            this.quick_pay = quick_pay;
        }

        /**
         * An explicit no-argument constructor that Gson can call when it builds the object.
         */
        public DataBean() {

        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "recycling_id=" + recycling_id +
                    ", recycling_name='" + recycling_name + '\'' +
                    ", real_balance=" + real_balance +
                    ", balance=" + balance +
                    ", income=" + income +
                    ", expense=" + expense +
                    ", locked_amount=" + locked_amount +
                    ", deal_at=" + deal_at +
                    '}';
        }

        public int getRecycling_id() {
            return recycling_id;
        }

        public void setRecycling_id(int recycling_id) {
            this.recycling_id = recycling_id;
        }

        public String getRecycling_name() {
            return recycling_name;
        }

        public void setRecycling_name(String recycling_name) {
            this.recycling_name = recycling_name;
        }

        public float getReal_balance() {
            return real_balance;
        }

        public void setReal_balance(float real_balance) {
            this.real_balance = real_balance;
        }

        public float getBalance() {
            return balance;
        }

        public void setBalance(float balance) {
            this.balance = balance;
        }

        public float getIncome() {
            return income;
        }

        public void setIncome(float income) {
            this.income = income;
        }

        public float getExpense() {
            return expense;
        }

        public void setExpense(float expense) {
            this.expense = expense;
        }

        public float getLocked_amount() {
            return locked_amount;
        }

        public void setLocked_amount(float locked_amount) {
            this.locked_amount = locked_amount;
        }

        public float getDeal_at() {
            return deal_at;
        }

        public void setDeal_at(float deal_at) {
            this.deal_at = deal_at;
        }
    }
}
