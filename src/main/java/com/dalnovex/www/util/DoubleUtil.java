package com.dalnovex.www.util;

import java.math.BigDecimal;

/**
 * Money arithmetic done in BigDecimal, so that e.g. sum(0.1, 0.2) gives 0.3 rather than
 * 0.30000000000000004.
 */
public class DoubleUtil {

    /**
     * null counts as 0.
     */
    public static double decimalToDouble(BigDecimal value) {
        return value == null ? 0 : value.doubleValue();
    }

    public static double sum(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }
}
