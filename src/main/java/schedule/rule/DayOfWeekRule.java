/*
 * Evaluates schedule rules on the ISO day of the week, where Monday is 1 and Sunday is 7. Today
 * and the payload date are converted to the target zone first. An absolute rule value, or each
 * element under operator "in", is normalized so that 0 means Sunday. A relative rule value is the
 * weekday of the reference date shifted by value days. isValidDayOfWeek accepts 0 to 7, matching
 * that normalization.
 */
package schedule.rule;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.json.JSONArray;

import datetime.DateUtil;
import schedule.base.TimeRule;

public class DayOfWeekRule extends TimeRule {

    public DayOfWeekRule(Object value, String field, String offsetType, TimeZone targetTimeZone) {
        super(value, field, offsetType, targetTimeZone);
    }

    public DayOfWeekRule(Object value, String field, String offsetType, TimeZone targetTimeZone, Boolean includeToday) {
        super(value, field, offsetType, targetTimeZone, includeToday);
    }

    @Override
    public Object getTodayValue() {
        LocalDateTime today = toTargetZone(new DateUtil().now());
        // getValue gives the ISO number, 1 for Monday through 7 for Sunday.
        return today.getDayOfWeek().getValue();
    }

    @Override
    public Object getPayloadValue() {
        LocalDateTime originDate = toTargetZone((LocalDateTime) super.getPayloadValue());

        return originDate.getDayOfWeek().getValue();
    }

    @Override
    public Object getRuleValue() {
        try {
            if ("absolute".equals(offsetType)) {
                // operator comes from the base class. Example: "in" with [0, 3] returns a new
                // array [7, 3]. The configured array itself is not changed.
                if ("in".equals(operator)) {
                    JSONArray days = (JSONArray) value;
                    JSONArray values = new JSONArray();

                    for (int i = 0; i < days.length(); i++) {
                        values.put(i, normalizeDayOfWeek(days.getInt(i)));
                    }

                    return values;
                }

                return normalizeDayOfWeek((Integer) value);
            } else {
                DateUtil dateUtil = new DateUtil();

                ZonedDateTime originDate = dateUtil.toZonedDateTime(getReferenceDate());
                ZonedDateTime resultDate;

                // Example: reference Wednesday (3) with value 2 gives Monday (1) for relative_past
                // and Friday (5) for any other relative type.
                if ("relative_past".equals(offsetType)) {
                    resultDate = originDate.minusDays((Integer) value);
                } else {
                    resultDate = originDate.plusDays((Integer) value);
                }

                return resultDate.getDayOfWeek().getValue();
            }
        } catch (Throwable thrown) {
            // Errors from the cast or from getInt escape unchanged, including the checked
            // JSONException, which the compiler would otherwise require this method to declare.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both 0 and 7 are accepted because normalizeDayOfWeek maps 0 to Sunday's 7. "in" needs a
     * JSONArray in which every element is within 0 to 7. An empty array passes, and any exception
     * makes the result false.
     */
    public static boolean isValidDayOfWeek(Object value, String str) {
        boolean result = false;

        try {
            if ("in".equals(str)) {
                JSONArray days = (JSONArray) value;
                boolean allValid = true;

                for (int i = 0; i < days.length(); i++) {
                    int day = days.getInt(i);
                    allValid = allValid && day >= 0 && day <= 7;
                }
                result = allValid;
            } else {
                Integer day = (Integer) value;
                if (day >= 0 && day <= 7) {
                    result = true;
                }
            }
        } catch (Exception ex) {}

        return result;
    }

    // 0 is treated as Sunday (ISO value 7)
    public final int normalizeDayOfWeek(Integer day) {
        // A null day throws NullPointerException when unboxed. Values outside 0 to 7 pass through
        // unchanged.
        if (day == 0) {
            return 7;
        } else {
            return day;
        }
    }

    // Rethrows checked JSON exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type lets callers write "throw sneakyThrow(...)" and satisfy flow analysis.
        throw (T) thrown;
    }
}
