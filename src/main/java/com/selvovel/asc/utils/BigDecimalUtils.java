package com.selvovel.asc.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on decimal amount strings. Results are rounded half-up to the given scale and
 * returned as plain strings. A null or empty amount counts as 0.
 */
public class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    private static BigDecimal of(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }

    private static String scaled(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** a + b */
    public static String add(String a, String b, int scale) {
        return scaled(of(a).add(of(b)), scale);
    }

    /** a - b */
    public static String sub(String a, String b, int scale) {
        return scaled(of(a).subtract(of(b)), scale);
    }

    /** a - b without trailing zeros, e.g. "50.00" - "20" gives "30", "50" - "19.5" gives "30.5". */
    public static String subInt(String a, String b, int scale) {
        BigDecimal result = of(a).subtract(of(b)).setScale(scale, RoundingMode.HALF_UP);
        if (result.signum() == 0) {
            return "0";
        }
        return result.stripTrailingZeros().toPlainString();
    }

    /** a * b */
    public static String mul(String a, String b, int scale) {
        return scaled(of(a).multiply(of(b)), scale);
    }

    /** a / b; dividing by 0 gives 0. */
    public static String div(String a, String b, int scale) {
        BigDecimal divisor = of(b);
        if (divisor.signum() == 0) {
            return scaled(BigDecimal.ZERO, scale);
        }
        return of(a).divide(divisor, scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** -1, 0 or 1 as a is less than, equal to or greater than b. */
    public static int compareTo(String a, String b) {
        return of(a).compareTo(of(b));
    }

    /** True when a is greater than b. */
    public static boolean compare(String a, String b) {
        return of(a).compareTo(of(b)) > 0;
    }

    /** v rounded half-up to scale decimals, e.g. round(2.345, 1) gives "2.3". */
    public static String round(double v, int scale) {
        return scaled(BigDecimal.valueOf(v), scale);
    }
}
