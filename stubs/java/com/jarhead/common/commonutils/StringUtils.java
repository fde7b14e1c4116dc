// Stand-in for com.jarhead.common StringUtils: month bounds in milliseconds and the day text of a date.
package com.jarhead.common.commonutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtils {
    /** First millisecond of the month (1-12). */
    public static long getMonthFirstDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.getTimeInMillis();
    }

    /** Last millisecond of the month (1-12). */
    public static long getMonthLastDay(int year, int month) {
        return getMonthFirstDay(year, month + 1) - 1;
    }

    public static String parseDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
