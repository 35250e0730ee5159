package com.selvovel.asc.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money display.
 */
public class NumberUtils {

    private NumberUtils() {
    }

    /**
     * An amount as money with two decimals, e.g. "12.5" gives "¥12.50". Null or empty gives
     * "¥0.00"; text that is not a number is returned unchanged.
     */
    public static String getMoneyType(String money) {
        if (TextUtils.isEmpty(money) || TextUtils.isEmpty(money.trim())) {
            return "¥0.00";
        }
        try {
            return "¥" + new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }
}
