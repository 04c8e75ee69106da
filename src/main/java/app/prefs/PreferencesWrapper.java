/*
 * Concrete BaseSharedPreferences over one fixed SharedPreferences, either given directly or looked
 * up by name through DatabaseSharedPreferences.get; delegate() and getDelegate() return that same
 * instance.
 */
package app.prefs;

import android.content.SharedPreferences;

public class PreferencesWrapper extends BaseSharedPreferences {

    public final SharedPreferences preferences;

    public PreferencesWrapper(DatabaseSharedPreferences preferences) {
        this.preferences = preferences;
    }

    public PreferencesWrapper(String name) {
        this.preferences = DatabaseSharedPreferences.get(name);
    }

    @Override
    protected Object delegate() {
        return preferences;
    }

    @Override
    public final SharedPreferences getDelegate() {
        return preferences;
    }
}
