package app.prefs;

import java.util.Set;

/**
 * Captures the generic type Set<String> in a subclass so it survives erasure.
 */
class StringSetTypeToken extends Ci.TypeToken<Set<String>> {
    public StringSetTypeToken() {
    }
}
