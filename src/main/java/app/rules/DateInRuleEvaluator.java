/*
 * Subclass of DateConditionEvaluator that only forwards the user time zone; every operator check
 * is inherited.
 */
package app.rules;

import java.util.TimeZone;

public class DateInRuleEvaluator<T extends Comparable<T>> extends DateConditionEvaluator {

    public DateInRuleEvaluator(TimeZone userTimeZone) {
        super(userTimeZone);
    }
}
