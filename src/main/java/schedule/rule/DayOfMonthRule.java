/*
 * Evaluates schedule rules on the day of the month. Today, the payload date and the rule value are
 * each reduced to a day number, and the first two are converted to the target zone with
 * toTargetZone. The rule value is either the raw value, for "absolute", or the reference date
 * shifted by value days. isValidDayOfMonth checks a configured value before a rule is built.
 */
package schedule.rule;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.json.JSONArray;

import datetime.DateUtil;
import schedule.base.TimeRule;

public class DayOfMonthRule extends TimeRule {

    public DayOfMonthRule(Object value, String field, String offsetType, TimeZone targetTimeZone) {
        super(value, field, offsetType, targetTimeZone);
    }

    public DayOfMonthRule(Object value, String field, String offsetType, TimeZone targetTimeZone, Boolean includeToday) {
        super(value, field, offsetType, targetTimeZone, includeToday);
    }

    @Override
    public Object getTodayValue() {
        LocalDateTime today = toTargetZone(new DateUtil().now());
        return today.getDayOfMonth();
    }

    @Override
    public Object getPayloadValue() {
        // The base payload value must be a LocalDateTime, or this cast throws ClassCastException.
        LocalDateTime originDate = toTargetZone((LocalDateTime) super.getPayloadValue());

        return originDate.getDayOfMonth();
    }

    @Override
    public Object getRuleValue() {
        if ("absolute".equals(offsetType)) {

            // An absolute value is returned as configured, without a range check. That check lives
            // in isValidDayOfMonth.
            return value;
        } else {
            DateUtil dateUtil = new DateUtil();

            ZonedDateTime originDate = dateUtil.toZonedDateTime(getReferenceDate());
            ZonedDateTime resultDate;

            // Any offset type other than "absolute" and "relative_past" shifts forward. Example:
            // reference March 3 with value 5 gives Feb 26, so 26, for relative_past, and March 8,
            // so 8, otherwise.
            if ("relative_past".equals(offsetType)) {
                resultDate = originDate.minusDays((Integer) value);
            } else {
                resultDate = originDate.plusDays((Integer) value);
            }

            return resultDate.getDayOfMonth();
        }
    }

    /**
     * With operator "in", value must be a JSONArray whose elements are all within 0 to 31, and an
     * empty array passes. Otherwise value must be an Integer within 0 to 31. Any exception, such
     * as a wrong type or a non-int element, makes the result false. Example: [1, 15, 32] gives
     * false.
     */
    public static boolean isValidDayOfMonth(Object value, String str) {
        boolean result = false;
        try {
            if ("in".equals(str)) {
                JSONArray dayArrays = (JSONArray) value;
                boolean allValid = true;
                for (int i = 0; i < dayArrays.length(); i++) {
                    int day = dayArrays.getInt(i);
                    allValid = allValid && day >= 0 && day <= 31;
                }
                result = allValid;
            } else {
                Integer day = (Integer) value;

                // range 0 - 31
                if (day >= 0 && day <= 31) {
                    result = true;
                }
            }
        } catch (Exception ex) {
        }

        return result;
    }
}
