/*
 * Shared state and zone handling for the time-based schedule rules. A subclass supplies today's
 * value and its own rule value in one unit. The payload date comes in through setPayloadValue and
 * the operator through setOperator, and both are set after construction, before any comparison.
 * getReferenceDate turns the current UTC time into the target zone, so relative offsets are
 * counted from the local now.
 */
package schedule.base;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import datetime.DateUtil;

/**
 * Base of the schedule rules: a rule value (absolute, or an offset from the reference date with
 * offsetType "relative_past"/"relative_future"), the payload field it is compared with, the
 * operator, and the time zone in which dates are compared. Dates held without a zone are UTC.
 */
public abstract class TimeRule {

    protected final Object value;
    protected final String field;
    protected final String offsetType;
    protected final TimeZone targetTimeZone;
    protected final Boolean includeToday;
    /**
     * Unlike the rule's other inputs this is not final; it stays null until setOperator assigns
     * it.
     */
    protected String operator;
    /**
     * Null until setPayloadValue is called.
     */
    private Object payloadValue;

    public TimeRule(Object value, String field, String offsetType, TimeZone targetTimeZone) {
        // The four-argument form counts today as included.
        this(value, field, offsetType, targetTimeZone, true);
    }

    public TimeRule(Object value, String field, String offsetType, TimeZone targetTimeZone, Boolean includeToday) {
        this.value = value;
        this.field = field;
        this.offsetType = offsetType;
        this.targetTimeZone = targetTimeZone;
        this.includeToday = includeToday;
    }

    /** Today's value of the unit this rule compares. */
    public abstract Object getTodayValue();

    /** The rule's own value in the compared unit. */
    public abstract Object getRuleValue();

    /** The date read from the payload field (a UTC LocalDateTime); rules map it to their unit. */
    public Object getPayloadValue() {
        return payloadValue;
    }

    public void setPayloadValue(Object payloadValue) {
        this.payloadValue = payloadValue;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /** The date relative offsets count from: now, in the target zone. */
    protected LocalDateTime getReferenceDate() {
        return toTargetZone(new DateUtil().now());
    }

    /** A UTC wall-clock time as the wall-clock time in the target zone. */
    protected LocalDateTime toTargetZone(LocalDateTime utcDateTime) {
        // Pins the zone-less value to UTC, moves it to the same instant in the target zone and
        // then drops the zone. For example, 23:30 UTC in a UTC+2 zone becomes 01:30 on the
        // following day, so the calendar day can change.
        return utcDateTime.atZone(ZoneOffset.UTC)
                .withZoneSameInstant(targetTimeZone.toZoneId())
                .toLocalDateTime();
    }
}
