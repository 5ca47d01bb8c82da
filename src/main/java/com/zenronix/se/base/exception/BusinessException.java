/*
 * Unchecked exception that carries a string error code beside its message, so callers need not
 * declare it and can read the code through getCode.
 */
package com.zenronix.se.base.exception;

/**
 * 带错误码的业务异常
 */
public class BusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    public BusinessException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
