package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_get_car_series: the series of one brand, in named groups.
 */
public class CarSeriesbean {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * One group of series: the group name and its series (id, full name).
     */
    public static class ListBeanX {

        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String fullname;

            public int getId() {
                return id;
            }

            public String getFullname() {
                return fullname;
            }
        }
    }
}
