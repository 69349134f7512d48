/*
 * Maps the list of the user's bank cards. Each DataBean mixes server fields (id, bank name, card
 * number, icon path) with two client-only fields for how its list row looks and whether it is
 * ticked. Cards are Parcelable, so one can be sent whole, client fields included, to another
 * screen, where CREATOR rebuilds it.
 */
package com.lib.jiabao_w.model.bean.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of NetAPI.myBankCard. Filled by Gson: field names must match the JSON keys.
 */
public class MyBankCardBean extends BaseBean {

    /**
     * Null when the reply has no data key. An empty array gives an empty list instead.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Passed to the withdraw screen in an Intent, so every field is parcelled.
     */
    public static class DataBean implements Parcelable {

        private int id;
        private String bank_name;
        private String bank_number;
        /**
         * Path under the host, starting with "/".
         */
        private String bank_icon;
        /**
         * Client-only: how the list row is shown.
         */
        private int operateStatus;
        /**
         * Client-only: ticked in the list.
         */
        private boolean selected;

        /**
         * The empty constructor gives a blank card with operateStatus 0 and selected false.
         */
        public DataBean() {
        }

        /**
         * Reads must follow writeToParcel's order exactly: int id, three strings, int
         * operateStatus, byte selected. Swapping two readString lines would put bank_name into
         * bank_number without any error.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            bank_name = in.readString();
            bank_number = in.readString();
            bank_icon = in.readString();
            operateStatus = in.readInt();
            // selected travels as a byte. Any nonzero byte reads back as true, and 0 reads back as
            // false.
            selected = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(bank_name);
            dest.writeString(bank_number);
            dest.writeString(bank_icon);
            dest.writeInt(operateStatus);
            // Writes 1 for true and 0 for false, matching the byte check in the Parcel
            // constructor.
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        /**
         * Android finds this public static final CREATOR by name when unparcelling a card from an
         * Intent.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_number() {
            return bank_number;
        }

        public String getBank_icon() {
            return bank_icon;
        }

        public int getOperateStatus() {
            return operateStatus;
        }

        /**
         * Changes only local display state. Nothing here sends it to the server.
         */
        public void setOperateStatus(int operateStatus) {
            this.operateStatus = operateStatus;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Ticking is stored per card, so nothing here stops several cards from being selected at
         * once.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
