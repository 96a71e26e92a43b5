/*
 * Turns API date strings into display text and relative "time ago" labels, and builds
 * month/day/year strings from calendars. Most formatters parse with parseDateFromString (pattern
 * yyyy-MM-dd, default time zone) and then join pieces from the getFormated* helpers. Each helper
 * creates its own SimpleDateFormat, so the class keeps no shared formatter state. Month and
 * weekday names follow the device's default locale. The formatters catch parse failures and return
 * a fixed message or the raw input, while the parse* methods throw ParseException to the caller.
 */
package com.allelio.core.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    public static final String DATE_FORMAT_API = "yyyy-MM-dd";
    public static final String DATE_FORMAT_H_M_S = "yyyy-MM-dd HH:mm:ss";
    public static String TAG = "DateUtils";
    /**
     * Timestamp value treated as "no date": the display formatters return an empty string on an
     * exact match instead of parsing it.
     */
    private static String INVALID_DATE_FORMAT = "0000-00-00 00:00:00";

    /**
     * Produces "dd, MMM, yyyy, EEE". Only the yyyy-MM-dd prefix is read, so a full timestamp
     * string also works. date must be non-null because equals is called on it.
     */
    public static String formatDate(String date) {
        if (date.equals(INVALID_DATE_FORMAT)) {
            return "";
        }
        try {
            Date formatedDate = DateUtils.parseDateFromString(date);
            return getFormatedDay(formatedDate)
                    + ", " + getFormatedMonth(formatedDate)
                    + ", " + getFormatedYear(formatedDate)
                    + ", " + getFormatedDayOfWeek(formatedDate);
        } catch (ParseException ex) {
            AppLog.printStackStrace(ex);
            return "invalid date format!";
        }
    }

    /**
     * Same layout as formatDate(String) without the weekday.
     */
    public static String formatDate1(String date) {
        if (date.equals(INVALID_DATE_FORMAT)) {
            return "";
        }
        try {
            Date formatedDate = DateUtils.parseDateFromString(date);
            return getFormatedDay(formatedDate)
                    + ", " + getFormatedMonth(formatedDate)
                    + ", " + getFormatedYear(formatedDate);
        } catch (ParseException ex) {
            AppLog.printStackStrace(ex);
            return "invalid date format!";
        }
    }

    /**
     * Parses with a pattern the caller supplies and joins day, month and year with spaces. Blank
     * or whitespace-only input returns an empty string before any parse is tried.
     */
    public static String formatDate(String date, String format) {
        if (date.equals(INVALID_DATE_FORMAT)) {
            return "";
        }
        if (date.trim().isEmpty()) {
            return "";
        }
        try {
            Date formatedDate = DateUtils.parseDateFromString(date, format);
            return getFormatedDay(formatedDate)
                    + " " + getFormatedMonth(formatedDate)
                    + " " + getFormatedYear(formatedDate);
        } catch (ParseException ex) {
            AppLog.printStackStrace(ex);
            return "invalid date format!";
        }
    }


    public static String formatApiDate(String date) {
        if (date.equals(INVALID_DATE_FORMAT)) {
            return "";
        }
        try {
            Date formatedDate = DateUtils.parseDateFromString(date);
            return getFormatedDay(formatedDate)
                    + ", " + getFormatedMonth(formatedDate)
                    + ", " + getFormatedYear(formatedDate);
        } catch (ParseException ex) {
            AppLog.printStackStrace(ex);
            return "invalid date format!";
        }
    }

    /**
     * Full weekday name first; the literals put a period and two spaces after the month.
     */
    public static String formatDateWeekFirst(String date) {
        if (date.equals(INVALID_DATE_FORMAT)) {
            return "";
        }
        try {
            Date formatedDate = DateUtils.parseDateFromString(date);
            return getFormatedDayOfWeek(formatedDate, "EEEE")
                    + ", " + getFormatedMonth(formatedDate)
                    + ".  " + getFormatedDay(formatedDate)
                    + ", " + getFormatedYear(formatedDate);
        } catch (ParseException ex) {
            AppLog.printStackStrace(ex);
            return "invalid date format!";
        }
    }

    /**
     * Describes a date range plus a time span, and picks the layout by how much the two dates
     * share. The same day gives "MMM, dd, yyyy, EEE ( t1 - t2 ) ". The same month collapses to
     * "MMM, d1-d2, yyyy". The same year gives "MMM1, d1 - MMM2, d2, yyyy". Otherwise both dates
     * are written in full. Times go through getFormatedTime, so "09:00" and "17:30" show as "9 AM
     * - 5:30 PM". If either date fails to parse, the result is "Invalid Date !".
     */
    public static String formatDate(String startDate, String endDate, String startTime, String endTime) {

        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        try {
            Date startOldDate = DateUtils.parseDateFromString(startDate);
            String startYear = DateUtils.getFormatedYear(startOldDate);
            String startMonth = DateUtils.getFormatedMonth(startOldDate);
            String startDay = DateUtils.getFormatedDay(startOldDate);

            Date endOldDate = DateUtils.parseDateFromString(endDate);
            String endYear = DateUtils.getFormatedYear(endOldDate);
            String endMonth = DateUtils.getFormatedMonth(endOldDate);
            String endDay = DateUtils.getFormatedDay(endOldDate);

            // The checks run year, then month, then day, so a month or day match only counts when
            // the levels above it also match.
            if (startYear.equals(endYear)) {
                if (startMonth.equals(endMonth)) {
                    if (startDay.equals(endDay)) {
                        String dayFormatted = getFormatedDayOfWeek(startOldDate) + " ( " + getFormatedTime(startTime) + " - " + getFormatedTime(endTime) + " ) ";
                        return endMonth + ", " + endDay + ", " + endYear + ", " + dayFormatted;
                    } else {
                        String dayFormatted = getFormatedDayOfWeek(startOldDate) + " - " + getFormatedDayOfWeek(endOldDate) + " ( " + getFormatedTime(startTime) + " - " + getFormatedTime(endTime) + " ) ";
                        String dateFormated = endMonth + ", " + startDay + "-" + endDay + ", " + endYear + " ";
                        return dateFormated + dayFormatted;
                    }
                } else {
                    String dayFormatted = getFormatedDayOfWeek(startOldDate) + " - " + getFormatedDayOfWeek(endOldDate) + " ( " + getFormatedTime(startTime) + " - " + getFormatedTime(endTime) + " ) ";
                    String dateFormated = startMonth + ", " + startDay + " - " + endMonth + ", " + endDay + ", " + startYear + " ";
                    return dateFormated + dayFormatted;
                }
            } else {
                String dayFormatted = getFormatedDayOfWeek(startOldDate) + " - " + getFormatedDayOfWeek(endOldDate) + " ( " + getFormatedTime(startTime) + " - " + getFormatedTime(endTime) + " ) ";
                String dateFormated = startMonth + ", " + startDay + ", " + startYear + " - " + endMonth + ", " + endDay + ", " + endYear + " ";
                return dateFormated + dayFormatted;
            }
        } catch (ParseException ex) {
            AppLog.printStackStrace(ex);
            return "Invalid Date !";
        }
    }

    /**
     * SimpleDateFormat.parse(String) ignores text after the pattern, so a "yyyy-MM-dd HH:mm:ss"
     * string yields midnight of that day in the default zone.
     */
    public static Date parseDateFromString(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_API);
        return sdf.parse(date);
    }

    /**
     * Reads the string as wall-clock time in the named zone, so the Date is the matching absolute
     * instant. For an unknown zone ID, TimeZone.getTimeZone falls back to GMT.
     */
    public static Date parseDateWithTimeZone(String date, String format, String timezone) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone(timezone));
        return sdf.parse(date);
    }

    /**
     * Interprets the timestamp as UTC and returns that instant.
     */
    public static Date getFormatedDateWithTimeStamp(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_H_M_S);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date formatedDate = sdf.parse(date);
        sdf.parse(formatUtc(formatedDate).toString());
        return formatedDate;
    }

    /**
     * Writes the instant as yyyy-MM-dd HH:mm:ss in UTC, whatever the device zone is.
     */
    public static String formatUtc(Date date) {
        SimpleDateFormat globalFormat = new SimpleDateFormat(DATE_FORMAT_H_M_S);
        globalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return globalFormat.format(date);
    }

    public static Date parseDateFromString(String date, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(date);
    }

    public static String getFormatedYear(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        return formatter.format(date);
    }

    /**
     * Abbreviated month name in the default locale; the range formatter compares these strings to
     * detect the same month.
     */
    public static String getFormatedMonth(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM");
        return formatter.format(date);
    }

    public static String getFormatedDay(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        return formatter.format(date);
    }

    public static String getFormatedDayOfWeek(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("EEE");
        return formatter.format(date);
    }

    public static String getFormatedDayOfWeek(Date date, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(date);
    }

    /**
     * Converts "HH:mm" to 12-hour text and ignores any trailing ":ss". For example, "00:15" gives
     * "12:15 AM", "12:00" gives "12 PM" and "17:05" gives "5:05 PM". Any failure, such as a
     * missing colon or non-numeric parts, returns the input unchanged.
     */
    public static String getFormatedTime(String val) {
        try {
            String hrs24, min, ap;
            String formatedVal = "";
            String time[] = val.split(":");
            hrs24 = time[0];
            min = time[1];
            int hr = Integer.parseInt(hrs24);
            int mnt = Integer.parseInt(min);
            // Hour 12 stays 12 and is PM, hours 13–23 lose 12, and hour 0 becomes 12 AM.
            if (hr >= 12) {
                if (hr > 12) {
                    hr = hr - 12;
                }
                ap = "PM";
            } else {
                if (hr == 0) {
                    hr = 12;
                }
                ap = "AM";
            }

            // A zero minute drops the minutes. Otherwise the minute string is printed exactly as
            // given, keeping its leading zero.
            if (mnt == 0) {
                formatedVal = hr + " " + ap;
            } else {
                formatedVal = hr + ":" + min + " " + ap;
            }
            return formatedVal;
        } catch (Exception ex) {
            AppLog.printStackStrace(ex);
            return val;
        }
    }

    /**
     * Parses the timestamp in the given zone and measures the time elapsed up to now. The
     * Calendars only carry instants, so their millisecond difference is the real gap. An
     * unparseable string is returned as is.
     */
    public static String getTimeAgo(String currentAtrrendenceDate, String timeZoneId) {
        Date todaysDate = new Date();
        Calendar todaysCalnder = Calendar.getInstance();
        todaysCalnder.setTime(todaysDate);
        try {
            Date serverDate = DateUtils.parseDateWithTimeZone(currentAtrrendenceDate, DateUtils.DATE_FORMAT_H_M_S, timeZoneId);
            Calendar serverCal = Calendar.getInstance();
            serverCal.setTime(serverDate);
            return calculateTimeFromMilies(todaysCalnder.getTimeInMillis() - serverCal.getTimeInMillis());
        } catch (ParseException e) {
            return currentAtrrendenceDate;
        }
    }

    /**
     * Each unit is a total, not a remainder: 90 minutes gives hours 1 and mins 90, which formats
     * as "1 hr ago".
     */
    public static String calculateTimeFromMilies(long milies) {
        int days = (int) TimeUnit.MILLISECONDS.toDays(milies);
        int hours = (int) TimeUnit.MILLISECONDS.toHours(milies);
        int mins = (int) TimeUnit.MILLISECONDS.toMinutes(milies);
        int secs = (int) TimeUnit.MILLISECONDS.toSeconds(milies);
        return calculateFormatedDayForChat(days, hours, mins, secs);
    }

    /**
     * Buckets by whole days: over 365 goes to years, 31–365 to months, 2–30 to "n days ago",
     * exactly 1 to "Yesterday", and under one day to hours or minutes.
     */
    private static String calculateFormatedDayForChat(int day, int hour, int min, int secs) {
        if (day > 365) {
            return formatForYear(day);
        } else if (day > 30) {
            return formatForMonth(day);
        } else if (day > 1 && day <= 30) {
            return day + " days ago";
        } else if (day == 1) {
            return "Yesterday";
        } else {
            return formatHourMin(hour, min);
        }
    }

    /**
     * Any whole hour wins over minutes, so 150 minutes shows "2 hr ago". Under one minute gives
     * "Just now".
     */
    private static String formatHourMin(int hour, int min) {
        if (hour >= 1) {
            return hour + " hr ago";
        } else if (min == 0) {
            return "Just now";
        } else {
            return min + " min ago";
        }
    }

    /**
     * Months are 30-day blocks: 45 days gives "1 month 15days ago" and 60 gives "2 month ago".
     * Exactly 365 days lands here as 12 months and 5 days.
     */
    private static String formatForMonth(int day) {
        int month = day / 30;
        int leftDay = day % 30;
        if (month > 0) {
            if (leftDay > 0) {
                return month + " month " + leftDay + "days ago";
            } else {
                return month + " month ago";
            }
        } else {
            return day + " day ago";
        }
    }

    /**
     * Years are 365-day blocks, and the leftover is counted in 30-day months. For example, 400
     * days gives year 1, leftDay 35 and month 1, so "1 year 1 month ago". 370 days leaves 5 days
     * and prints only "1 year ago".
     */
    private static String formatForYear(int day) {
        int year = day / 365;
        int leftDay = day % 365;
        if (leftDay > 0) {
            int month = leftDay / 30;
            if (month > 0) {
                return year + " year " + month + " month ago";
            } else {
                return year + " year ago";
            }
        } else {
            return year + " year ago";
        }
    }

    public static boolean isFutureDate(String strDate) {
        return isFutureDate(strDate, new Date());
    }

    /**
     * The string is parsed as yyyy-MM-dd at local midnight, so today's date is not after the
     * current time and returns false; only a later calendar day returns true. Unparseable input
     * also returns false.
     */
    public static boolean isFutureDate(String strDate, Date referenceDate) {
        Date date = null;
        try {
            date = getFormatedDate(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        if (date.after(referenceDate)) {
            return true;
        }
        return false;
    }

    public static Date getFormatedDate(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_API);
        return sdf.parse(date);
    }

    /**
     * Calendar.roll changes one field without carrying into larger ones, so rolling DAY_OF_MONTH
     * up on a month's last day gives day 1 of the same month. true moves up one unit and false
     * moves down one.
     */
    public static String futurePastDate(int calenderConstant, boolean rollValue) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.roll(calenderConstant, rollValue);
        return getFormatedDate(calendar);
    }

    public static String getPresentDate() {
        return getFormatedDate(Calendar.getInstance(TimeZone.getDefault()));
    }

    public static String getFormatedDate(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. The result is M/d/yyyy without zero padding.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return month + "/" + day + "/" + year;
    }
}
