/*
 * Subclasses share a final user time zone, fixed at construction, for evaluating rules.
 */
package evaluation;

import java.util.TimeZone;

/**
 * Base of the rule evaluators: holds the user's time zone.
 */
public abstract class RuleEvaluatorBase {

    protected final TimeZone userTimeZone;

    public RuleEvaluatorBase(TimeZone userTimeZone) {
        this.userTimeZone = userTimeZone;
    }
}
