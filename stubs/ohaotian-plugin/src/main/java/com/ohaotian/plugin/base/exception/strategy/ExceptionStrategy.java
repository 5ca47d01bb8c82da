/*
 * Stand-in for the maker's framework class of the same name (not served by any registry):
 * an unchecked exception that tells its own message through resolverException.
 */
package com.ohaotian.plugin.base.exception.strategy;

public abstract class ExceptionStrategy extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ExceptionStrategy() {
    }

    public ExceptionStrategy(String message) {
        super(message);
    }

    public abstract String resolverException();
}
