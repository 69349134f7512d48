package com.lib.jiabao_w.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number text formatting.
 */
public class DecimalFormatTool {

    private DecimalFormatTool() {
    }

    /**
     * One decimal place, rounded half up: "12" gives "12.0", "3.25" gives "3.3".
     *
     * @throws NumberFormatException when the text (or null) is not a number
     */
    public static String decimalFormatOne(String number) {
        return new BigDecimal(String.valueOf(number)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
