/*
 * Mirrors one page of the notice answer as a flat list of ListBean items, read through getters
 * only.
 */
package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_get_inform: one page of notices/articles.
 */
public class InformBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * _id builds the article URL ".../inform/" + _id; time is in milliseconds.
     */
    public static class ListBean {

        /**
         * Kept as a string, so it is appended to the URL without any number conversion.
         */
        private String _id;
        private String name;
        private String img;
        private String contentTitle;
        /**
         * A long, because millisecond timestamps are beyond the int range.
         */
        private long time;

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public long getTime() {
            return time;
        }
    }
}
