/*
 * Checks the time rules in one zone, Tokyo. A payload time is moved into that zone before its
 * month and day are read, a relative past hour wraps around midnight, weekday 0 is kept as 7 for
 * Sunday, and the validity checks reject weekday 8 and month 13.
 */
package schedule.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDateTime;
import java.util.TimeZone;

import org.json.JSONArray;
import org.junit.Test;

public class TimeRuleTest {

    private static final TimeZone TOKYO = TimeZone.getTimeZone("Asia/Tokyo");

    @Test
    public void payloadDateIsComparedInTheTargetZone() {
        MonthDayRule rule = new MonthDayRule("03-05", "last_seen", "absolute", TOKYO);
        // 23:00 UTC on March 4 is already March 5 in Tokyo
        rule.setPayloadValue(LocalDateTime.of(2024, 3, 4, 23, 0));
        // Month and day are read as one number: month 3, day 5 gives 305.
        assertEquals(305, rule.getPayloadValue());
        assertEquals(305, rule.getRuleValue());
    }

    @Test
    public void relativeHourWrapsPastMidnight() {
        HourRule rule = new HourRule(25, "hour", "relative_past", TOKYO);
        int today = (Integer) rule.getTodayValue();
        // 25 hours back is one day plus one hour, so the rule is one hour before now: at hour 0,
        // (0 + 23) % 24 is 23.
        assertEquals((today + 23) % 24, rule.getRuleValue());
    }

    @Test
    public void dayOfWeekZeroMeansSunday() throws Exception {
        DayOfWeekRule rule = new DayOfWeekRule(new JSONArray("[0,1]"), "day", "absolute", TOKYO);
        rule.setOperator("in");
        assertEquals("[7,1]", rule.getRuleValue().toString());
        assertTrue(DayOfWeekRule.isValidDayOfWeek(new JSONArray("[0,7]"), "in"));
        assertFalse(DayOfWeekRule.isValidDayOfWeek(8, "is"));
    }

    @Test
    public void monthDayStringIsCheckedByMonthAndDay() {
        assertTrue(MonthDayRule.isValidDayOfYear("12-31", "is"));
        assertFalse(MonthDayRule.isValidDayOfYear("13-01", "is"));
    }
}
