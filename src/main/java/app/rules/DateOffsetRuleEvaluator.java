/*
 * Subclass of DateConditionEvaluator that passes the time zone to it and inherits all evaluation
 * unchanged.
 */
package app.rules;

import java.util.TimeZone;

public class DateOffsetRuleEvaluator<T extends Comparable<T>> extends DateConditionEvaluator {

    public DateOffsetRuleEvaluator(TimeZone userTimeZone) {
        super(userTimeZone);
    }
}
