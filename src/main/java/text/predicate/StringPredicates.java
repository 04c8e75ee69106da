/*
 * Provides one shared predicate that is true only for non-empty strings. notEmptyPredicate returns
 * that singleton typed as Condition<String>.
 */
package text.predicate;

import android.text.TextUtils;

import functions.Condition;

/**
 * String {@link Condition} functions
 */
public final class StringPredicates {

  public static Condition<String> notEmptyPredicate() {
    return NotEmptyPredicate.INSTANCE;
  }

  /**
   * This class implements the raw Condition, so apply receives an Object and casts it.
   */
  public static final class NotEmptyPredicate implements Condition {
    public static final NotEmptyPredicate INSTANCE = new NotEmptyPredicate();

    @Override
    public final boolean apply(Object input) {
      // A null or empty string gives false, and a non-String input throws ClassCastException.
      return !TextUtils.isEmpty((String) input);
    }

    @Override
    public final String toString() {
      // A fixed label naming the factory call that produces this predicate.
      return "StringPredicates.notEmpty()";
    }
  }
}
