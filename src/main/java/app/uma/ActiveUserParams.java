/*
 * Turns two instants into the four-character active-user flags. periods() maps each instant to
 * ordinals of its quarter, month, week and day in the default time zone. buildActiveUserParam
 * compares the two sets slot by slot.
 */
package app.uma;

import java.util.Calendar;

/**
 * The "qmwd_active_user" field: four flags, for the quarter, month, week and day, each "1" when
 * the user was last seen in an earlier period than now (a first visit in that period), else "0".
 */
public final class ActiveUserParams {
    /** A new user is a first visitor in every period. */
    public static final String defaultUserId = "1111";

    private ActiveUserParams() {
    }

    public static String buildActiveUserParam(long currentTimeMillis, long lastSeenEpochMs) {
        long[] now = periods(currentTimeMillis);
        long[] last = periods(lastSeenEpochMs);
        StringBuilder flags = new StringBuilder(4);
        for (int i = 0; i < 4; i++) {
            // A last-seen time in the same period gives '0'. So does one in a later period than
            // now, for example after the clock moved back.
            flags.append(last[i] < now[i] ? '1' : '0');
        }
        return flags.toString();
    }

    /** Quarter, month, week and day numbers of the time, in the default time zone. */
    private static long[] periods(long timeMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // The week is paired with getWeekYear rather than YEAR. A late-December day that falls in
        // week 1 of the next year gets that year's key, for example 2025*100+1, and still orders
        // after week 52.
        long week = cal.getWeekYear() * 100L + cal.get(Calendar.WEEK_OF_YEAR);
        // DAY_OF_YEAR is at most 366, so year*1000 keeps days ordered across year boundaries.
        long day = year * 1000L + cal.get(Calendar.DAY_OF_YEAR);
        return new long[]{year * 4L + month / 3, year * 12L + month, week, day};
    }
}
