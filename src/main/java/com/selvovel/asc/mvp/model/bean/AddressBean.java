package com.selvovel.asc.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * v1_get_address: the user's delivery addresses.
 */
public class AddressBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One delivery address. _id is the server id sent back when editing or deleting; isDefault is
     * 1 for the default address. Handed to the edit screen as a Parcelable.
     */
    public static class ListBean implements Parcelable {

        private String _id;
        private String name;
        private String mobile;
        private String area;
        private String address;
        private int isDefault;

        public ListBean() {
        }

        /**
         * An address known only by its recipient and place (no id, not default).
         */
        protected ListBean(String name, String mobile, String area, String address) {
            this.name = name;
            this.mobile = mobile;
            this.area = area;
            this.address = address;
        }

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public int getIsDefault() {
            return isDefault;
        }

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
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the reads in ListBean(Parcel).
            dest.writeString(_id);
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeString(area);
            dest.writeString(address);
            dest.writeInt(isDefault);
        }

        protected ListBean(Parcel in) {
            _id = in.readString();
            name = in.readString();
            mobile = in.readString();
            area = in.readString();
            address = in.readString();
            isDefault = in.readInt();
        }
    }
}
