/*
 * Mirrors the evaluation answer as a list of ListBean records. Each record is one review with its
 * author, car, product, text, rating and images. There is no logic here, only getters.
 */
package com.selvovel.asc.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * v1_keep_get_evaluate: one page of a shop's evaluations.
 */
public class Evaluate {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * time is in milliseconds; score is the star rating; imgs are image URLs.
     */
    public static class ListBean {

        private String userMobile;
        private long time;
        private String carType;
        private String productName;
        private String desc;
        /**
         * A float, so a fractional rating such as 4.5 is kept as sent.
         */
        private float score;
        private String head;
        /**
         * Declared as ArrayList rather than List, so getImgs can be passed where an ArrayList is
         * required. The field has no initializer, so it can be null.
         */
        private ArrayList<String> imgs;

        public String getUserMobile() {
            return userMobile;
        }

        public long getTime() {
            return time;
        }

        public String getCarType() {
            return carType;
        }

        public String getProductName() {
            return productName;
        }

        public String getDesc() {
            return desc;
        }

        public float getScore() {
            return score;
        }

        public String getHead() {
            return head;
        }

        public ArrayList<String> getImgs() {
            return imgs;
        }
    }
}
