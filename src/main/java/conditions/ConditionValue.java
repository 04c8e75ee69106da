/*
 * Subclasses supply the three values as Object, so callers must cast them. type starts null and
 * offset starts at 0 until an evaluator or subclass sets these public fields.
 */
package conditions;

/**
 * One side of a rule condition, as the evaluators in app/rules read it: the value in the
 * compared unit, the unit value of the current (payload) date, the reference (today) value,
 * the offset type ("absolute", "relative_past", ...) and the offset from the reference.
 */
public abstract class ConditionValue {

    public String type;
    public int offset;

    public abstract Object getValue();

    public abstract Object getUnitValue();

    public abstract Object getReferenceValue();
}
