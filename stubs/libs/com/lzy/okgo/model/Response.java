package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response: the parsed body of a successful request, or the exception of a
 * failed one.
 */
public class Response<T> {

    private T body;
    private Throwable exception;

    public Response() {
    }

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }
}
