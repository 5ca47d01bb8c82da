/*
 * Stand-in for the maker's class of the same name (not served by any registry): date text in
 * and out.
 */
package com.ohaotian.plugin.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    private static final String LONG_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    public static Date strToDate(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date of pattern " + pattern + ": " + text, e);
        }
    }

    public static Date strToDateLong(String text) {
        return strToDate(text, LONG_PATTERN);
    }

    public static String dateToStrLong(Date date) {
        return new SimpleDateFormat(LONG_PATTERN).format(date);
    }
}
