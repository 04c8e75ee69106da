package com.samsung.oep.util;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil
{
	/**
	 * These shared SimpleDateFormat instances are not thread-safe and use the default locale
	 * captured at class load.
	 */
	static SimpleDateFormat DayOfTheWeek = new SimpleDateFormat("EEEE");
	static SimpleDateFormat MonthDayOfTheWeek = new SimpleDateFormat("EEEE, MMMM dd");
	static SimpleDateFormat TimeFormat = new SimpleDateFormat("h:mm a");
	static SimpleDateFormat TimeFormatWeekDay = new SimpleDateFormat("EEEE, h:mm a");
	static SimpleDateFormat TimeFormatMonth = new SimpleDateFormat("EEE, MMM dd, h:mm a");


	/**
	 * Builds a fresh formatter per call with the current default locale, then upper-cases the
	 * result, e.g. "3:05 pm" becomes "3:05 PM".
	 */
	public static String format4TextChat(long ms)
	{
		Date d = new Date(ms);
		SimpleDateFormat datetimeFormatter = new SimpleDateFormat("h:mm a", Locale.getDefault());
		return datetimeFormatter.format(d).toUpperCase();
	}

	public static boolean isDaySame(long ms1, long ms2)
	{
		boolean isSameDay = false;
		// time stamps must be positive
		if (ms1 <= 0 || ms2 <= 0)
		{
			return isSameDay;
		}
		// Year, month and day-of-month are compared, so the 5th of March and the 5th of April
		// count as different days.
		String day1 = (String) DateFormat.format("yyyyMMdd", new Date(ms1));
		String day2 = (String) DateFormat.format("yyyyMMdd", new Date(ms2));
		if (day1.equalsIgnoreCase(day2))
		{
			isSameDay = true;
		}
		return isSameDay;
	}

}
