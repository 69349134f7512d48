package com.lib.jiabao_w.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of number text.
 */
public class MathTool {

    private MathTool() {
    }

    /**
     * The largest whole number not above the value: "12.7" gives 12.
     *
     * @throws NumberFormatException when the text (or null) is not a number
     */
    public static long floor(String number) {
        return new BigDecimal(String.valueOf(number)).setScale(0, RoundingMode.FLOOR).longValue();
    }
}
