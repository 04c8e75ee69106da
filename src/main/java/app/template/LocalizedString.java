/*
 * Holds one text per supported locale plus a default, keyed by LocaleCode names such as "cht" and
 * "def" in a LocalizedMap that drops empty text. fromJson and toJson cover every known name.
 * getForCurrentLocale falls back from language_country to language, then to "cht" for Chinese,
 * then to the default.
 */
package app.template;

import android.text.TextUtils;

import app.prefs.Logger2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/** Class to store localized text. */
public final class LocalizedString {

    public static final String NAME_DEF = "def";

    /**
     * Maps locale tags such as "zh_TW" to enum names such as "cht"; "def" has no tag here, so the
     * default goes through NAME_DEF.
     */
    public static final Map<String, String> LOCALE_ENUM_NAMES;

    static {
        Map<String, String> localeEnumNames = new HashMap<>();
        for (Map.Entry<String, TemplateConsts.LocaleCode> e : TemplateConsts.LocaleCode.LOCALE_TO_ENUM.entrySet()) {
            localeEnumNames.put(e.getKey(), e.getValue().name());
        }
        LOCALE_ENUM_NAMES = Collections.unmodifiableMap(localeEnumNames);
    }

    public final Map<String, String> strings = new LocalizedMap(this);

    public LocalizedString() {
        // for empty
    }

    public LocalizedString(String json) {
        if (!TextUtils.isEmpty(json)) {
            fromJson(json);
        }
    }

    public final String putString(String locale, String value) {
        return strings.put(locale, value);
    }


    /**
     * optString gives "" for a missing key, which LocalizedMap turns into a removal, so locales
     * absent from json lose any earlier text. If json does not parse, the error is logged and the
     * map is left unchanged.
     */
    public final void fromJson(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            for (Map.Entry<String, String> e : LOCALE_ENUM_NAMES.entrySet()) {
                putString(e.getValue(), jo.optString(e.getValue()));
            }

            setDefault(jo.optString(NAME_DEF));
        } catch (Throwable th) {
            Logger2.logError(LocalizedString.class.getSimpleName(), "[fromJSON]", th);
            Logger2.logMessage(LocalizedString.class.getSimpleName(), json);
        }
    }

    /**
     * key is a locale tag, not an enum name; an unknown tag and a locale without text both give
     * null.
     */
    public final String lookup(String key) {
        String localeEnumName = LOCALE_ENUM_NAMES.get(key);
        return localeEnumName != null ? getValue(localeEnumName) : null;
    }

    public final String getValue(String key) {
        return strings.get(key);
    }

    public final String getDefault() {
        return getValue(NAME_DEF);
    }

    /**
     * With zh_HK, neither "zh_HK" nor "zh" is in the table, so "cht" is tried before the default;
     * with en_US, "en" finds the enu text. The result is null when no step finds text.
     */
    public final String getForCurrentLocale() {
        Locale def = Locale.getDefault();
        String lang = def.getLanguage(); // en, zh
        String country = def.getCountry(); // TW, US

        do {
            // lookup en_US
            String r = lookup(lang + '_' + country);
            if (r != null) {
                return r;
            }
        } while (false);

        do {
            // lookup en_*
            String r = lookup(lang);
            if (r != null) {
                return r;
            }
        } while (false);

        do {
            // special case for chs, cht, zh_*
            if ("zh".equals(lang)) {
                String r = getValue("cht");
                if (r != null) {
                    return r;
                }
            }
        } while (false);

        // not found, get default
        return getDefault();
    }

    public final void setDefault(String def) {
        strings.put(NAME_DEF, def);
    }

    /**
     * Missing texts are written as "", so feeding the output to fromJson removes them again.
     */
    public final JSONObject toJson() {
        JSONObject jo = new JSONObject();
        try {
            for (Map.Entry<String, String> e : LOCALE_ENUM_NAMES.entrySet()) {
                String v = getValue(e.getValue());
                jo.put(e.getValue(), v != null ? v : "");
            }

            String def = getValue(NAME_DEF);
            jo.put(NAME_DEF, def != null ? def : "");
        } catch (Throwable th) {
            Logger2.logError(LocalizedString.class.getSimpleName(), "[toJSON]", th);
        }

        return jo;
    }
}
