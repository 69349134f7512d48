/*
 * Accepts a non-null sequence of 6 to 12 characters inclusive; for example, 5 fails and 12 passes.
 */
package com.lib.jiabao_w.view.common;

/**
 * 密码辅助类
 */
public class PasswordTool {
    private PasswordTool() {
    }

    public static boolean isValid(CharSequence charSequence) {
        return charSequence != null && charSequence.length() >= 6 && charSequence.length() <= 12;
    }
}
