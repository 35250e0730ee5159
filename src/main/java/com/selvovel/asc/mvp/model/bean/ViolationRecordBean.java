/*
 * Holds the violation records for a lookup. Here list is a single object that wraps the lists
 * array of ListsBean rows, so callers go through getList() and then getLists().
 */
package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_get_violation_record: list is one object holding the records (lists).
 */
public class ViolationRecordBean {

    /**
     * An object, not an array: the records sit one level deeper, inside lists.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Null when no records are returned, so callers need to check it before looping.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * fen is the points deducted, money the fine in yuan.
         */
        public static class ListsBean {

            private String area;
            private String act;
            private int fen;
            private int money;
            /**
             * The date stays the string received, with no parsing here.
             */
            private String date;

            public String getArea() {
                return area;
            }

            public String getAct() {
                return act;
            }

            public int getFen() {
                return fen;
            }

            public int getMoney() {
                return money;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
