/*
 * Mirrors the brand answer as one flat list, where the grouping comes from each item's initial
 * rather than from nested lists.
 */
package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_get_car_brand: all car brands, grouped by their initial letter.
 */
public class IndexCarBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One brand: its id, the initial letter used for the index, its display name and its logo
     * image.
     */
    public static class ListBean {

        private int id;
        private String initial;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public String getInitial() {
            return initial;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
