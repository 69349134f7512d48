package com.lib.jiabao_w.view.common;

/**
 * EventBus event posted when a push message reports an order paid. The serial is the order number.
 */
public class GTMessage {

    private final String serial;

    public GTMessage(String serial) {
        this.serial = serial;
    }

    public String getSerial() {
        return serial;
    }

    @Override
    public String toString() {
        return "GTMessage{" +
                "serial='" + serial + '\'' +
                '}';
    }
}
