/*
 * Evaluates schedule rules on the hour of the day, from 0 to 23. Today and the payload date are
 * converted to the target zone. The rule value is the configured value for "absolute", or else the
 * hour of the reference date shifted back ("relative_past") or forward by value hours. isValidHour
 * checks a configured value before use.
 */
package schedule.rule;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.json.JSONArray;

import datetime.DateUtil;
import schedule.base.TimeRule;

public class HourRule extends TimeRule {

    public HourRule(Object value, String field, String offsetType, TimeZone targetTimeZone) {
        super(value, field, offsetType, targetTimeZone);
    }

    public HourRule(Object value, String field, String offsetType, TimeZone targetTimeZone, Boolean includeToday) {
        super(value, field, offsetType, targetTimeZone, includeToday);
    }

    @Override
    public Object getTodayValue() {
        return toTargetZone(new DateUtil().now()).getHour();
    }

    @Override
    public Object getPayloadValue() {
        // The base payload value must be a LocalDateTime, or the cast throws ClassCastException.
        LocalDateTime originDate = toTargetZone((LocalDateTime) super.getPayloadValue());

        return originDate.getHour();
    }

    @Override
    public Object getRuleValue() {
        if ("absolute".equals(offsetType)) {

            return value;
        } else {
            DateUtil dateUtil = new DateUtil();

            ZonedDateTime originDate = dateUtil.toZonedDateTime(getReferenceDate());
            ZonedDateTime resultDate;

            // The shift can cross midnight. Example: reference 22:00 with value 3 gives 19 for
            // relative_past and 1 otherwise.
            if ("relative_past".equals(offsetType)) {
                resultDate = originDate.minusHours((Integer) value);
            } else {
                resultDate = originDate.plusHours((Integer) value);
            }

            return resultDate.getHour();
        }
    }

    /**
     * The second parameter is compared with both "today" and "in". "today" is always rejected.
     * "in" needs a JSONArray whose hours are all within 0 to 23, and an empty array passes.
     * Otherwise value must be an Integer within 0 to 23. Any exception yields false.
     */
    public static boolean isValidHour(Object value, String offsetType) {
        if ("today".equals(offsetType)) {
            return false;
        }

        boolean result = false;
        try {
            if ("in".equals(offsetType)) {
                JSONArray hours = (JSONArray) value;
                boolean allValid = true;
                for (int i = 0; i < hours.length(); i++) {
                    int hour = hours.getInt(i);
                    allValid = allValid && hour >= 0 && hour <= 23;
                }
                result = allValid;
            } else {
                Integer hourInt = (Integer) value;

                // range 0 - 23
                if (hourInt >= 0 && hourInt <= 23) {
                    result = true;
                }
            }
        } catch (Exception ex) {}

        return result;
    }
}
