/*
 * Holds a response code and message with plain getters; either may be null.
 */
package com.jl.accountbook.base;

public class BaseBean {
    public Integer code;
    public String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
