package com.selvovel.asc.mvp.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * v1_get_violation_city: the provinces and cities where violations can be looked up.
 */
public class ViolationBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String province;
        private List<CitysBean> citys;

        public String getProvince() {
            return province;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        /**
         * engine/class 1 means the engine number/VIN is required; engineno/classno is
         * how many trailing characters (0 = all).
         */
        public static class CitysBean {

            private String city_code;
            private String city_name;
            private int engine;
            private int engineno;
            @SerializedName("class")
            private int classX;
            private int classno;

            public String getCity_code() {
                return city_code;
            }

            public String getCity_name() {
                return city_name;
            }

            public int getEngine() {
                return engine;
            }

            public int getEngineno() {
                return engineno;
            }

            public int getClassX() {
                return classX;
            }

            public int getClassno() {
                return classno;
            }

            /** The picker shows an option by its toString(): the city name. */
            @Override
            public String toString() {
                return city_name;
            }
        }
    }
}
