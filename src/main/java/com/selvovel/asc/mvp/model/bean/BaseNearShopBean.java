/*
 * Holds one shop's data and carries it between screens through Parcel. writeToParcel writes the
 * eleven fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. There are no setters, and in this code only the Parcel constructor
 * assigns the fields.
 */
package com.selvovel.asc.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A maintenance shop (v1_keep_get_near list item, store of a maintenance order). distance is in
 * metres as a decimal string; oilNames is a comma-separated list of oil brands; keepNum the number
 * of orders served. Handed to the shop detail screen as a Parcelable.
 */
public class BaseNearShopBean implements Parcelable {

    private int id;
    private String name;
    private String address;
    private String headImg;
    private String telephone;
    /**
     * Kept as the server's string rather than a number, so it needs parsing before any rating sum
     * or comparison.
     */
    private String score;
    private int keepNum;
    private String oilNames;
    /**
     * Being a string, distance has to be parsed before sorting or converting, e.g. "1523.4"
     * becomes 1523.4 metres.
     */
    private String distance;
    private double lat;
    private double lng;

    /**
     * Leaves every field at its default: 0, 0.0 or null.
     */
    public BaseNearShopBean() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getScore() {
        return score;
    }

    public int getKeepNum() {
        return keepNum;
    }

    public String getOilNames() {
        return oilNames;
    }

    public String getDistance() {
        return distance;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public static final Creator<BaseNearShopBean> CREATOR = new Creator<BaseNearShopBean>() {
        @Override
        public BaseNearShopBean createFromParcel(Parcel in) {
            return new BaseNearShopBean(in);
        }

        @Override
        public BaseNearShopBean[] newArray(int size) {
            return new BaseNearShopBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in BaseNearShopBean(Parcel).
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(headImg);
        dest.writeString(telephone);
        dest.writeString(score);
        dest.writeInt(keepNum);
        dest.writeString(oilNames);
        dest.writeString(distance);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    /**
     * Reads must follow writeToParcel one for one, since a field read out of place shifts every
     * later read. For example, swapping the two readDouble calls would silently swap lat and lng.
     */
    protected BaseNearShopBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        headImg = in.readString();
        telephone = in.readString();
        score = in.readString();
        keepNum = in.readInt();
        oilNames = in.readString();
        distance = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }
}
