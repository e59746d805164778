/*
 * Converts between Date objects, millisecond timestamps and formatted strings, including the
 * /Date(ms+zone)/ form found in JSON. Most parse and format helpers build a new SimpleDateFormat
 * per call and catch failures, returning null (or 0 for Date2ms) rather than throwing. The
 * remaining methods derive display text: a short label relative to now, and day, hour, minute and
 * second breakdowns of a time difference.
 */
package com.ym.ymbasic.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DateUtil {
    /**
     * Pattern strings that callers pass to the format-taking methods; getTimeFromat2 parses with
     * TimeFormatOne.
     */
    public static String TimeFormatOne = "yyyy-MM-dd HH:mm:ss";
    public static String TimeFormatOne2 = "yyyy-MM-dd HH:mm";
    public static String TimeFormatOne3 = "yyyy-MM-dd HH:mm:ss:SSS";
    public static String TimeFormatTwo = "yyyy/MM/dd HH:mm:ss";
    public static String TimeFormatThree = "yyyy年MM月dd日 HH:mm:ss";
    public static String TimeFormatFour = "yy-MM-dd EEEE HH:mm";
    public static String TimeFormatFive = "yyyy-MM-dd";
    public static String TimeFormatSix = "yyyy.MM";
    public static String TimeFormat4 = "yyyy/MM/dd HH:mm";
    public static String TimeFormat5 = "yyyy.MM.dd";

    /**
     * 返回现在的时间值，精确到毫秒
     *
     * @return
     */
    public static Date Now() {
        long t = System.currentTimeMillis();
        return new Date(t);
    }

    /**
     * 将Json日期（如：/Date(1414148680893+0800)/）转成日期
     *
     * @param strJsonDate
     * @return
     */
    public static Date JsonDateStringToDate(String strJsonDate) {
        // The +0800 part is discarded rather than applied, so the result is just the epoch
        // milliseconds before the plus sign.
        Date date = null;
        //将/Date(14141486808993+0800)/去除/Date()/,剩14141486808993+0800
        String strNewDate = strJsonDate.replace("/Date(", "").replace(")/", "");
        //去除+0800剩14141486808993,如果没有下面多余的,防止格式不正确时截错，所以加了判断
        if (strNewDate.indexOf("+") >= 0)
            strNewDate = strNewDate.split("\\+")[0];
        // Only Long.valueOf sits inside the try: text that is not a whole number, such as
        // 1414148680893-0800, is caught and the method returns null.
        try {
            date = new Date(Long.valueOf(strNewDate));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * 将Json日期（如：/Date(1414148680893+0800)/）按指定格式转成字符串
     *
     * @param strJsonDate
     * @return
     */
    public static String JsonDateStringToStr(String strJsonDate, String timeFormat) {
        String date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        // If the JSON date could not be converted, date2 is null and format throws, which the
        // catch turns into a null return.
        Date date2 = DateUtil.JsonDateStringToDate(strJsonDate);
        try {

            date = sdf.format(date2);
            return date;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }


    /**
     * 将字符转成时间
     *
     * @param str
     * @return
     */
    public static Date StringToDate(String str) {
        // Fixed to yyyy-MM-dd HH:mm:ss; input that does not parse returns null.
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = formatter.parse(str);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    public static Date StringToDate(String str, String dateStringFormat) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat(dateStringFormat);
        try {
            date = formatter.parse(str);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }


    /**
     * Returns null when formatting fails, for example when date is null.
     */
    public static String DateToString(Date date, String dateStringFormat) {
        String dateString = null;
        SimpleDateFormat sdf = new SimpleDateFormat(dateStringFormat);
        try {
            dateString = sdf.format(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dateString;
    }


    /**
     * Get simple date time string.
     *
     * @param timeInMillisUTC time in millisecond.
     * @return the date time string formatted by {@link SimpleDateFormat}
     */
    public static String getSimpleDatetime(long timeInMillisUTC) {
        Date date = new Date(timeInMillisUTC);
        // Uses the default locale's date-time style, so the output layout varies with device
        // settings.
        return SimpleDateFormat.getDateTimeInstance().format(date);
    }


    /**
     * Get simple date time string.
     *
     * @param timeInMillisUTC time in millisecond.
     * @return the date time string formatted by {@link SimpleDateFormat}
     */
    public static String getDatetime(long timeInMillisUTC, String formatString) {
        Date date = new Date(timeInMillisUTC);
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        return sdf.format(date);
    }

    /**
     * Get a datetime string: year + month + day + time with the time zone.
     *
     * @param timeInMillisUTC time in millisecond.
     * @return the datetime string
     */
    public static String getDefaultDatetime(long timeInMillisUTC) {
        Date date = new Date(timeInMillisUTC);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        return sdf.format(date);
    }

    /**
     * Get a datetime string: year + month + day + time with out the time zone.
     *
     * @param timeInMillisUTC time in millisecond.
     * @return the datetime string
     */
    public static String getTimestampDatetime(long timeInMillisUTC) {
        Date date = new Date(timeInMillisUTC);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Translate the date time string with old format into the pointed format
     *
     * @param oldTimeStr The date time string with format [yyyyMMddHHmmssSSSZ]
     * @return date time string formatted with [yyyy-MM-dd HH:mm:ss Z]
     */
    public static String getTimeString(String oldTimeStr) {
        // Parses the compact yyyyMMddHHmmssSSSZ form and reprints it with separators; the zone
        // printed is the device default, not the one in the input. Unparseable text is returned
        // unchanged, and a NullPointerException yields an empty string.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSSZ");
            Date date = sdf.parse(oldTimeStr);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
            return sdf.format(date);
        } catch (ParseException e) {
            // ignore
        } catch (NullPointerException e) {
            oldTimeStr = "";
        }

        return oldTimeStr;
    }

    /**
     * 返回简短时间
     *
     * @param date
     * @return
     */
    public static String getShotTimeStr(Date date) {
        Date newDate = Now();
        // A null date returns null. Only when the year of date is earlier than now is the year
        // alone shown; otherwise a matching month and day-of-month show the time, and anything
        // else shows month and day.
        if (date != null) {
            int yearRange = newDate.getYear() - date.getYear();
            if (yearRange > 0) {
                return DateToString(date, "yyyy年");
            } else {
                if (newDate.getMonth() == date.getMonth() && newDate.getDate() - date.getDate() == 0)
                    return DateToString(date, "HH:mm");
                else
                    return DateToString(date, "MM月dd日");
            }
        } else
            return null;
    }

    public static String getDistanceTime(String str1, String str2, String timeForm) {
        //计算两个时间间隔,input=2011-06-24 07:33:28
        DateFormat df = new SimpleDateFormat(timeForm);
        java.util.Date begin;
        java.util.Date end;
        long between = 0;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            begin = df.parse(str1);
            end = df.parse(str2);
            // 取两个时间差的绝对值
            if (begin.getTime() < end.getTime()) {
                between = (end.getTime() - begin.getTime());
            } else {
                between = (begin.getTime() - end.getTime());
            }
            // Each unit subtracts the larger units already counted. For a gap of 90061000 ms: day
            // = 1, hour = 25 - 24 = 1, min = 1501 - 1440 - 60 = 1, sec = 90061 - 86400 - 3600 - 60
            // = 1, giving 1天1小时1分1秒.
            day = between / (24 * 60 * 60 * 1000);
            hour = between / (60 * 60 * 1000) - day * 24;
            min = between / (60 * 1000) - day * 24 * 60 - hour * 60;
            sec = between / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // If either string fails to parse, all counters stay 0 and the result reads 0天0小时0分0秒.
        return day + "天" + hour + "小时" + min + "分" + sec + "秒";
    }


    /**
     * Returns the signed milliseconds from now until endTime under startDiff, plus day, hour, min
     * and sec keys only when that difference is positive. If endTime does not match TimeFormatOne,
     * StringToDate yields null, the getTime call throws, and the method logs the error and returns
     * null instead of a map.
     */
    public static Map<String, Long> getTimeFromat2(String endTime) {
        Map<String, Long> map = new HashMap<String, Long>();
        try {
            Date EndTime = StringToDate(endTime, TimeFormatOne);
            Date NowTime = new Date(Now().getTime() + 0);
            long diff = EndTime.getTime() - NowTime.getTime();// 两者时间差
            map.put("startDiff", diff);
            if (diff > 0) {
                // 天数
                long day = diff / (24 * 60 * 60 * 1000);
                // 小时
                long hour = (diff / (60 * 60 * 1000) - day * 24);
                // 分钟
                long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
                // 秒
                long sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                map.put("day", day);
                map.put("hour", hour);
                map.put("min", min);
                map.put("sec", sec);
            }
            return map;
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return null;
        }

    }




    public static long  Date2ms(String dateStr,String timeForm){
        long time=0;
        SimpleDateFormat f = new SimpleDateFormat(timeForm);
        try {
            // A string that does not parse returns 0, which cannot be told apart from the epoch
            // itself.
            time=f.parse(dateStr).getTime();
            return time;
        } catch (Exception e) {
            return time;
        }
    }
}
