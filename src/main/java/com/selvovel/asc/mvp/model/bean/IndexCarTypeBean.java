package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_get_car_type: the models of one series. list is one object holding the list.
 */
public class IndexCarTypeBean {

    private ListBeanX list;

    public ListBeanX getList() {
        return list;
    }

    public static class ListBeanX {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
