package com.selvovel.asc.mvp.model.bean;

import java.util.List;

/**
 * v1_get_banner: the banner pages, each an image with a title and a link.
 */
public class BannerBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String img;
        private String name;
        private String url;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
