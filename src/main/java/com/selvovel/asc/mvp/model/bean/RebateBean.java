/*
 * Plain holder of six strings in three pairs (quickFirst and quick, comboFirst and combo, subFirst
 * and sub) plus an int buyCount. The strings are stored and returned as given, without parsing or
 * checks.
 */
package com.selvovel.asc.mvp.model.bean;

public class RebateBean {

    private String quickFirst;
    private String quick;
    private String comboFirst;
    private String combo;
    private String subFirst;
    private String sub;
    /**
     * Starts at 0 when never set, because it is a primitive int rather than a nullable value like
     * the strings.
     */
    private int buyCount;

    public String getQuickFirst() {
        return quickFirst;
    }

    public void setQuickFirst(String quickFirst) {
        this.quickFirst = quickFirst;
    }

    public String getQuick() {
        return quick;
    }

    public void setQuick(String quick) {
        this.quick = quick;
    }

    public String getComboFirst() {
        return comboFirst;
    }

    public void setComboFirst(String comboFirst) {
        this.comboFirst = comboFirst;
    }

    public String getCombo() {
        return combo;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public String getSubFirst() {
        return subFirst;
    }

    public void setSubFirst(String subFirst) {
        this.subFirst = subFirst;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

}
