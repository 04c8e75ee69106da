/*
 * A string map where put with null or empty text removes the key instead of storing it; owner
 * points back to the LocalizedString that uses it.
 */
package app.template;

import android.text.TextUtils;

import java.util.HashMap;

public final class LocalizedMap extends HashMap<String, String> {
    public LocalizedString owner;

    public LocalizedMap(LocalizedString owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final String put(String key, String value) {
        return TextUtils.isEmpty(value) ? remove(key) : super.put(key, value);
    }
}
