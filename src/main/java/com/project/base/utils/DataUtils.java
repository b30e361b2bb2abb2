/*
 * Turns millisecond timestamps into display strings and turns date strings back into times. Most
 * public methods are named wrappers that pick one of three patterns and funnel into the private
 * format overloads. The String overload parses numbers and passes other text through, the Long
 * overload maps null to "", and both end in the long overload. Parsing goes through parse, which
 * tries PARSE_PATTERNS in order, and every call builds its own SimpleDateFormat with Locale.CHINA
 * in the device time zone.
 */
package com.project.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。时间戳均为毫秒；Long 参数为 null 时返回 ""；String 参数为数字时按时间戳格式化，
 * 否则原样返回（服务器已给出格式化好的日期）。
 */
public class DataUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String MONTH_DAY = "MM-dd";
    /** 解析时依次尝试，长的在前 */
    private static final String[] PARSE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", DATE_TIME, DATE};
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static String formatTime(Long millis) {
        // longValue selects the primitive overload; passing the Long itself would call this method
        // again.
        return millis == null ? "" : formatTime(millis.longValue());
    }

    public static String formatTime(String millis) {
        return format(DATE_TIME, millis);
    }

    /**
     * yyyy-MM-dd，如课程、动态的更新日期
     */
    public static String formatDate(long millis) {
        return format(DATE, millis);
    }

    public static String formatDate(Long millis) {
        return format(DATE, millis);
    }

    public static String formatDate(String millis) {
        return format(DATE, millis);
    }

    /**
     * yyyy-MM-dd HH:mm，如作业提交时间、直播结束时间
     */
    public static String formatDateTime(Long millis) {
        return format(DATE_TIME, millis);
    }

    public static String formatDateTime(String millis) {
        return format(DATE_TIME, millis);
    }

    /**
     * 课程列表日期 yyyy-MM-dd
     */
    public static String formatCourseDate(Long millis) {
        return format(DATE, millis);
    }

    /**
     * 直播条目时间 yyyy-MM-dd HH:mm
     */
    public static String formatLiveDate(Long millis) {
        return format(DATE_TIME, millis);
    }

    /**
     * 直播开始时间 yyyy-MM-dd HH:mm
     */
    public static String formatLiveStartTime(Long millis) {
        return format(DATE_TIME, millis);
    }

    /**
     * MM-dd，如 "03-15"
     */
    public static String formatMonthDay(Long millis) {
        return format(MONTH_DAY, millis);
    }

    public static String formatMonthDay(String millis) {
        return format(MONTH_DAY, millis);
    }

    /**
     * 资讯日期 yyyy-MM-dd
     */
    public static String formatNewsDate(Long millis) {
        return format(DATE, millis);
    }

    /**
     * 刚刚 / n分钟前 / n小时前 / n天前（7天内），更早的显示 yyyy-MM-dd
     */
    public static String formatRelativeTime(Long millis) {
        if (millis == null) {
            return "";
        }
        // A timestamp in the future gives a negative diff and so shows "刚刚".
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            // Integer division truncates: 90 minutes is 5400000 ms, and 5400000 / 3600000 = 1, so
            // it shows "1小时前".
            return diff / HOUR + "小时前";
        }
        if (diff < 7 * DAY) {
            // Covers up to 6 days; from exactly 7 days on, the date is shown instead.
            return diff / DAY + "天前";
        }
        return format(DATE, millis);
    }

    /**
     * 今天的日期 yyyy-MM-dd，末 5 位为 "MM-dd"
     */
    public static String getCurrentTime_Today() {
        return format(DATE, System.currentTimeMillis());
    }

    /**
     * 比较两个日期字符串（yyyy-MM-dd HH:mm:ss / yyyy-MM-dd HH:mm / yyyy-MM-dd）：
     * first 较晚返回 1，较早返回 -1，相同返回 0
     */
    public static int compareDate(String first, String second) {
        try {
            // Both strings go through the same pattern list, so a date-only string compares as
            // midnight against one that has a time.
            return Long.compare(parse(first).getTime(), parse(second).getTime());
        } catch (ParseException e) {
            // If either side fails to parse, plain string order decides, which still follows time
            // order for strings in the same zero-padded format; signum folds compareTo's distance
            // into -1, 0 or 1.
            return Integer.signum(first.compareTo(second));
        }
    }

    /**
     * 日期字符串转毫秒时间戳，如 "1900-01-01"
     */
    public static long dateToMillis(String date) throws ParseException {
        return parse(date).getTime();
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String millisToDate(long millis) {
        return format(DATE, millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static String format(String pattern, Long millis) {
        // longValue for the same reason as in formatTime(Long): without it, this overload would
        // call itself.
        return millis == null ? "" : format(pattern, millis.longValue());
    }

    private static String format(String pattern, String millis) {
        // Blank input gives "" rather than being returned as it is.
        if (millis == null || millis.trim().isEmpty()) {
            return "";
        }
        try {
            return format(pattern, Long.parseLong(millis.trim()));
        } catch (NumberFormatException e) {
            // Non-numeric text, such as a date the server already formatted, is returned unchanged
            // and untrimmed.
            return millis;
        }
    }

    private static Date parse(String text) throws ParseException {
        ParseException failure = null;
        for (String pattern : PARSE_PATTERNS) {
            try {
                // The text is trimmed before each attempt, and the first pattern that parses wins.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException e) {
                failure = e;
            }
        }
        // Only the last pattern's exception is kept, and it is rethrown when no pattern matched.
        throw failure;
    }
}
