/*
 * Evaluates schedule rules on a month-and-day pair encoded as the integer MMdd, so March 5 becomes
 * 305. Today and the payload date pass through toTargetZone before encoding. An absolute rule
 * value is parsed from text, and a relative one is the reference date shifted by value days.
 * isValidDayOfYear accepts either an Integer from 0 to 365 or such text.
 */
package schedule.rule;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import datetime.DateUtil;
import schedule.base.TimeRule;

public class MonthDayRule extends TimeRule {

    public MonthDayRule(Object value, String field, String offsetType, TimeZone targetTimeZone) {
        super(value, field, offsetType, targetTimeZone);
    }

    public MonthDayRule(Object value, String field, String offsetType, TimeZone targetTimeZone, Boolean includeToday) {
        super(value, field, offsetType, targetTimeZone, includeToday);
    }

    @Override
    public Object getTodayValue() {
        LocalDateTime today = toTargetZone(new DateUtil().now());
        // formatMonthDay takes the day first and the month second.
        return formatMonthDay(today.getDayOfMonth(),today.getMonthValue());
    }

    @Override
    public Object getPayloadValue() {
        LocalDateTime originDate = toTargetZone((LocalDateTime) super.getPayloadValue());

        return formatMonthDay(originDate.getDayOfMonth(),originDate.getMonthValue());
    }

    @Override
    public Object getRuleValue() {
        if ("absolute".equals(offsetType)) {
            // The absolute value is read as text with the month in characters 0 to 1 and the day
            // in 3 to 4, so "03-05" becomes 305. The character at index 2 is skipped. Shorter text
            // throws StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
            String dateString = value.toString();
            int month = Integer.parseInt(dateString.substring(0,2));
            int day = Integer.parseInt(dateString.substring(3,5));

            return formatMonthDay(day, month);
        } else {
            DateUtil dateUtil = new DateUtil();

            ZonedDateTime originDate = dateUtil.toZonedDateTime(getReferenceDate());
            ZonedDateTime resultDate;

            // Shifts can cross a year boundary. Example: reference Jan 2 with value 3 gives Dec
            // 30, so 1230, for relative_past, and Jan 5, so 105, otherwise.
            if ("relative_past".equals(offsetType)) {
                resultDate = originDate.minusDays((Integer) value);
            } else {
                resultDate = originDate.plusDays((Integer) value);
            }

            return formatMonthDay(resultDate.getDayOfMonth(),resultDate.getMonthValue());
        }
    }

    /**
     * Operator "in" is never accepted. An Integer must lie within 0 to 365. Any other value falls
     * to the text path, which reads the month and day as in getRuleValue and checks them with the
     * scalar month and day-of-month validators. Example: "13-01" fails on the month, and "02-30"
     * passes because the day is only checked against 0 to 31.
     */
    public static boolean isValidDayOfYear(Object value, String str) {
        if ("in".equals(str)) {
            return false;
        }

        try {
            Integer dayOfYearInt = (Integer) value;

            // range 0 - 365
            if (dayOfYearInt < 0 || dayOfYearInt > 365) {
                return false;
            }
        } catch (Exception ex) {
            try {
                String dayOfYearStr = value.toString();
                Integer month = Integer.parseInt(dayOfYearStr.substring(0, 2));
                Integer day = Integer.parseInt(dayOfYearStr.substring(3, 5));

                if (!MonthRule.isValidMonth(month, str)
                        || !DayOfMonthRule.isValidDayOfMonth(day, str)) {
                    return false;
                }
            } catch (NumberFormatException | IndexOutOfBoundsException nfe) {
                return false;
            }
        }
        return true;
    }

    public final Object formatMonthDay(int day, int month) {
        // The "00" pattern pads single digits, so month 1 and day 5 give "0105". Parsed as an int,
        // that is 105, which keeps calendar order within a year, since 105 is less than 1231.
        NumberFormat formatter = new DecimalFormat("00");

        String dayAsString = formatter.format(day);
        String monthAsString = formatter.format(month);

        // MMdd as an integer
        return Integer.parseInt(monthAsString + dayAsString);
    }
}
