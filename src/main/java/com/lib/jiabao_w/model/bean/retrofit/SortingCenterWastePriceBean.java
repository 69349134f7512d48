/*
 * Gson target for the sortingCenterPriceList reply: data.list holds top categories, each with a
 * child list of priced sub-categories. ChildBean also carries a weight the user types, and it
 * implements Parcelable so a chosen child can travel in an Intent and come back with that weight.
 * Parcelling goes through writeToParcel and the Parcel constructor, which must handle the same
 * four fields in the same order.
 */
package com.lib.jiabao_w.model.bean.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of NetAPI.sortingCenterPriceList: the sorting centre's price tree. Filled by Gson: field names must match the JSON keys.
 */
public class SortingCenterWastePriceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A top category. Its child list may be null when the key is absent from the reply.
         */
        public static class ListBean {

            private int id;
            private String name;
            private List<ChildBean> child;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            /**
             * Passed back to the reservation screen in an Intent, so the typed weight is parcelled too.
             */
            public static class ChildBean implements Parcelable {

                private int id;
                private String name;
                /**
                 * Per 斤, a decimal in text.
                 */
                private String sorting_default_price;
                /**
                 * Client-only: weight typed in 斤, -1 for an empty field.
                 */
                private float wasteCount;

                /**
                 * Used by Gson, which leaves wasteCount at 0 because the reply never has that key.
                 * The -1 empty marker appears only after setWasteCount.
                 */
                public ChildBean() {
                }

                /**
                 * Reads in the write order of writeToParcel: int id, then name, then
                 * sorting_default_price, then the float. A field added to one side but not the
                 * other shifts every later read. A null written by writeString comes back as null
                 * from readString.
                 */
                protected ChildBean(Parcel in) {
                    id = in.readInt();
                    name = in.readString();
                    sorting_default_price = in.readString();
                    wasteCount = in.readFloat();
                }

                /**
                 * 0 because no file descriptors are written into the parcel.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                    dest.writeString(name);
                    dest.writeString(sorting_default_price);
                    dest.writeFloat(wasteCount);
                }

                /**
                 * Android looks up this public static CREATOR field by name to rebuild ChildBean
                 * objects from a Parcel. newArray supplies typed arrays for parcelled lists.
                 */
                public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
                    @Override
                    public ChildBean createFromParcel(Parcel in) {
                        return new ChildBean(in);
                    }

                    @Override
                    public ChildBean[] newArray(int size) {
                        return new ChildBean[size];
                    }
                };

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getSorting_default_price() {
                    return sorting_default_price;
                }

                public float getWasteCount() {
                    return wasteCount;
                }

                public void setWasteCount(float wasteCount) {
                    this.wasteCount = wasteCount;
                }
            }
        }
    }
}
