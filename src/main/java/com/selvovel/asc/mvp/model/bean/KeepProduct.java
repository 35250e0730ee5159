/*
 * Mirrors one page of maintenance packages and lets a package travel between screens with its
 * oils. ListBean's writeToParcel writes its scalar fields, then the oil list as a typed list. Its
 * Parcel constructor reads them in the same order and rebuilds each oil through
 * OilListBean.CREATOR, and OilListBean parcels itself the same way. getOilList creates an empty
 * list on its first call when none is set, so callers can iterate without a null check.
 */
package com.selvovel.asc.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * v1_keep_get_product: one page of maintenance packages.
 */
public class KeepProduct {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A maintenance package. num is the original price, num1 the price of one service, num2 the
     * price of two; apply is the car value it suits (yuan); count how many were sold; tag non-zero
     * marks a coupon offer; include describes what the package holds. Handed to the detail and
     * order screens as a Parcelable.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private String name;
        private String img;
        private String headImg;
        private String include;
        /**
         * The three prices are strings as sent by the server, so they must be parsed before they
         * are compared or added.
         */
        private String num;
        private String num1;
        private String num2;
        private int apply;
        private int count;
        private int tag;
        private List<OilListBean> oilList;

        /**
         * Leaves oilList null until getOilList fills it on demand.
         */
        public ListBean() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getInclude() {
            return include;
        }

        public String getNum() {
            return num;
        }

        public String getNum1() {
            return num1;
        }

        public String getNum2() {
            return num2;
        }

        public int getApply() {
            return apply;
        }

        public int getCount() {
            return count;
        }

        public int getTag() {
            return tag;
        }

        /**
         * Never null: an answer without oils gives an empty list.
         */
        public List<OilListBean> getOilList() {
            // The new list is stored in the field, so later calls return the same instance and any
            // oils added through it are written by writeToParcel.
            if (oilList == null) {
                oilList = new ArrayList<>();
            }
            return oilList;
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
            // 0 because nothing in the parcel is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the reads in ListBean(Parcel).
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(img);
            dest.writeString(headImg);
            dest.writeString(include);
            dest.writeString(num);
            dest.writeString(num1);
            dest.writeString(num2);
            dest.writeInt(apply);
            dest.writeInt(count);
            dest.writeInt(tag);
            // writeTypedList first writes a count, which is -1 for a null list, then writes each
            // oil through its own writeToParcel. If getOilList was never called on a bean without
            // oils, the field is still null here.
            dest.writeTypedList(oilList);
        }

        protected ListBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            img = in.readString();
            headImg = in.readString();
            include = in.readString();
            num = in.readString();
            num1 = in.readString();
            num2 = in.readString();
            apply = in.readInt();
            count = in.readInt();
            tag = in.readInt();
            // createTypedArrayList returns null when the count is -1, so an unparcelled package
            // can hold a null list again until getOilList replaces it.
            oilList = in.createTypedArrayList(OilListBean.CREATOR);
        }

        /**
         * An engine oil of the package: type 1 fully synthetic, otherwise semi-synthetic; unit is
         * the volume in litres.
         */
        public static class OilListBean implements Parcelable {

            private int type;
            private String brandName;
            private String model;
            private String unit;
            private String img;

            /**
             * Leaves every field at its default: 0 or null.
             */
            public OilListBean() {
            }

            public int getType() {
                return type;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getModel() {
                return model;
            }

            public String getUnit() {
                return unit;
            }

            public String getImg() {
                return img;
            }

            /**
             * Used by ListBean(Parcel) through createTypedArrayList to rebuild each oil of a
             * package.
             */
            public static final Creator<OilListBean> CREATOR = new Creator<OilListBean>() {
                @Override
                public OilListBean createFromParcel(Parcel in) {
                    return new OilListBean(in);
                }

                @Override
                public OilListBean[] newArray(int size) {
                    return new OilListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 because the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same order as the reads in OilListBean(Parcel). A mismatch would also misalign
                // every later oil in the enclosing package's list.
                dest.writeInt(type);
                dest.writeString(brandName);
                dest.writeString(model);
                dest.writeString(unit);
                dest.writeString(img);
            }

            /**
             * Called once per oil while ListBean(Parcel) rebuilds the list, so it must consume
             * exactly the five values written above.
             */
            protected OilListBean(Parcel in) {
                type = in.readInt();
                brandName = in.readString();
                model = in.readString();
                unit = in.readString();
                img = in.readString();
            }
        }
    }
}
