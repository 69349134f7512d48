package com.lib.jiabao_w.view.common;

/**
 * EventBus event posted when the user comes back from the WeChat payment screen. It carries
 * nothing: the subscribers ask the server whether the order was paid.
 */
public class WxPayMessage {
}
