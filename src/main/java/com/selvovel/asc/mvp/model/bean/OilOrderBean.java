/*
 * Holds eight values for one record (car id and number, a name, a product id, a bouns id and three
 * amount strings for bouns, init and buy money) and flattens them into an Android Parcel.
 * writeToParcel writes the fields in a fixed order. The protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.selvovel.asc.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OilOrderBean implements Parcelable {

    private int carID;
    private int bounsID;
    private String bounsMoney;
    private String initMoney;
    private int productId;
    private String buyMoney;
    private String name;
    private String carNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public int getCarID() {
        return carID;
    }

    public void setCarID(int carID) {
        this.carID = carID;
    }

    public int getBounsID() {
        return bounsID;
    }

    public void setBounsID(int bounsID) {
        this.bounsID = bounsID;
    }

    public String getBounsMoney() {
        return bounsMoney;
    }

    public void setBounsMoney(String bounsMoney) {
        this.bounsMoney = bounsMoney;
    }

    public String getInitMoney() {
        return initMoney;
    }

    public void setInitMoney(String initMoney) {
        this.initMoney = initMoney;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(String buyMoney) {
        this.buyMoney = buyMoney;
    }

    /**
     * Android rebuilds parcelled objects through this field, which must be public, static and
     * named CREATOR.
     */
    public static final Creator<OilOrderBean> CREATOR = new Creator<OilOrderBean>() {
        @Override
        public OilOrderBean createFromParcel(Parcel in) {
            return new OilOrderBean(in);
        }

        @Override
        public OilOrderBean[] newArray(int size) {
            return new OilOrderBean[size];
        }
    };

    /**
     * Leaves the ints at 0 and the strings null until the setters run; Parcel.writeString accepts
     * null, so an unfilled object still parcels.
     */
    public OilOrderBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in OilOrderBean(Parcel). Ints and strings are
        // interleaved, so swapping two of the same type, say carID and bounsID, would not fail but
        // would put each value in the other's field.
        dest.writeInt(carID);
        dest.writeInt(bounsID);
        dest.writeString(bounsMoney);
        dest.writeString(initMoney);
        dest.writeInt(productId);
        dest.writeString(buyMoney);
        dest.writeString(name);
        dest.writeString(carNum);

    }

    protected OilOrderBean(Parcel in) {
        carID = in.readInt();
        bounsID = in.readInt();
        bounsMoney = in.readString();
        initMoney = in.readString();
        productId = in.readInt();
        buyMoney = in.readString();
        name = in.readString();
        carNum = in.readString();
    }
}
