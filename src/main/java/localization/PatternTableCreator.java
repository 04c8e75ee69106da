/*
 * Collects string resolvers in registration order and holds the locale list by reference.
 */
package localization;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registry of string resolvers and of the user's locales, as locale/LocalizedResources feeds it.
 */
public class PatternTableCreator {

    /** Resolves a string key for a locale tag (null = the current locale); null when unknown. */
    public interface TaskKey {
        String resolve(String key, String locale);
    }

    private final List<TaskKey> resolvers = new ArrayList<>();
    private List<Locale> locales = new ArrayList<>();

    /**
     * Duplicates are kept, so a resolver registered twice appears twice.
     */
    public void register(TaskKey resolver) {
        resolvers.add(resolver);
    }

    public void setLocales(List<Locale> locales) {
        // Keeps the caller's list itself, so later changes the caller makes to it show here.
        this.locales = locales;
    }
}
