package com.lib.jiabao_w.utils;

import java.math.BigDecimal;

/**
 * Exact price × quantity products for totals.
 */
public class BigDecimalTool {

    private BigDecimalTool() {
    }

    public static BigDecimal multiply(String price, int count) {
        return toBigDecimal(price).multiply(new BigDecimal(count));
    }

    /**
     * The float goes through its decimal text, so 1.1f counts as 1.1 exactly.
     */
    public static BigDecimal multiply(String price, float count) {
        return toBigDecimal(price).multiply(new BigDecimal(Float.toString(count)));
    }

    /**
     * A missing or non-numeric price counts as 0, since no caller catches the parse error.
     */
    private static BigDecimal toBigDecimal(String price) {
        try {
            return new BigDecimal(price.trim());
        } catch (NumberFormatException | NullPointerException e) {
            LogManager.getLogger().e("价格格式不正确:%s", price);
            return BigDecimal.ZERO;
        }
    }
}
