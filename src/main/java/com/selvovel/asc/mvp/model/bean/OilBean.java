/*
 * Holds the user's oil cards as a list of ListBean rows, each carrying a nested LimitBean of
 * top-up rules. Both levels implement Parcelable. A card writes its own fields and then hands its
 * LimitBean to writeParcelable, so the nested object is flattened inside the card's data and
 * rebuilt by LimitBean.CREATOR when the card is read back. Each class must keep its write order
 * and read order identical.
 */
package com.selvovel.asc.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * v1_oil_get_card: the user's oil cards.
 */
public class OilBean {

    /**
     * Null when the response has no list; the getter returns this reference directly.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An oil card: type 1 Sinopec, otherwise PetroChina; sub true for a sub-card; count how many
     * times it was topped up; limit its top-up rules. Handed between screens as a Parcelable and
     * posted on EventBus when picked.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private String cardNo;
        private int type;
        private boolean sub;
        private int count;
        private LimitBean limit;

        public ListBean() {
        }

        public int getId() {
            return id;
        }

        public String getCardNo() {
            return cardNo;
        }

        public int getType() {
            return type;
        }

        public boolean isSub() {
            return sub;
        }

        public int getCount() {
            return count;
        }

        public LimitBean getLimit() {
            return limit;
        }

        /**
         * Rebuilds a card from a Parcel through the protected constructor; newArray yields an
         * array of nulls.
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
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the reads in ListBean(Parcel).
            dest.writeInt(id);
            dest.writeString(cardNo);
            dest.writeInt(type);
            // The sub flag is stored as a byte, 1 or 0, and read back as true for any non-zero
            // byte.
            dest.writeByte((byte) (sub ? 1 : 0));
            dest.writeInt(count);
            // writeParcelable records the class name before LimitBean's own fields and writes a
            // null marker when limit is null, so a card without rules comes back with limit null.
            dest.writeParcelable(limit, flags);
        }

        /**
         * Mirrors writeToParcel: int, string, int, byte, int, then the nested parcelable.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            cardNo = in.readString();
            type = in.readInt();
            sub = in.readByte() != 0;
            count = in.readInt();
            // The class loader lets readParcelable resolve the class name written by
            // writeParcelable and find LimitBean.CREATOR.
            limit = in.readParcelable(LimitBean.class.getClassLoader());
        }

        /**
         * Top-up rules of a card: recharge false while it cannot be topped up; limit the step,
         * firstLimit the minimum of a first top-up, defaultDisplay the amount proposed (yuan).
         */
        public static class LimitBean implements Parcelable {

            private boolean recharge;
            private String limit;
            private String firstLimit;
            private String defaultDisplay;

            public LimitBean() {
            }

            public boolean isRecharge() {
                return recharge;
            }

            public String getLimit() {
                return limit;
            }

            public String getFirstLimit() {
                return firstLimit;
            }

            public String getDefaultDisplay() {
                return defaultDisplay;
            }

            /**
             * readParcelable in the enclosing card locates this static field to rebuild the rules
             * object.
             */
            public static final Creator<LimitBean> CREATOR = new Creator<LimitBean>() {
                @Override
                public LimitBean createFromParcel(Parcel in) {
                    return new LimitBean(in);
                }

                @Override
                public LimitBean[] newArray(int size) {
                    return new LimitBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the recharge byte first and then the three strings; the LimitBean(Parcel)
                // constructor reads them back in this exact order.
                dest.writeByte((byte) (recharge ? 1 : 0));
                dest.writeString(limit);
                dest.writeString(firstLimit);
                dest.writeString(defaultDisplay);
            }

            /**
             * Reads byte, string, string, string, matching writeToParcel; a reordering on one side
             * mixes up limit, firstLimit and defaultDisplay.
             */
            protected LimitBean(Parcel in) {
                recharge = in.readByte() != 0;
                limit = in.readString();
                firstLimit = in.readString();
                defaultDisplay = in.readString();
            }
        }
    }
}
