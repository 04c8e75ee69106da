/*
 * Evaluates schedule rules on the month number. Today and the payload date are converted to the
 * target zone and reduced to 1 to 12. The rule value is the configured value for "absolute", or
 * else the month of the reference date shifted back ("relative_past") or forward by value months.
 * isValidMonth checks a configured value.
 */
package schedule.rule;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.json.JSONArray;

import datetime.DateUtil;
import schedule.base.TimeRule;

public class MonthRule extends TimeRule {

    public MonthRule(Object value, String field, String offsetType, TimeZone targetTimeZone) {
        super(value, field, offsetType, targetTimeZone);
    }

    public MonthRule(Object value, String field, String offsetType, TimeZone targetTimeZone, Boolean includeToday) {
        super(value, field, offsetType, targetTimeZone, includeToday);
    }

    @Override
    public Object getTodayValue() {
        LocalDateTime today = toTargetZone(new DateUtil().now());
        return today.getMonthValue();
    }

    @Override
    public Object getPayloadValue() {
        LocalDateTime originDate = toTargetZone((LocalDateTime) super.getPayloadValue());

        return originDate.getMonthValue();
    }

    @Override
    public Object getRuleValue() {
        if ("absolute".equals(offsetType)) {

            // The absolute value is returned unchecked, and range validation is left to
            // isValidMonth.
            return value;
        } else {
            DateUtil dateUtil = new DateUtil();

            ZonedDateTime originDate = dateUtil.toZonedDateTime(getReferenceDate());
            ZonedDateTime resultDate;

            if ("relative_past".equals(offsetType)) {
                // Only the month is kept, so day clamping by plusMonths or minusMonths has no
                // effect. Example: from March, value 2 gives 1 for relative_past, and value 11
                // gives 2 otherwise.
                resultDate = originDate.minusMonths((Integer) value);
            } else {
                resultDate = originDate.plusMonths((Integer) value);
            }

            return resultDate.getMonthValue();
        }
    }

    /**
     * Accepts 0 to 12. With operator "in", value must be a JSONArray in which all elements are in
     * range, and an empty array passes. Otherwise value must be an Integer. Any exception makes
     * the result false.
     */
    public static boolean isValidMonth(Object value, String str) {
        boolean result = false;
        try {
            if ("in".equals(str)) {
                JSONArray monthArrays = (JSONArray) value;
                boolean allValid = true;
                for (int i = 0; i < monthArrays.length(); i++) {
                    int month = monthArrays.getInt(i);
                    allValid = allValid && month >= 0 && month <= 12;
                }
                result = allValid;
            } else {
                Integer month = (Integer) value;

                // range 0 - 12
                if (month >= 0 && month <= 12) {
                    result = true;
                }
            }
        } catch (Exception ex) {
        }

        return result;
    }
}
