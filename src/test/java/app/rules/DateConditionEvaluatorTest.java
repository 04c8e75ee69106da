/*
 * Tests the "inTheLast" operator of DateConditionEvaluator in UTC, with an hour window that wraps
 * past midnight, and checks that an unknown operator gives false.
 */
package app.rules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import conditions.ConditionValue;
import org.junit.Test;

public class DateConditionEvaluatorTest {

    /**
     * This helper builds a ConditionValue that overrides only its three getters. The type is set
     * on the public field, because the anonymous class has no constructor for it.
     */
    private static ConditionValue value(Object unit, Object value, Object reference, String type) {
        ConditionValue v = new ConditionValue() {
            @Override public Object getValue() { return value; }
            @Override public Object getUnitValue() { return unit; }
            @Override public Object getReferenceValue() { return reference; }
        };
        v.type = type;
        return v;
    }

    @Test
    public void inTheLastWrapsAroundAndSwapsForThePast() {
        DateConditionEvaluator evaluator = new DateConditionEvaluator(TimeZone.getTimeZone("UTC"));
        // hours: reference 2, last 5 hours -> 21..2
        ConditionValue context = value(null, 21, 2, "relative_past");
        assertTrue(evaluator.evaluate("inTheLast", value(23, null, null, null), context, null));
        assertFalse(evaluator.evaluate("inTheLast", value(10, null, null, null), context, null));
        // An operator name the evaluator does not know returns false instead of throwing.
        assertFalse(evaluator.evaluate("unknown", value(10, null, null, null), context, null));
    }
}
