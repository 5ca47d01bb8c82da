/*
 * Unchecked exception for search-engine business failures that carries only a message string.
 */
package com.zenronix.se.base;

/**
 * 搜索引擎业务异常
 */
public class SeBusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public SeBusinessException(String message) {
        super(message);
    }
}
