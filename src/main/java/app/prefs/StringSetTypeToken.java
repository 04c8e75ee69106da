/*
 * Gson type token that captures Set<String> as a full generic type.
 */
package app.prefs;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class StringSetTypeToken extends TypeToken<Set<String>> {
    public StringSetTypeToken() {
    }
}
