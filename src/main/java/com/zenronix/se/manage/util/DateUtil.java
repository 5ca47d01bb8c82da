/*
 * Formats today, yesterday and month starts as yyyyMMdd or yyyy-MM-dd strings using the system
 * default clock, and measures the gap between two dates in a chosen unit. The String overload of
 * getDatePoor parses both ends and then defers to the Date overload.
 */
package com.zenronix.se.manage.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter COMPACT_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY_MILLIS = 24 * HOUR;

    private DateUtil() {
    }

    /**
     * 当天，yyyyMMdd
     */
    public static String getCurrentDateNew() {
        return LocalDate.now().format(COMPACT_DAY);
    }

    /**
     * 昨天，yyyy-MM-dd
     */
    public static String getYesterday() {
        return LocalDate.now().minusDays(1).format(DAY);
    }

    /**
     * 昨天，yyyy-MM-dd（同步记录的数据日期）
     */
    public static String getYesterdayDate() {
        return getYesterday();
    }

    /**
     * 昨天所在月的第一天，yyyyMMdd（与行为日志表分区同名）
     */
    public static String getYesMonth() {
        // Because it starts from yesterday's date, on the 1st of a month it returns the first day
        // of the previous month.
        return LocalDate.now().minusDays(1).withDayOfMonth(1).format(COMPACT_DAY);
    }

    /**
     * 给定日期（yyyy-MM-dd）所在月的第一天，yyyyMMdd
     */
    public static String getSearchMonthOfFirstDay(String day) {
        return LocalDate.parse(day, DAY).withDayOfMonth(1).format(COMPACT_DAY);
    }

    /**
     * 两个日期（yyyy-MM-dd）之差，type 的含义同 {@link #getDatePoor(Date, Date, int)}
     */
    public static Long getDatePoor(String startTime, String endTime, int type) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe; an
        // unparseable input becomes an IllegalArgumentException that carries both strings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return getDatePoor(format.parse(startTime), format.parse(endTime), type);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式应为yyyy-MM-dd:" + startTime + "," + endTime, e);
        }
    }

    /**
     * 从 startTime 到 endTime 的时长：type 1 整天数，2 不足一天的小时数，3 不足一小时的分钟数，
     * 4 总秒数
     */
    public static Long getDatePoor(Date startTime, Date endTime, int type) {
        // If endTime precedes startTime the diff is negative, and every result is then zero or
        // negative, because Java division and remainder keep the dividend's sign.
        long diff = endTime.getTime() - startTime.getTime();
        switch (type) {
            case 1:
                return diff / DAY_MILLIS;
            case 2:
                // Example: a diff of 1 day 5 h 30 min gives 1 for type 1, 5 for type 2, 30 for
                // type 3 and 106200 for type 4.
                return diff % DAY_MILLIS / HOUR;
            case 3:
                return diff % DAY_MILLIS % HOUR / MINUTE;
            case 4:
                return diff / SECOND;
            default:
                throw new IllegalArgumentException("未知的时长类型:" + type);
        }
    }
}
