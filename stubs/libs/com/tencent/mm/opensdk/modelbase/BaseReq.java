package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat OpenSDK's BaseReq: the base of the requests sent to WeChat.
 */
public abstract class BaseReq {
}
