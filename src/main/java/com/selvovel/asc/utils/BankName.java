package com.selvovel.asc.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bank code (as stored with a bound card, e.g. "ICBC") to the bank's Chinese name. The codes are the
 * ones the bank card list shows a logo for.
 */
public class BankName {

    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put("ICBC", "中国工商银行");
        NAMES.put("ABC", "中国农业银行");
        NAMES.put("CCB", "中国建设银行");
        NAMES.put("PSBC", "中国邮政储蓄银行");
        NAMES.put("BOC", "中国银行");
        NAMES.put("CEB", "中国光大银行");
        NAMES.put("CIB", "兴业银行");
        NAMES.put("CITIC", "中信银行");
        NAMES.put("CMBC", "中国民生银行");
        NAMES.put("CMB", "招商银行");
        NAMES.put("CGB", "广东发展银行");
        NAMES.put("BCM", "交通银行");
        NAMES.put("SPDB", "上海浦发银行");
        NAMES.put("HXB", "华夏银行");
        NAMES.put("PAB", "平安银行");
    }

    private BankName() {
    }

    /**
     * The bank's name for its code. An unknown code is returned as it is, null as "".
     */
    public static String bank(String code) {
        if (code == null) {
            return "";
        }
        String name = NAMES.get(code.trim().toUpperCase());
        return name != null ? name : code;
    }
}
