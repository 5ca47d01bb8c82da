/*
 * Builds primary keys: Long ones come from the Sequence singleton, and Integer ones from an atomic
 * counter that is never below the current epoch second.
 */
package com.zenronix.se.manage.util;

import com.ohaotian.plugin.db.Sequence;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 表主键生成
 */
public class CodeUtil {

    /**
     * 上一个整型主键；起点为当前秒数，重启后的主键仍大于之前发出的
     */
    private static final AtomicInteger LAST_INT_KEY = new AtomicInteger();

    private CodeUtil() {
    }

    /**
     * Long 型主键（雪花算法）
     */
    public static Long generateTableCode() {
        return Sequence.getInstance().nextId();
    }

    /**
     * Integer 型主键：取当前秒数与上一个主键加一中较大的一个
     */
    public static Integer generateIntKey() {
        int nowSeconds = (int) (System.currentTimeMillis() / 1000);
        // updateAndGet applies the max atomically, so concurrent callers in one JVM get distinct
        // keys; with last key 100 and clock 90, the result is 101.
        return LAST_INT_KEY.updateAndGet(last -> Math.max(last + 1, nowSeconds));
    }
}
