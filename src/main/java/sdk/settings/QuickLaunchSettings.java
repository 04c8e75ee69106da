package sdk.settings;

import androidx.annotation.NonNull;

import app.prefs.PreferencesWrapper;

public final class QuickLaunchSettings
{
    /**
     * The key text is the name stored on disk. Renaming it would orphan values already saved on
     * installed devices.
     */
    private static final String BUILT_IN_CONTENT_VERSION_STRING = "BUILT_IN_CONTENT_VERSION_STRING";

    /**
     * All quick launch settings share this one preferences file. Changing its name starts every
     * setting over from its empty default.
     */
    public static final PreferencesWrapper preferences =
        new PreferencesWrapper("YCMKSDK_ANDROID_QUICK_LAUNCH_SETTING");

    /**
     * The general code and each per-category code (look, nail look, SKU, jewelry look) are stored
     * under separate keys. Setting one never changes another, and nothing here falls back from a
     * category to the general value.
     */
    private static final String SETTING_COUNTRY_CODE = "SETTING_COUNTRY_CODE";
    private static final String SETTING_COUNTRY_CODE_FOR_LOOK = "SETTING_COUNTRY_CODE_FOR_LOOK";
    private static final String SETTING_COUNTRY_CODE_FOR_NAIL_LOOK = "SETTING_COUNTRY_CODE_FOR_NAIL_LOOK";
    private static final String SETTING_COUNTRY_CODE_FOR_SKU = "SETTING_COUNTRY_CODE_FOR_SKU";

    private static final String SETTING_COUNTRY_CODE_FOR_JEWELRY_LOOK = "SETTING_COUNTRY_CODE_FOR_JEWELRY_LOOK";

    /**
     * The language locale keys follow the same split as the country code keys. Each category is
     * read and written on its own.
     */
    private static final String SETTING_LANGUAGE_LOCALE_CODE = "SETTING_LANGUAGE_LOCALE_CODE";
    private static final String SETTING_LANGUAGE_LOCALE_CODE_FOR_LOOK = "SETTING_LANGUAGE_LOCALE_CODE_FOR_LOOK";
    private static final String SETTING_LANGUAGE_LOCALE_CODE_FOR_NAIL_LOOK = "SETTING_LANGUAGE_LOCALE_CODE_FOR_NAIL_LOOK";
    private static final String SETTING_LANGUAGE_LOCALE_CODE_FOR_SKU = "SETTING_LANGUAGE_LOCALE_CODE_FOR_SKU";

    private static final String SETTING_LANGUAGE_LOCALE_CODE_FOR_JEWELRY_LOOK = "SETTING_LANGUAGE_LOCALE_CODE_FOR_JEWELRY_LOOK";

    /**
     ***********************************************************************************************
     * Store a key, value pair in the shared preferences
     *
     * @param keyName The key of the value
     * @param value The value to be stored
     ***********************************************************************************************
     */
    public static void saveValue(@NonNull final String keyName, @NonNull final String value)
    {
        // Writing a key that already holds a value replaces it. Keys are shared with the getters
        // below, so passing one of their names here overwrites that setting.
        preferences.putString2(keyName, value);
    }

    /**
     ***********************************************************************************************
     * Get the value for a key stored in the shared preferences and return the default value if
     * the key cannot be found
     *
     * @param keyName The key of the return value
     * @param defaultValue The returned default value if the value doesn't exist
     *
     * @return String The value found by the key, or the default value
     ***********************************************************************************************
     */
    @NonNull
    public static String getValue(@NonNull final String keyName, @NonNull final String defaultValue)
    {
        // This returns defaultValue only when the key has never been stored. A stored empty string
        // is returned as it is.
        return preferences.getString(keyName, defaultValue);
    }

    /**
     ***********************************************************************************************
     * Get the version of the built-in content is being set by the app.
     *
     * @return The version of the built-in content.
     ***********************************************************************************************
     */
    @NonNull
    public static String getBuiltInContentVersion()
    {
        // An empty string means no version has been set yet. Callers cannot tell that apart from
        // an explicitly stored empty version.
        return getValue(BUILT_IN_CONTENT_VERSION_STRING, "");
    }

    /**
     ***********************************************************************************************
     * Get the country code being set by the app.
     *
     * @return The country code
     ***********************************************************************************************
     */
    public static String getCountryCode()
    {
        // An empty result means the country code was never set.
        return getValue(SETTING_COUNTRY_CODE, "");
    }

    /**
     ***********************************************************************************************
     * Get the country code for jewelry look being set by the app.
     *
     * @return The country code for jewelry look
     ***********************************************************************************************
     */
    public static String getCountryCodeForJewelryLook()
    {
        // This is independent of the general country code; it is empty until set for jewelry
        // looks.
        return getValue(SETTING_COUNTRY_CODE_FOR_JEWELRY_LOOK, "");
    }

    /**
     ***********************************************************************************************
     * Get the country code for look being set by the app.
     *
     * @return  The country code for look
     ***********************************************************************************************
     */
    public static String getCountryCodeForLook()
    {
        // This is independent of the general country code; it is empty until set for looks.
        return getValue(SETTING_COUNTRY_CODE_FOR_LOOK, "");
    }

    /**
     ***********************************************************************************************
     * Get the country code for nail look being set by the app.
     *
     * @return  The country code for nail look
     ***********************************************************************************************
     */
    public static String getCountryCodeForNailLook()
    {
        // This is independent of the general country code; it is empty until set for nail looks.
        return getValue(SETTING_COUNTRY_CODE_FOR_NAIL_LOOK, "");
    }

    /**
     ***********************************************************************************************
     * Get the country code for SKU being set by the app.
     *
     * @return  The country code for SKU
     ***********************************************************************************************
     */
    public static String getCountryCodeForSku()
    {
        // This is independent of the general country code; it is empty until set for SKUs.
        return getValue(SETTING_COUNTRY_CODE_FOR_SKU, "");
    }

    /**
     ***********************************************************************************************
     * Get the language locale code being set by the app.
     *
     * @return The language locale code
     ***********************************************************************************************
     */
    public static String getLanguageLocaleCode()
    {
        // An empty result means the language locale code was never set.
        return getValue(SETTING_LANGUAGE_LOCALE_CODE, "");
    }

    /**
     ***********************************************************************************************
     * Get the language locale code for jewelry look being set by the app.
     *
     * @return The language locale code for jewelry look
     ***********************************************************************************************
     */
    public static String getLanguageLocaleCodeForJewelryLook()
    {
        // This is empty until set for jewelry looks; it does not fall back to the general locale
        // code.
        return getValue(SETTING_LANGUAGE_LOCALE_CODE_FOR_JEWELRY_LOOK, "");
    }

    /**
     ***********************************************************************************************
     * Get the language locale code for look being set by the app.
     *
     * @return  The language locale code for look
     ***********************************************************************************************
     */
    public static String getLanguageLocaleCodeForLook()
    {
        // This is empty until set for looks; it does not fall back to the general locale code.
        return getValue(SETTING_LANGUAGE_LOCALE_CODE_FOR_LOOK, "");
    }

    /**
     ***********************************************************************************************
     * Get the language locale code for nail look being set by the app.
     *
     * @return  The language locale code for nail look
     ***********************************************************************************************
     */
    public static String getLanguageLocaleCodeForNailLook()
    {
        // This is empty until set for nail looks; it does not fall back to the general locale
        // code.
        return getValue(SETTING_LANGUAGE_LOCALE_CODE_FOR_NAIL_LOOK, "");
    }

    /**
     ***********************************************************************************************
     * Get the language locale code for SKU being set by the app.
     *
     * @return  The language locale code for SKU
     ***********************************************************************************************
     */
    public static String getLanguageLocaleCodeForSku()
    {
        // This is empty until set for SKUs; it does not fall back to the general locale code.
        return getValue(SETTING_LANGUAGE_LOCALE_CODE_FOR_SKU, "");
    }

    /**
     ***********************************************************************************************
     * Setup the version of the built-in content. The old version key is removed.
     *
     * @param version The version of the built-in content to be setup.
     **********************************************************************************************
     */
    public static void setBuiltInContentVersion(@NonNull final String version)
    {
        // The old key is removed in the same edit as the new value is written, so both changes are
        // applied together. apply() writes to disk asynchronously, but later reads through the
        // same preferences object see the new value at once. Removing the old key again on a later
        // call does nothing.
        preferences.edit().remove("KEY_BUILT_IN_CONTENT_VERSION").
            putString(BUILT_IN_CONTENT_VERSION_STRING, version).apply();
    }

    /**
     ***********************************************************************************************
     * Setup the country code value.
     *
     * @param code The country code
     ***********************************************************************************************
     */
    public static void setCountryCode(@NonNull final String code)
    {
        // This stores the code as given. No format check is made, so any string is accepted.
        saveValue(SETTING_COUNTRY_CODE, code);
    }

    /**
     ***********************************************************************************************
     * Setup the country code for jewelry look value.
     *
     * @param code The country code for jewelry look
     ***********************************************************************************************
     */
    public static void setCountryCodeForJewelryLook(@NonNull final String code)
    {
        // This overwrites only the jewelry look country code.
        saveValue(SETTING_COUNTRY_CODE_FOR_JEWELRY_LOOK, code);
    }

    /**
     ***********************************************************************************************
     * Setup the country code for look value.
     *
     * @param code The country code for look
     ***********************************************************************************************
     */
    public static void setCountryCodeForLook(@NonNull final String code)
    {
        // This overwrites only the look country code.
        saveValue(SETTING_COUNTRY_CODE_FOR_LOOK, code);
    }

    /**
     ***********************************************************************************************
     * Setup the country code for nail look value.
     *
     * @param code The country code for nail look
     ***********************************************************************************************
     */
    public static void setCountryCodeForNailLook(@NonNull final String code)
    {
        // This overwrites only the nail look country code.
        saveValue(SETTING_COUNTRY_CODE_FOR_NAIL_LOOK, code);
    }

    /**
     ***********************************************************************************************
     * Setup the country code for SKU value.
     *
     * @param code The country code for SKU
     * **********************************************************************************************
     */
    public static void setCountryCodeForSku(@NonNull final String code)
    {
        // This overwrites only the SKU country code.
        saveValue(SETTING_COUNTRY_CODE_FOR_SKU, code);
    }

    /**
     ***********************************************************************************************
     * Setup the language locale code value.
     *
     * @param code The language locale code
     ***********************************************************************************************
     */
    public static void setLanguageLocaleCode(@NonNull final String code)
    {
        // This stores the locale code as given. No format check is made.
        saveValue(SETTING_LANGUAGE_LOCALE_CODE, code);
    }

    /**
     ***********************************************************************************************
     * Setup the language locale code for jewelry look value.
     *
     * @param code the language locale code for jewelry look
     ***********************************************************************************************
     */
    public static void setLanguageLocaleCodeForJewelryLook(@NonNull final String code)
    {
        // This overwrites only the jewelry look locale code.
        saveValue(SETTING_LANGUAGE_LOCALE_CODE_FOR_JEWELRY_LOOK, code);
    }

    /**
     ***********************************************************************************************
     * Setup the language locale code for look value.
     *
     * @param code the language locale code for look
     ***********************************************************************************************
     */
    public static void setLanguageLocaleCodeForLook(@NonNull final String code)
    {
        // This overwrites only the look locale code.
        saveValue(SETTING_LANGUAGE_LOCALE_CODE_FOR_LOOK, code);
    }

    /**
     ***********************************************************************************************
     * Setup the language locale code for nail look value.
     *
     * @param code the language locale code for nail look
     ***********************************************************************************************
     */
    public static void setLanguageLocaleCodeForNailLook(@NonNull final String code)
    {
        // This overwrites only the nail look locale code.
        saveValue(SETTING_LANGUAGE_LOCALE_CODE_FOR_NAIL_LOOK, code);
    }

    /**
     ***********************************************************************************************
     * Setup the language locale code for SKU value.
     *
     * @param code the language locale code for SKU
     ***********************************************************************************************
     */
    public static void setLanguageLocaleCodeForSku(@NonNull final String code)
    {
        // This overwrites only the SKU locale code.
        saveValue(SETTING_LANGUAGE_LOCALE_CODE_FOR_SKU, code);
    }

}
