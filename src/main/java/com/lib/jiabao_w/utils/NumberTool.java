package com.lib.jiabao_w.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number text for display, rounded half up. KeepOne keeps exactly one decimal place ("12.0"),
 * CannotKeep none ("20").
 */
public class NumberTool {

    private NumberTool() {
    }

    /**
     * @throws NumberFormatException when the text (or null) is not a number
     */
    public static String getNumberKeepOne(String number) {
        return new BigDecimal(String.valueOf(number)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getNumberKeepOne(double number) {
        return BigDecimal.valueOf(number).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * @throws NumberFormatException when the text (or null) is not a number
     */
    public static String getNumberCannotKeep(String number) {
        return new BigDecimal(String.valueOf(number)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getNumberCannotKeep(int number) {
        return String.valueOf(number);
    }
}
