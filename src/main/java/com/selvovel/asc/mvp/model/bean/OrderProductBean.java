package com.selvovel.asc.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * v1_oil_get_product: the oil-card top-up products.
 */
public class OrderProductBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A top-up product. period is the number of months as a string ("1" = instant top-up);
     * rebate/firstRebate are the discounts (first = first purchase), subRebate/subFirstRebate the
     * sub-card ones, baseRebate the undiscounted rate; buyCount how often the user bought it; tag
     * non-zero marks a coupon offer. A quota applies when limitAmount is not "0": limitAmount per
     * limitDays days, sumAmount already used, nextTime (milliseconds) when it frees up. Handed to
     * the order screen as a Parcelable.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private String name;
        private String period;
        private String rebate;
        private String firstRebate;
        private String subRebate;
        private String subFirstRebate;
        private String baseRebate;
        private int buyCount;
        private int tag;
        private String limitAmount;
        private int limitDays;
        private String sumAmount;
        private long nextTime;

        public ListBean() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPeriod() {
            return period;
        }

        public String getRebate() {
            return rebate;
        }

        public String getFirstRebate() {
            return firstRebate;
        }

        public String getSubRebate() {
            return subRebate;
        }

        public String getSubFirstRebate() {
            return subFirstRebate;
        }

        public String getBaseRebate() {
            return baseRebate;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public int getTag() {
            return tag;
        }

        public String getLimitAmount() {
            return limitAmount;
        }

        public int getLimitDays() {
            return limitDays;
        }

        public String getSumAmount() {
            return sumAmount;
        }

        public long getNextTime() {
            return nextTime;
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
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(period);
            dest.writeString(rebate);
            dest.writeString(firstRebate);
            dest.writeString(subRebate);
            dest.writeString(subFirstRebate);
            dest.writeString(baseRebate);
            dest.writeInt(buyCount);
            dest.writeInt(tag);
            dest.writeString(limitAmount);
            dest.writeInt(limitDays);
            dest.writeString(sumAmount);
            dest.writeLong(nextTime);
        }

        protected ListBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            period = in.readString();
            rebate = in.readString();
            firstRebate = in.readString();
            subRebate = in.readString();
            subFirstRebate = in.readString();
            baseRebate = in.readString();
            buyCount = in.readInt();
            tag = in.readInt();
            limitAmount = in.readString();
            limitDays = in.readInt();
            sumAmount = in.readString();
            nextTime = in.readLong();
        }
    }
}
