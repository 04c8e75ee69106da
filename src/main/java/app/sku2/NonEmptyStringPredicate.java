/*
 * Stateless shared Guava Predicate that casts each element to String and keeps it only when it is
 * neither null nor empty.
 */
package app.sku2;

import com.renvivel.thirdparty.com.google.common.base.Predicate;


public final class NonEmptyStringPredicate implements Predicate {
    public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override public final boolean apply(Object string) {
        return FeatureTypeRegistry.isNonEmptyString((String) string);
    }
}
