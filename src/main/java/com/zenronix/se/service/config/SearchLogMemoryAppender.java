/*
 * Logback appender that keeps log lines in two static in-memory buffers. One takes the first
 * MAX_LINES lines and then stops, and the other keeps the most recent MAX_LINES. Each event
 * becomes one text line with time, level, thread, logger and message, plus the exception class and
 * message if there is one. Readers get copies, and all access locks on the class object.
 */
package com.zenronix.se.service.config;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.core.AppenderBase;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 运行日志（logback-spring.xml 挂在根日志上）：启动日志为启动起（或清理后）的前 MAX_LINES 行，
 * 运行日志为最近的 MAX_LINES 行；MemoryAppenderUtils 按名字调用这里的静态方法。
 */
public class SearchLogMemoryAppender extends AppenderBase<ILoggingEvent> {

    private static final int MAX_LINES = 2000;

    /**
     * Fills until it holds MAX_LINES lines, then ignores new ones until it is cleared.
     */
    private static final List<String> RUN_START_LOG = new ArrayList<>();

    /**
     * A sliding window. The 2001st line pushes the size past MAX_LINES and evicts the oldest line.
     */
    private static final LinkedList<String> LOG_MESSAGES = new LinkedList<>();

    @Override
    protected void append(ILoggingEvent event) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(event.getTimeStamp()))
                + " " + event.getLevel() + " [" + event.getThreadName() + "] " + event.getLoggerName() + " - "
                + event.getFormattedMessage();
        IThrowableProxy thrown = event.getThrowableProxy();
        if (thrown != null) {
            // Only the top exception's class and message are kept, not its stack trace or causes.
            line += " " + thrown.getClassName() + ": " + thrown.getMessage();
        }
        // Same lock as the static synchronized methods, so a reader never sees a half-updated
        // buffer.
        synchronized (SearchLogMemoryAppender.class) {
            if (RUN_START_LOG.size() < MAX_LINES) {
                RUN_START_LOG.add(line);
            }
            LOG_MESSAGES.add(line);
            if (LOG_MESSAGES.size() > MAX_LINES) {
                LOG_MESSAGES.removeFirst();
            }
        }
    }

    public static synchronized List<String> getLogMessages() {
        // Returns a copy, so callers can iterate it without holding the lock.
        return new ArrayList<>(LOG_MESSAGES);
    }

    public static synchronized void clearLogMessages() {
        LOG_MESSAGES.clear();
    }

    public static synchronized List<String> getRunStartLog() {
        return new ArrayList<>(RUN_START_LOG);
    }

    public static synchronized void clearRunStartLog() {
        RUN_START_LOG.clear();
    }

    /**
     * The nested calls reuse the lock this method already holds.
     */
    public static synchronized void clearAllLogMessages() {
        clearLogMessages();
        clearRunStartLog();
    }

    public static synchronized Integer getLogMessageSize() {
        return LOG_MESSAGES.size();
    }

    public static synchronized JSONObject getAllRunLog() {
        JSONObject all = new JSONObject();
        all.put("runStartLog", getRunStartLog());
        all.put("logMessages", getLogMessages());
        return all;
    }
}
