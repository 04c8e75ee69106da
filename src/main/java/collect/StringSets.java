/*
 * asSet copies the arguments into an ImmutableSet, which drops duplicates and keeps the order in
 * which values were first seen.
 */
package collect;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Unmodifiable string sets for constant tables (the alias sets of ItemSubType).
 */
public final class StringSets {
    private StringSets() {
    }

    public static Set<String> asSet(String... values) {
        return ImmutableSet.copyOf(values);
    }
}
