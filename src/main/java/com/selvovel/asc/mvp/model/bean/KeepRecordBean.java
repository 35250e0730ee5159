/*
 * Holds one page of maintenance records as a list of ListBean rows. Each row can be written into a
 * Parcel and rebuilt through CREATOR, which calls the protected Parcel constructor. The field
 * order in writeToParcel and in that constructor has to stay identical. In the shown code only the
 * Parcel constructor assigns fields; a row made with the no-arg constructor keeps 0, false and
 * null.
 */
package com.selvovel.asc.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * v1_keep_get_record: one page of maintenance records.
 */
public class KeepRecordBean {

    /**
     * Stays null when the response carries no list; getList hands out this same reference, not a
     * copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A maintenance record: state 0 not yet serviced; isEvaluate true once the user rated it.
     * Handed to the evaluation screen as a Parcelable.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private int storeId;
        private String storeName;
        private String productName;
        private String carInfo;
        private long time;
        private int state;
        private boolean isEvaluate;

        public ListBean() {
        }

        public int getId() {
            return id;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getProductName() {
            return productName;
        }

        public String getCarInfo() {
            return carInfo;
        }

        public long getTime() {
            return time;
        }

        public int getState() {
            return state;
        }

        public boolean isIsEvaluate() {
            return isEvaluate;
        }

        /**
         * Code that reads a Parcel looks up this static CREATOR to rebuild a ListBean; newArray
         * returns an array of the given size filled with nulls.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returning 0 declares that the flattened data holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the reads in ListBean(Parcel).
            dest.writeInt(id);
            dest.writeInt(storeId);
            dest.writeString(storeName);
            dest.writeString(productName);
            dest.writeString(carInfo);
            dest.writeLong(time);
            dest.writeInt(state);
            // A Parcel has no boolean slot, so the flag travels as one byte, 1 for true and 0 for
            // false; the reader counts any non-zero byte as true.
            dest.writeByte((byte) (isEvaluate ? 1 : 0));
        }

        /**
         * Reads in the written order: two ints, three strings, a long, an int, then a byte. Adding
         * a field to one side only shifts every later read and corrupts the row.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            storeId = in.readInt();
            // writeString accepts null and readString returns it as null, so missing names survive
            // the round trip unchanged.
            storeName = in.readString();
            productName = in.readString();
            carInfo = in.readString();
            time = in.readLong();
            state = in.readInt();
            isEvaluate = in.readByte() != 0;
        }
    }
}
