package com.samsung.oep.util;

import android.text.format.DateUtils;

/**
 * How often something runs; the period is in milliseconds, null meaning never.
 */

public enum RunFrequency
{
	 /**
	  * Special periods: -1 means run once, null means never, and 1 ms means effectively every
	  * time.
	  */
	 ONCE (Long.valueOf(-1)),
	NEVER (null),
	ALWAYS (Long.valueOf(1)),
	/**
	 * Ninety days is 7,776,000,000 ms, beyond int range, hence the Long periods.
	 */
	QUARTERLY ((DateUtils.DAY_IN_MILLIS * 90)),
	MONTHLY ((DateUtils.DAY_IN_MILLIS * 30)),
	WEEKLY (DateUtils.WEEK_IN_MILLIS), 
	DAILY (DateUtils.DAY_IN_MILLIS),
	/**
	 * Half a day is 43,200,000 ms, and a quarter day is 21,600,000 ms.
	 */
	TWO_TIMES_DAILY (DateUtils.DAY_IN_MILLIS / 2),
	FOUR_TIMES_DAILY (DateUtils.DAY_IN_MILLIS / 4);
	
	private Long period;
	
	RunFrequency(Long periodLong)
	{
		period = periodLong;
	}
	
	public Long getPeriodInMs()
	{
		return period;
	}

}
