package com.jl.accountbook.base;

/**
 * Common head of the server replies; fastjson fills code and message through the setters.
 */
public class BaseBean {
    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
