/*
 * Turns a yyyy-MM-dd date into a count of years, months and days from that date to today, with
 * both end days included.
 */
package com.selnetra.marketcore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class DateDiffUtil {
	private static Calendar calendar = Calendar.getInstance();
	private static Pattern datePattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");

	/**
	 * 过期时间离你现在有多久？
	 */
	public static String getRemainingTime(String expirationDate){
		Date expirationDateActual;
		// If either the input or today's date string fails to parse, the method returns an empty
		// string.
		try {
			expirationDateActual = new SimpleDateFormat("yyyy-MM-dd").parse(expirationDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		//当前日期，不包含时分秒。转成Date
		Date toDate;
		try {
			String dateStr = TimeFormatter.formatDate(System.currentTimeMillis());
			toDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}

		// The static calendar is shared across calls; each call resets it with setTime before
		// reading fields.
		calendar.setTime(expirationDateActual);
		int startYear = calendar.get(Calendar.YEAR);//开始的年份

		int startMonth = calendar.get(Calendar.MONTH);//开始的月份
		int startDay = calendar.get(Calendar.DAY_OF_MONTH);//开始的天

		int startMonthAllDay=calendar.getActualMaximum(Calendar.DAY_OF_MONTH);//开始日期的月份总天数
		calendar.setTime(toDate);
		int endYear = calendar.get(Calendar.YEAR);//结束年份
		int endMonth = calendar.get(Calendar.MONTH);//结束月份
		int endDay = calendar.get(Calendar.DAY_OF_MONTH);//结束天
		endDay++;//举例：9月3日到9月6日，天数为：3 没有+1是两天。

		int endMonthAllDay=calendar.getActualMaximum(Calendar.DAY_OF_MONTH);//结束日期的月份总天数
		StringBuilder sb = new StringBuilder();

		// When today comes before the parsed date, only the marker string is returned and no count
		// is built.
		if (toDate.compareTo(expirationDateActual) < 0){
			sb.append("过期");
			return sb.toString();
		}

		int day = endDay - startDay;

		// This borrows a month. For example, from day 28 of a 31-day month to day 5 of a later
		// month: endDay becomes 6, day is -22, adding 31 gives 9, and the month count loses one.
		if (day < 0) {
			endMonth = endMonth - 1;
			day = day + startMonthAllDay;
		}

		// A day count equal to the length of the end month rolls over into one more whole month
		// with 0 days.
		if (day == endMonthAllDay) {
			endMonth = endMonth + 1;
			day = 0;
		}

		int month = (endYear - startYear) * 12 + (endMonth - startMonth);
		int year = month / 12;
		month = month % 12;
		// The output looks like "0y 1m 9d". Years and months always appear; days appear only when
		// above 0.
		sb.append(year > 0 ? year + "y " : "0y ");
		sb.append(month > 0 ? month + "m " : "0m ");
		if (day > 0) {
			sb.append(day + "d");
		}

		return sb.toString();
	}



}
