/*
 * Resolves string resources by key name for a registry. On construction it registers a resolver
 * that finds a string resource of that name in the app package, optionally under a given locale.
 * updateLocales passes the configuration's locales to the registry in order. parseLocale turns a
 * tag into a Locale, and lookupLocale picks the best supported locale for the device's preferred
 * locales.
 */
package locale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import localization.PatternTableCreator;

/**
 * Provides string resources by key.
 */
public class LocalizedResources
{
    @NonNull
    public final Context context;
    @NonNull
    public final PatternTableCreator registry;

    @SuppressLint({"AppBundleLocaleChanges", "DiscouragedApi"})
    @NonNull
    public final PatternTableCreator.TaskKey resolver = new PatternTableCreator.TaskKey()
    {
        @Override
        public String resolve(@NonNull String key, String locale)
        {
            // With no locale the base context is used. Otherwise a copy of its configuration with
            // the locale set yields a localized context, and the original context is left
            // unchanged.
            Context localizedContext = context;
            if (locale != null)
            {
                Locale converted = parseLocale(locale);
                Configuration overriding = new Configuration(context.getResources().getConfiguration());
                overriding.setLocale(converted);
                localizedContext = context.createConfigurationContext(overriding);
            }

            String packageName = context.getPackageName();
            int resId = localizedContext.getResources().getIdentifier(key, "string", packageName);
            // getIdentifier returns 0 when no string resource has this name, and then the resolver
            // returns null.
            if (resId != 0)
            {
                return localizedContext.getResources().getString(resId);
            }
            return null;
        }
    };

    /**
     * @param context  the context
     * @param registry registry the resolver is registered with
     */
    public LocalizedResources(@NonNull Context context, @NonNull PatternTableCreator registry)
    {
        this.context = context;
        this.registry = registry;
        // The context is assigned before registration because the resolver reads it each time
        // resolve is called.
        this.registry.register(resolver);
    }

    @NonNull
    public static Locale parseLocale(@NonNull String spec)
    {
        // Language   ; first subtag
        // Script     ; 4 characters
        // Region     ; 2-3 characters
        // Any further subtags are ignored.

        String[] s = spec.replace('_', '-').split("-", -1);
        String language = s[0]; // language
        String script = ""; // script
        String region = ""; // region
        // Examples: zh_Hant_TW gives script Hant and region TW; en-US gives region US; es-419
        // gives region 419. Locale.Builder throws IllformedLocaleException for subtags it rejects.
        if (s.length > 1 && s[1].length() == 4) script = s[1];
        int i = script.isEmpty() ? 1 : 2;
        if (s.length > i && s[i].length() >= 2 && s[i].length() <= 3) region = s[i];
        return new Locale.Builder().setLanguage(language).setScript(script).setRegion(region).build();
    }

    /**
     * Update localizer if locales change.
     *
     * @param configuration configuration
     */
    public void updateLocales(@NonNull Configuration configuration)
    {
        List<Locale> locales = new ArrayList<>();
        LocaleList userLocales = configuration.getLocales();
        for (int i = 0, n = userLocales.size(); i < n; i++)
        {
            Locale locale = userLocales.get(i);
            locales.add(locale);
        }
        registry.setLocales(locales);
    }

    public Locale lookupLocale(List<Locale> supportedLocales)
    {
        // Null or empty input returns null.
        if (supportedLocales == null || supportedLocales.isEmpty())
        {
            return null;
        }

        List<Locale.LanguageRange> preference = new ArrayList<>();

        // add user locales
        LocaleList defaultLocales = context.getResources().getConfiguration().getLocales();
        for (int i = 0, n = defaultLocales.size(); i < n; i++)
        {
            Locale locale = defaultLocales.get(i);

            // xx-xxxx-xx
            String tag = locale.getLanguage();
            if (!locale.getScript().isEmpty()) tag += "-" + locale.getScript();
            if (!locale.getCountry().isEmpty()) tag += "-" + locale.getCountry();
            preference.add(new Locale.LanguageRange(tag));

            // xx
            preference.add(new Locale.LanguageRange(locale.getLanguage()));

            // xx-*
            preference.add(new Locale.LanguageRange(locale.getLanguage() + "-*"));
        }

        // search for supported locale in preferred locale
        Locale matched = Locale.lookup(preference, supportedLocales);
        // With no match the first supported locale is returned, so null comes only from null or
        // empty input.
        if (matched != null) return matched;

        // fall back to the first supported locale
        return supportedLocales.get(0);
    }
}
