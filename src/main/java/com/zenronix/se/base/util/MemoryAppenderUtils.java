/*
 * Reaches a log-collecting class by reflection, loaded once by name when this class initialises,
 * and forwards each call to a static no-argument method of the same name on it. Getters turn the
 * result into plain Java types and return a fallback on any failure, while the clear methods
 * discard failures silently. If the named class is absent, initialising this class fails and none
 * of its methods can be used.
 */
package com.zenronix.se.base.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MemoryAppenderUtils {

    private static final Class<?> MEMORY_APPENDER_CLASS;

    static {
        try {
            MEMORY_APPENDER_CLASS = Class.forName("com.zenronix.se.service.config.SearchLogMemoryAppender");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public MemoryAppenderUtils() throws ClassNotFoundException {
    }


    public static List<String> getLogMessages() {
        try {
            // 通过反射调用 SearchLogMemoryAppender 的静态方法
            Method method = MEMORY_APPENDER_CLASS.getDeclaredMethod("getLogMessages");

            // 调用静态方法，第一个参数是null因为是静态方法
            Object result = method.invoke(null);

            // Serialising to JSON and parsing back as a String array turns whatever collection the
            // target returns into a List<String> without depending on its concrete type.
            return JSON.parseArray(JSON.toJSONString(result), String.class);

        } catch (Exception e) {
            // A failed lookup or call yields a one-element list holding an error prefix plus the
            // exception message, so callers get a list rather than an Exception.
            List<String> list = new ArrayList<>();
            list.add("链路日志获取异常："+e.getMessage());
            return list;
        }
    }

    public static void clearLogMessages() {
        try {
            Method method = MEMORY_APPENDER_CLASS.getDeclaredMethod("clearLogMessages");
            method.invoke(null);
        } catch (Exception e) {
        }
    }


    public static List<String> getRunStartLog() {
        try {
            // 通过反射调用 SearchLogMemoryAppender 的静态方法
            Method method = MEMORY_APPENDER_CLASS.getDeclaredMethod("getRunStartLog");

            // 调用静态方法，第一个参数是null因为是静态方法
            Object result = method.invoke(null);

            return JSON.parseArray(JSON.toJSONString(result), String.class);

        } catch (Exception e) {
            List<String> list = new ArrayList<>();
            list.add("链路日志获取异常："+e.getMessage());
            return list;
        }
    }


    public static void clearRunStartLog() {
        try {
            Method method = MEMORY_APPENDER_CLASS.getDeclaredMethod("clearRunStartLog");
            method.invoke(null);
        } catch (Exception e) {
        }
    }

    public static void clearAllLogMessages() {
        try {
            Method method = MEMORY_APPENDER_CLASS.getDeclaredMethod("clearAllLogMessages");
            method.invoke(null);
        } catch (Exception e) {

        }
    }

    public static Integer getLogMessageSize() {
        try {
            Method method = MEMORY_APPENDER_CLASS.getDeclaredMethod("getLogMessageSize");
            // If the call returns something other than an Integer, the ClassCastException is
            // caught as well, and -1 signals that no size was read.
            return (Integer) method.invoke(null);
        } catch (Exception ignored) {
            return -1;
        }
    }

    public static JSONObject getAllRunLog() {
        try {
            Method method = MEMORY_APPENDER_CLASS.getDeclaredMethod("getAllRunLog");
            return (JSONObject) method.invoke(null);
        } catch (Exception ignored) {
            return new JSONObject();
        }
    }
}
