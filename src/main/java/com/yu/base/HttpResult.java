package com.yu.base;

/**
 * The server's answer: state "1" means success, msg is its message and data the payload that Gson
 * maps onto T.
 */
public class HttpResult<T> {
    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
