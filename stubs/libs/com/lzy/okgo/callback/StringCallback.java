package com.lzy.okgo.callback;

/**
 * Stand-in for OkGo's StringCallback: a callback that receives the response body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {
}
