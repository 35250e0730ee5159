/*
 * Pairs a province string with an abbreviation string; the constructor sets both, the setters can
 * replace either later, and neither value is checked.
 */
package com.selvovel.asc.mvp.model.bean;

public class ProvinceBean {

    private String province;
    private String abbreviation;

    public ProvinceBean(String province, String abbreviation) {
        this.province = province;
        this.abbreviation = abbreviation;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getAbbreviation() {
        return abbreviation;
    }
}
