/*
 * Runtime exception carrying an error code, a description and a compact "file||method||line"
 * location. The three-argument constructor merges these from a wrapped cause. A nested
 * SearchSortException, whether passed directly or inside an InvocationTargetException, hands on
 * its location and has its description put first, so descriptions build up from innermost to
 * outermost.
 */
package com.zenronix.se.search.sort.exception;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 搜索排序异常
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SearchSortException extends RuntimeException implements Serializable {

    /**
     * Per-thread slot; each thread sees only the exception it stored itself.
     */
    public static final ThreadLocal<SearchSortException> MQ_THREAD_EXCEPTION = new ThreadLocal<SearchSortException>();

    private static final long serialVersionUID = -204127600368323746L;

    private String msgCode;// 错误编码

    private String msgDesc;// 错误描述信息

    private String stackDesc;// 错误堆栈描述

    public SearchSortException(String msgCode, String msgDesc, Throwable err) {
        super(err);
        this.msgCode = msgCode;
        // Exact class check, so subclasses fall to the generic branch. An inner "A" wrapped with
        // "B" gives msgDesc "A,B". A null err throws NullPointerException here.
        if (SearchSortException.class.equals(err.getClass())) {
            SearchSortException tmp = (SearchSortException) err;
            this.stackDesc = tmp.getStackDesc();
            this.msgDesc = tmp.getMsgDesc() + "," + msgDesc;
        } else if (InvocationTargetException.class.equals(err.getClass())) {
            InvocationTargetException tmp = (InvocationTargetException) err;
            try {
                // If the target is another type, this cast fails and the catch joins the target's
                // message to msgDesc with no comma, leaving stackDesc null.
                SearchSortException searchSortException = (SearchSortException) tmp.getTargetException();
                this.stackDesc = searchSortException.getStackDesc();
                this.msgDesc = searchSortException.getMsgDesc() + "," + msgDesc;
            } catch (Exception e) {
                tmp.getTargetException().printStackTrace();
                this.msgDesc = tmp.getTargetException().getMessage() + msgDesc;
            }
        } else {
            // Records only the top frame of the cause's stack trace.
            StackTraceElement stackTraceElement = err.getStackTrace()[0];
            this.stackDesc = stackTraceElement.getFileName() + "||" + stackTraceElement.getMethodName() + "||"
                    + stackTraceElement.getLineNumber();
            this.msgDesc = err.getMessage() + "," + msgDesc;
        }
    }

    /**
     * Leaves msgCode, msgDesc and stackDesc null.
     */
    public SearchSortException(Throwable err) {
        super(err);
    }

    public SearchSortException(String msgCode, String msgDesc) {
        this.msgCode = msgCode;
        this.msgDesc = msgDesc;
    }
}
