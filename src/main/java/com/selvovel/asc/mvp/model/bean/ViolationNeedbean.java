package com.selvovel.asc.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries city, classno, engineno, carno and carInfo between components through Parcelable.
 */
public class ViolationNeedbean implements Parcelable {

    private String city;
    private String classno;
    private String engineno;
    private String carno;

    public String getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    private String carInfo;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClassno() {
        return classno;
    }

    public void setClassno(String classno) {
        this.classno = classno;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }


    /**
     * Parcelable requires this Creator. It delegates to the protected Parcel constructor.
     */
    public static final Creator<ViolationNeedbean> CREATOR = new Creator<ViolationNeedbean>() {
        @Override
        public ViolationNeedbean createFromParcel(Parcel in) {
            return new ViolationNeedbean(in);
        }

        @Override
        public ViolationNeedbean[] newArray(int size) {
            return new ViolationNeedbean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in ViolationNeedbean(Parcel). All five values are
        // strings, so a swapped pair would not fail; it would silently put each value in the
        // other's field.
        dest.writeString(city);
        dest.writeString(classno);
        dest.writeString(engineno);
        dest.writeString(carno);
        dest.writeString(carInfo);
    }

    public ViolationNeedbean() {
    }

    protected ViolationNeedbean(Parcel in) {
        city = in.readString();
        classno = in.readString();
        engineno = in.readString();
        carno = in.readString();
        carInfo = in.readString();
    }
}
