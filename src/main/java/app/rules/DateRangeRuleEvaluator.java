/*
 * Subclass of DateConditionEvaluator that only forwards the user time zone; every operator check
 * is inherited.
 */
package app.rules;

import java.util.TimeZone;

public class DateRangeRuleEvaluator<T extends Comparable<T>> extends DateConditionEvaluator {

    public DateRangeRuleEvaluator(TimeZone userTimeZone) {
        super(userTimeZone);
    }
}
