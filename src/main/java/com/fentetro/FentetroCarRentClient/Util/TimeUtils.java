/*
 * Static date and time helpers that convert between formatted strings, millisecond timestamps and
 * Calendar objects, and compute countdowns and day differences. Most methods create a new
 * SimpleDateFormat on each call, using the default time zone and locale; the shared sdf2 is used
 * only by getCountDown. Parse failures throw ParseException, except in the Calendar builders,
 * which return null, and in getCountDown, which appends 0. RFC 3339 input is first converted by
 * CommonUtil.RFC3339ToSimpleDate.
 */
package com.fentetro.FentetroCarRentClient.Util;

import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 获取时间的类
 */
public class TimeUtils {
    /**
     * Shared by every getCountDown call; its pattern includes seconds.
     */
    static SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     *                 去除2018/02/22 13:30:30中的秒
     * @param time
     * @return 2018-02-22 13:30
     * @throws ParseException
     */
    public static String cancelSS(String time) throws ParseException {
        // Turns a yyyy/MM/dd form into yyyy-MM-dd so the dash pattern in dateToStamp can parse it.
        String s = time.replace("/", "-");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // dateToStamp reads only up to the minutes and ignores trailing text, so the round trip
        // drops the seconds: 13:30:30 comes back as 13:30.
        String timeNeed = sdf.format(dateToStamp(s));
        return timeNeed ;
    }

    /**
     *                 去除2018/02/22 13:30:30中的秒
     * @param time
     * @return 时间戳
     * @throws ParseException
     */
    public static long cancelSS(String time,String a) throws ParseException {
        // The second argument is not read; it only separates this overload, which returns the
        // timestamp of the time without its seconds rather than a string.
        String s = time.replace("/", "-");
        return dateToStamp(s);
    }
    public static long searchdateToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts;
    }
    /**
     * 将字符串转为时间戳
     * @param time
     * @return
     * @throws ParseException
     */
    public static long dateToStamp(String time) throws ParseException {
        // The text must begin with yyyy-MM-dd HH:mm; anything after the minutes is ignored.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date= simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts ;
    }

    /**
     * 将字符串转为时间戳
     * @param time
     * @return
     * @throws ParseException
     */
    public static long dateSecondToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date= simpleDateFormat.parse(time);
        long ts = date.getTime();
        return ts ;
    }

    /**
     * 将时间戳转为时间字符串
     * @param timeMillis
     * @return
     */
    public static String stampToDate(long timeMillis){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(timeMillis);
        res=simpleDateFormat.format(date);
        return res;
    }

    /**
     * 将时间戳转为时间字符串
     * @param timeMillis
     * @return
     */
    public static String stampToDateSecond(long timeMillis){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timeMillis);
        res=simpleDateFormat.format(date);
        return res;
    }
    //将时间戳转为时间字符串
    public static String stampToDate(long timeMillis,String format){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(timeMillis);
        res=simpleDateFormat.format(date);
        return res;
    }
    /**
     * 将指定字符串 转为日历Calendar
     */
    public static Calendar dateToCalendar(String str) {
        // Returns null when str does not begin with yyyy-MM-dd HH:mm, so callers must check before
        // using the result.
        Calendar c;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = sdf.parse(str);
            c = Calendar.getInstance();
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
            c = null;
        }
        return c;
    }
    /**
     * 将日历 转为 指定格式字符串
     */
    public static String calendarToDate(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(calendar.getTime());
    }
    /**
     * 将日历 转为 年月日
     */
    public static String calendarToNYR(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }
    /**
     * 将日历 转为 时分
     */
    public static String calendarToSF(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(calendar.getTime());
    }
    /**
     * 将日历 转为 年月日（只取1992年01月23日）
     */
    public static String calendarToNYRNew(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(calendar.getTime());
    }
    /**
     * 将时间戳 转为 年月日（只取1992年01月23日）
     */
    public static String stampToNYRNew(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // DateFormat.format accepts a Number and reads it as epoch milliseconds, so the long is
        // boxed and formatted directly.
        return sdf.format(timestamp);
    }

    /**
     * 将时间戳 转为 年月日
     */
    public static String stampToNYR(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(timestamp);
    }

    /**
     * 将时间戳 转为 时分
     */
    public static String stampToSF(long timestamp){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(timestamp);
    }
    //获取指定日期是星期几
    public static String stampToWeek(long timestamp){
        // Pattern E gives the short weekday name in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("E");
        return sdf.format(timestamp);
    }



    /**
     * 标准时间字符串 转为 自定义
     */
    public static String toStandardTime(String str) throws ParseException {
        return CommonUtil.RFC3339ToSimpleDate(str);
    }

    /**
     * 返回Bundle中含有day,hour,minute,second四个字段，以区分天，时，等
     */
    public static Bundle toCountDown(String originalTime,String goriginalTime) throws ParseException {
        String oTime = CommonUtil.RFC3339ToSimpleDate(originalTime);
        String gTime = CommonUtil.RFC3339ToSimpleDate(goriginalTime);

        // Positive when gTime is later than oTime. Otherwise every field below comes out zero or
        // negative, because integer division truncates toward zero.
        long timeStamp = dateSecondToStamp(gTime) - dateSecondToStamp(oTime);

        // Takes whole days first, then hours, minutes and seconds from what remains; the L
        // suffixes keep the products in long arithmetic. A difference of 90061000 ms gives 1 day,
        // 1 hour, 1 minute and 1 second.
        int day = (int) (timeStamp / 1000 / 24 / 60 / 60);
        int hour = (int) ((timeStamp - day * 24L * 60 * 60 * 1000) / 1000 / 60 / 60);
        int minute = (int) ((timeStamp - day * 24L * 60 * 60 * 1000 - hour * 60L * 60 * 1000) / 1000 / 60);
        int second = (int) ((timeStamp - day * 24L * 60 * 60 * 1000 - hour * 60L * 60 * 1000 - minute * 60L * 1000) / 1000);

        Bundle bundle = new Bundle();

        bundle.putInt("day", day);
        bundle.putInt("hour", hour);
        bundle.putInt("minute", minute);
        bundle.putInt("second", second);
        return bundle;
    }

    /**
     * 传入时间字符串（yyyy-MM-dd HH:mm:ss），
     * 返回距当前时间的"天/时/分/秒/"，已过期则返回0
     * @param start 目标时间
     * @return
     */
    public static StringBuffer getCountDown(String start) {
        StringBuffer strinfo = new StringBuffer();
        try {
            Date dt = sdf2.parse(start);
            long date1=dt.getTime();//单位是ms
            long date2 = System.currentTimeMillis();// 单位是ms
            long diff  =date1-date2;// 单位是ms，1天是86400000
            if(diff<=0){//说明当前时间大于预约时间
                strinfo = strinfo.append(0);//直接返回0
            }else{
                // Each unit is appended followed by a slash, so a target 90061000 ms ahead gives
                // 1/1/1/1/. A past target or a parse error gives just 0.
                long days = diff / (1000 * 60 * 60 * 24);
                strinfo.append(days+"/");
                long hours = (diff - days * (1000 * 60 * 60 * 24))
                        / (1000 * 60 * 60);
                strinfo.append(hours+"/");
                long minutes = (diff - days
                        * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60))
                        / (1000 * 60);
                strinfo.append(minutes+"/");
                long seconds = (diff - days
                        * (1000 * 60 * 60 * 24)
                        - hours
                        * (1000 * 60 * 60)
                        - minutes* (1000 * 60)) / 1000;
                strinfo.append( seconds+"/");
            }
        }
        catch(Exception e){
            e.printStackTrace();
            strinfo = strinfo.append(0);
        }
        return strinfo;
    }


    /**
     * 传入字符串，返回日历
     * @param str 2017-05-04 09:21:30
     * @return
     */
    public static Calendar str2Calendar(String str) {
        Calendar c;
        // Unlike dateToCalendar, this pattern includes seconds; unparsable text returns null
        // rather than throwing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(str);
            c = Calendar.getInstance();
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
            c = null;
        }
        return c;
    }

    /**
     * 将日历 转为 指定格式字符串
     */
    public static String calendar2Str(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(calendar.getTime());
    }

    /**
     * 返回两个时间之差n天，相差不足一天按1天计
     * @param startTime
     * @param endTime
     * @throws ParseException
     */
    public static long compareTwoDate(String startTime, String endTime) throws ParseException {
        // Only the date part is parsed, so times of day are ignored: 23:00 on one day to 01:00
        // three days later counts as 3. A result of 0 (the same day) becomes 1, and an end before
        // the start gives a negative count.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dateS = sdf.parse(startTime);
        Date dateE = sdf.parse(endTime);
        long day=(dateE.getTime()-dateS.getTime())/(24*60*60*1000);
        if (day==0){
            day=1;
        }
        return day;
    }

}
