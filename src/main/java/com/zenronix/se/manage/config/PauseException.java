/*
 * Exception strategy whose resolverException returns the message given to the one-argument
 * constructor; the no-argument constructor leaves msg null, so resolverException then returns
 * null.
 */
package com.zenronix.se.manage.config;

import com.ohaotian.plugin.base.exception.strategy.ExceptionStrategy;

/**
 * 暂停模式异常
 *
 */
public class PauseException extends ExceptionStrategy {

    private static final long serialVersionUID = 1L;
    private String msg;

    public PauseException() {}

    public PauseException(String msg) {
        super(msg);
        this.msg = msg;
    }

    /**
     * 返回异常信息
     *
     * @return 异常信息
     */
    @Override
    public String resolverException() {
        return msg;
    }
}
