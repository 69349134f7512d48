package com.lytech.xvjialing.weightdemo;

import java.math.BigDecimal;

/**
 * Stand-in for the Lytech weight demo's NumberFormatUtils: a weight rounded to one decimal.
 */
public class NumberFormatUtils {

    public static double transfer(double value) {
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
