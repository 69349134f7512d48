package com.lib.jiabao_w.utils;

/**
 * Text checks.
 */
public class StringTool {

    private StringTool() {
    }

    /**
     * True when the text holds digits only; also true for "", so clearing a field is accepted.
     */
    public static boolean isNumeric(String text) {
        return text.matches("[0-9]*");
    }
}
