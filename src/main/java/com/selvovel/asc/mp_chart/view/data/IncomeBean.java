package com.selvovel.asc.mp_chart.view.data;

/**
 * One point of the price chart: the date key and the price on that date.
 */
public class IncomeBean {

    private String tradeDate;
    private double value;

    public IncomeBean(String tradeDate, double value) {
        this.tradeDate = tradeDate;
        this.value = value;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public double getValue() {
        return value;
    }
}
