/*
 * Converts between Date and text with SimpleDateFormat under Locale.CHINA, and computes local day
 * boundaries and day numbers. A new formatter is made on each call, so no formatter is shared
 * between threads. Null arguments give null instead of throwing.
 */
package com.prirevan.library;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
	public static final String YYMMDDHHMMSSSSS = "yyMMddHHmmssSSS";
	public static final String YYYY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS";
	public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
	public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
	public static final String YYYY_MM_DD = "yyyy-MM-dd";
	public static final String YYYY_MM = "yyyy-MM";
	public static final String HH_MM_SS_SSS = "HH:mm:ss.SSS";
	
	public static String date2String(Date date,String formatString){
		if(date != null && formatString != null){
			return new SimpleDateFormat(formatString,Locale.CHINA).format(date);
		}
		return null;
	}
	
	public static Date string2Date(String text,String formatString){
		if(text != null && formatString != null){
			try {
				return new SimpleDateFormat(formatString,Locale.CHINA).parse(text);
			} catch (ParseException e) {
			}
		}
		return null;
	}
	
	/**
	 * 获取对应时间的开始时间
	 */
	public static long getDateStartTime(long timeInMillis){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeInMillis);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}
	
	/**
	 * 获取对应时间的结束时间
	 */
	public static long getDateEndTime(long timeInMillis){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeInMillis);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar.getTimeInMillis();
	}
	
	/**
	 * 获取对应时间的0时的相对天数
	 * @param timeInMillis 对应时间
	 */
	public static int getDate(long timeInMillis){
		// Divides local midnight in milliseconds by 86,400,000. For zones ahead of UTC the number
		// can be one less than the UTC day, but times in the same local day share the same start
		// and so the same number.
		return (int)(getDateStartTime(timeInMillis)/1000/60/60/24);
	}
	
	/**
	 * 判断两个时间是否在同一天
	 */
	public static boolean isSameDate(long timeInMillis1,long timeInMillis2){
		return getDate(timeInMillis1) == getDate(timeInMillis2);
	}
	
	/**
	 * Tries patterns from the most detailed to the least, returning the first success or null. The
	 * order matters because parse(String) accepts trailing unparsed text, so trying yyyy-MM-dd
	 * first would succeed on a full timestamp and drop its time.
	 */
	public static Date string2Date(String dateString) {
		if (dateString == null) {
			return null;
		}
		Date temp = null;
		dateString = dateString.replace("/", "-"); // 标准，2013-03-16 06:51:04.911
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(
					TimeUtil.YYYY_MM_DD_HH_MM_SS_SSS, Locale.CHINA);
			temp = sdf.parse(dateString);
		} catch (Exception e) {
		}
		if (temp == null) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(
						TimeUtil.YYYY_MM_DD_HH_MM_SS, Locale.CHINA);
				temp = sdf.parse(dateString);
			} catch (Exception e) {
			}
		}
		if (temp == null) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(
						TimeUtil.YYYY_MM_DD_HH_MM, Locale.CHINA);
				temp = sdf.parse(dateString);
			} catch (Exception e) {
			}
		}
		if (temp == null) {
			try {
				// Reads characters 6 to 18 as epoch milliseconds after removing any '+'. Input
				// shorter than 19 characters, or non-numeric there, throws and moves on to the
				// next pattern.
				long time = Long.parseLong(dateString.substring(6, 19)
						.replace("+", ""));
				temp = new Date(time);
			} catch (Exception e) {
			}
		}
		if (temp == null) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(
						TimeUtil.YYYY_MM_DD, Locale.CHINA);
				temp = sdf.parse(dateString);
			} catch (Exception e) {
			}
		}
		if (temp == null) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(
						TimeUtil.YYYY_MM, Locale.CHINA);
				temp = sdf.parse(dateString);
			} catch (Exception e) {
			}
		}
		if (temp == null) {
			try {
				// As a last resort, the deprecated Date(String) constructor is used, and its
				// IllegalArgumentException is swallowed like the others.
				temp = new Date(dateString);
			} catch (Exception e) {
			}
		}
		return temp;
	}
}
