/*
 * Stand-in for the maker's framework class of the same name (not served by any registry):
 * the base of every response, a code and a message.
 */
package com.ohaotian.plugin.base.bo;

import java.io.Serializable;

public class RspBaseBO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "RspBaseBO{code='" + code + "', message='" + message + "'}";
    }
}
