/*
 * Holds one car and moves it between screens through Parcel. writeToParcel and the Parcel
 * constructor, reached through CREATOR, must handle the nine fields in the same order. toString
 * gives a short form for logs. There are no setters, and only the Parcel constructor assigns
 * fields in this code.
 */
package com.selvovel.asc.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A car of the user (v1_get_default_car, v1_get_car list item). carInfo is "brand,type",
 * carInfoIds "brandId,seriesId,typeId"; isDefault marks the default car. Handed to the edit
 * screen as a Parcelable and posted on EventBus when picked.
 */
public class CarBaseBean implements Parcelable {

    private int id;
    private String carNo;
    private String vin;
    private String engineNo;
    private int mileage;
    private String carInfo;
    /**
     * The parts are positional, so splitting on commas gives the brand id at index 0, the series
     * at 1 and the type at 2.
     */
    private String carInfoIds;
    private String carLogo;
    private boolean isDefault;

    public CarBaseBean() {
    }

    public int getId() {
        return id;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getVin() {
        return vin;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public int getMileage() {
        return mileage;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public String getCarInfoIds() {
        return carInfoIds;
    }

    public String getCarLogo() {
        return carLogo;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Leaves out vin, engineNo and carLogo, and null strings print as "null".
     */
    @Override
    public String toString() {
        return "CarBaseBean{id=" + id + ", carNo=" + carNo + ", carInfo=" + carInfo
                + ", carInfoIds=" + carInfoIds + ", mileage=" + mileage + ", isDefault=" + isDefault + "}";
    }

    public static final Creator<CarBaseBean> CREATOR = new Creator<CarBaseBean>() {
        @Override
        public CarBaseBean createFromParcel(Parcel in) {
            return new CarBaseBean(in);
        }

        @Override
        public CarBaseBean[] newArray(int size) {
            return new CarBaseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in CarBaseBean(Parcel).
        dest.writeInt(id);
        dest.writeString(carNo);
        dest.writeString(vin);
        dest.writeString(engineNo);
        dest.writeInt(mileage);
        dest.writeString(carInfo);
        dest.writeString(carInfoIds);
        dest.writeString(carLogo);
        // Parcel stores the flag as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    protected CarBaseBean(Parcel in) {
        id = in.readInt();
        carNo = in.readString();
        vin = in.readString();
        engineNo = in.readString();
        mileage = in.readInt();
        carInfo = in.readString();
        carInfoIds = in.readString();
        carLogo = in.readString();
        // Any non-zero byte reads back as true, which matches the 1 written in writeToParcel.
        isDefault = in.readByte() != 0;
    }
}
