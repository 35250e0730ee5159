package com.selvovel.asc.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks and display formats for phone numbers, passwords, names, ID and card numbers.
 */
public class RegexUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 8 to 18 letters and digits, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{8,18}$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]{2,}$");
    /** 18-digit ID (the last may be X) or the old 15-digit one. */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{17}[\\dXx]|\\d{15})$");
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{15,19}$");

    private RegexUtil() {
    }

    private static String strip(String s) {
        return s == null ? "" : s.replace(" ", "");
    }

    /** An 11-digit mainland mobile number. */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /** A mobile number, as for checkMobile. */
    public static boolean checkPhone(String phone) {
        return checkMobile(phone);
    }

    /** 8 to 18 characters mixing letters and digits. */
    public static boolean IsPasswLength(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** A name of at least two Chinese characters. */
    public static boolean checkChinese(String name) {
        return name != null && CHINESE.matcher(name).matches();
    }

    /** A Chinese character. */
    public static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }

    /** A resident ID number (also used on driving licences); spaces are ignored. */
    public static boolean checkIdCard(String idCard) {
        return ID_CARD.matcher(strip(idCard)).matches();
    }

    /** A 15 to 19 digit bank card number; spaces are ignored. */
    public static boolean checkBankCard(String cardNo) {
        return BANK_CARD.matcher(strip(cardNo)).matches();
    }

    /** A card number with all but the last four digits hidden, e.g. "**** **** **** 1234". */
    public static String cardIdHide(String cardNo) {
        String digits = strip(cardNo);
        if (digits.length() <= 4) {
            return digits;
        }
        return "**** **** **** " + digits.substring(digits.length() - 4);
    }

    /** The text in groups of four, e.g. "123456789" gives "1234 5678 9". */
    public static String stringSpace(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String plain = strip(text);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(plain.charAt(i));
        }
        return builder.toString();
    }
}
