/*
 * Works out how many seconds are left until the next midnight.
 */
package minelio.service.core.utils;

import java.util.Calendar;

/**
 * 日期工具类
 */
public class DateUtils {

	/**
	 * 距今天结束还剩的秒数，向上取整（不会为 0）
	 */
	public static int getTodayEndTime() {
		long now = System.currentTimeMillis();
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(now);
		// Adding a day and then zeroing the time fields gives the next midnight in the default
		// time zone.
		end.add(Calendar.DAY_OF_MONTH, 1);
		end.set(Calendar.HOUR_OF_DAY, 0);
		end.set(Calendar.MINUTE, 0);
		end.set(Calendar.SECOND, 0);
		end.set(Calendar.MILLISECOND, 0);
		// At 23:59:59.500 the difference is 500 ms, and (500 + 999) / 1000 is 1.
		return (int) ((end.getTimeInMillis() - now + 999) / 1000);
	}
}
