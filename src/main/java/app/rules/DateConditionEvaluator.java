/*
 * Evaluates date rule operators named by a string, comparing a ConditionValue's unit value with a
 * context value. evaluate dispatches the operator to one check, and unknown operators give false.
 * Range operators share isInRange. That method casts values to int, reverses the bounds for the
 * "relative_past" type and treats a start above the end as a range that wraps around.
 */
package app.rules;

import evaluation.RuleEvaluatorBase;
import conditions.ConditionValue;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

public class DateConditionEvaluator extends RuleEvaluatorBase {

    public DateConditionEvaluator(TimeZone userTimeZone) {
        super(userTimeZone);
    }

    public boolean evaluate(String op, ConditionValue currentValue, ConditionValue contextValue, ConditionValue endValue) {
       switch (op) {
          case "is":
             return isEqual(currentValue, contextValue);
          case "today":
             return isToday(currentValue, contextValue);
          case "in":
             return isIn(currentValue, contextValue);
          case "inTheLast":
             return isInTheLast(currentValue, contextValue);
          case "inTheNext":
             return isInTheNext(currentValue, contextValue);
          case "between":
             return between(currentValue, contextValue, endValue);
          default:
             return false;
       }
    }

    public boolean between(ConditionValue currentValue, ConditionValue startValue, ConditionValue endValue) {
       // Only the start value's type decides whether the bounds are reversed.
       return isInRange(currentValue.getUnitValue(), startValue.getValue(), endValue.getValue(), startValue.type);
    }

    public final boolean isInRange(Object current, Object start, Object end, String type) {
       // The casts need Integer values; any other boxed type throws ClassCastException.
       int c = (int) current;
       int s = (int) start;
       int e = (int) end;
       if ("relative_past".equals(type)) {
          // swap start and end
          int temp = s;
          s = e;
          e = temp;
       }
       if (s <= e) {
          // Ordinary range with inclusive bounds, e.g. s=2, e=10: c=5 is true and c=11 is false.
          return s <= c && c <= e;
       } else {
          // a start after the end wraps around
          return c >= s || c <= e;
       }
   }

   public boolean isIn(ConditionValue currentValue, ConditionValue contextValue) {
       try {
          // The context value must be a JSONArray of ints; an empty array gives false.
          JSONArray array = (JSONArray)contextValue.getValue();
          for (int i = 0; i < array.length(); i++) {
             if ((int)currentValue.getUnitValue() == array.getInt(i)) {
                return true;
             }
          }
       } catch (JSONException e) {
          // The JSONException is rethrown unchecked, so this method declares no throws clause.
          throw sneakyThrow(e);
       }
       return false;
    }

    public boolean isInTheLast(ConditionValue currentValue, ConditionValue contextValue) {
       // The reference value is the start bound; the direction comes only from contextValue.type,
       // through the relative_past swap in isInRange.
       return isInRange(currentValue.getUnitValue(), contextValue.getReferenceValue(), contextValue.getValue(), contextValue.type);
    }

    public boolean isInTheNext(ConditionValue currentValue, ConditionValue contextValue) {
       return isInRange(currentValue.getUnitValue(), contextValue.getReferenceValue(), contextValue.getValue(), contextValue.type);
    }

    public boolean isEqual(ConditionValue currentValue, ConditionValue contextValue) {
       // Uses equals on the boxed values, so an Integer and a Long holding the same number compare
       // unequal.
       return currentValue.getUnitValue().equals(contextValue.getValue());
    }

    public boolean isToday(ConditionValue currentValue, ConditionValue contextValue) {
       // Changes the caller's contextValue, so the zero offset remains after this returns.
       contextValue.offset = 0;
       return isEqual(currentValue, contextValue);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
       // T is erased, so this cast is not checked at runtime and the original exception propagates
       // unchanged.
       throw (T) thrown;
    }
}
