/*
 * Package-private Throwable for parse failures, optionally carrying a message string.
 */
package com.lib.jiabao_w.engine;

class ParseException extends Throwable {
    public ParseException(Exception e) {
    }

    public ParseException() {
    }

    public ParseException(String string) {
        super(string);
    }
}
