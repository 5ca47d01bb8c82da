/*
 * Stand-in for the maker's framework class of the same name (not served by any registry):
 * the unchecked business exception the services throw.
 */
package com.ohaotian.plugin.base.exception;

public class ZTBusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ZTBusinessException(String message) {
        super(message);
    }

    public ZTBusinessException(String message, Throwable cause) {
        super(message, cause);
    }
}
