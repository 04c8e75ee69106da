/*
 * Reads the current locale and country codes from QuickLaunchSettings and refuses to go on when
 * either one is empty. It compares them with four saved snapshots kept for jewelry look, look,
 * nail look and sku. Each backupLocaleAndCountry method copies the current pair into one snapshot.
 * The matching check later reports true when either code differs from that snapshot: A with
 * isSettingChanged, B with isSettingChangedForSecond, C with isSettingChangedForThird, D with
 * isSkuLanguageChanged. A snapshot with an empty part counts as unchanged. The add*Param methods
 * put a current code on an HttpRequest2 only when it is set.
 */
package app.helper;

import android.text.TextUtils;

import com.renvivel.perfectlib.exceptions.CountryCodeNotSetException;
import com.renvivel.perfectlib.exceptions.LocaleCodeNotSetException;

import app.prefs.HttpRequest2;
import app.prefs.Logger2;

import sdk.settings.QuickLaunchSettings;

import java.util.Objects;

public final class LibraryInitializer {
    private static final String TAG = "SettingHelper";

    /**
     * Checks locale before country, so when both are empty only LocaleCodeNotSetException is
     * thrown; TextUtils.isEmpty treats null and zero-length strings alike.
     */
    public static void ensureLocaleAndCountryNotEmpty() {
        Logger2.log(TAG, "[ensureLocaleAndCountryNotEmpty] start");
        Logger2.log(TAG, "[ensureLocaleAndCountryNotEmpty] locale=" + getLocale());
        if (TextUtils.isEmpty(getLocale())) {
            throw new LocaleCodeNotSetException();
        }

        Logger2.log(TAG, "[ensureLocaleAndCountryNotEmpty] country=" + getCountry());
        if (TextUtils.isEmpty(getCountry())) {
            throw new CountryCodeNotSetException();
        }
        Logger2.log(TAG, "[ensureLocaleAndCountryNotEmpty] end");
    }

    public static String getCountry() {
        return QuickLaunchSettings.getCountryCode();
    }

    public static String getLocale() {
        return QuickLaunchSettings.getLanguageLocaleCode();
    }

    /**
     * Runs the non-empty check first, so it throws rather than returning false when the current
     * locale or country is empty, even if no snapshot exists yet.
     */
    public static boolean isSettingChanged() {
        ensureLocaleAndCountryNotEmpty();
        if (TextUtils.isEmpty(QuickLaunchSettings.getLanguageLocaleCodeForJewelryLook()) || TextUtils.isEmpty(QuickLaunchSettings.getCountryCodeForJewelryLook())) {
            return false;
        }
        // Example: a current pair en/US against a snapshot en/CA returns true, and identical pairs
        // return false; Objects.equals also compares null values without failing.
        return !Objects.equals(QuickLaunchSettings.getLanguageLocaleCode(), QuickLaunchSettings.getLanguageLocaleCodeForJewelryLook()) || !Objects.equals(QuickLaunchSettings.getCountryCode(), QuickLaunchSettings.getCountryCodeForJewelryLook());
    }

    /**
     * Same rule as isSettingChanged, checked against the snapshot written by
     * backupLocaleAndCountryB.
     */
    public static boolean isSettingChangedForSecond() {
        ensureLocaleAndCountryNotEmpty();
        if (TextUtils.isEmpty(QuickLaunchSettings.getLanguageLocaleCodeForLook()) || TextUtils.isEmpty(QuickLaunchSettings.getCountryCodeForLook())) {
            return false;
        }
        return !Objects.equals(QuickLaunchSettings.getLanguageLocaleCode(), QuickLaunchSettings.getLanguageLocaleCodeForLook()) || !Objects.equals(QuickLaunchSettings.getCountryCode(), QuickLaunchSettings.getCountryCodeForLook());
    }

    /**
     * Same rule again, checked against the snapshot written by backupLocaleAndCountryC.
     */
    public static boolean isSettingChangedForThird() {
        ensureLocaleAndCountryNotEmpty();
        if (TextUtils.isEmpty(QuickLaunchSettings.getLanguageLocaleCodeForNailLook()) || TextUtils.isEmpty(QuickLaunchSettings.getCountryCodeForNailLook())) {
            return false;
        }
        return !Objects.equals(QuickLaunchSettings.getLanguageLocaleCode(), QuickLaunchSettings.getLanguageLocaleCodeForNailLook()) || !Objects.equals(QuickLaunchSettings.getCountryCode(), QuickLaunchSettings.getCountryCodeForNailLook());
    }

    /**
     * Same rule as isSettingChanged, checked against the snapshot written by
     * backupLocaleAndCountryD, with every value read written to the log.
     */
    public static boolean isSkuLanguageChanged() {
        Logger2.log(TAG, "[isSkuLanguageChanged] start");
        ensureLocaleAndCountryNotEmpty();
        Logger2.log(TAG, "[isSkuLanguageChanged] checking isSkuLanguageEmpty");
        if (!isSkuLanguageEmpty()) {
            String locale = getLocale();
            String country = getCountry();
            Logger2.log(TAG, "[isSkuLanguageChanged] locale=" + locale + ", country=" + country);
            String localeForSku = QuickLaunchSettings.getLanguageLocaleCodeForSku();
            String countryForSku = QuickLaunchSettings.getCountryCodeForSku();
            Logger2.log(TAG, "[isSkuLanguageChanged] localeForSku=" + localeForSku + ", countryForSku=" + countryForSku);

            boolean result = !Objects.equals(locale, localeForSku) || !Objects.equals(country, countryForSku);
            Logger2.log(TAG, "[isSkuLanguageChanged] end. result=" + result);
            return result;
        } else {
            Logger2.log(TAG, "[isSkuLanguageChanged] empty setting");
            return false;
        }
    }

    /**
     * True when either sku snapshot part is null or zero-length, which makes isSkuLanguageChanged
     * answer false.
     */
    private static boolean isSkuLanguageEmpty() {
        String localeForSku = QuickLaunchSettings.getLanguageLocaleCodeForSku();
        String countryForSku = QuickLaunchSettings.getCountryCodeForSku();
        Logger2.log(TAG, "[isSkuLanguageEmpty] locale=" + localeForSku + ", country=" + countryForSku);
        return TextUtils.isEmpty(localeForSku) || TextUtils.isEmpty(countryForSku);
    }

    /**
     * Writes straight through with no validation; an empty value makes every later check in this
     * class throw.
     */
    public static void setLocale(String localeCode) {
        QuickLaunchSettings.setLanguageLocaleCode(localeCode);
    }

    public static void setCountry(String countryCode) {
        QuickLaunchSettings.setCountryCode(countryCode);
    }

    /**
     * Throws before touching the request, so no parameter is added when the country is empty.
     */
    public static void addCountryParam(HttpRequest2 request, String countryParamName) {
        String country = getCountry();
        if (TextUtils.isEmpty(country))
            throw new CountryCodeNotSetException();
        request.addParam(countryParamName, country);
    }

    public static void addLocaleParam(HttpRequest2 request, String localeParamName) {
        String locale = getLocale();
        if (TextUtils.isEmpty(locale))
            throw new LocaleCodeNotSetException();
        request.addParam(localeParamName, locale);
    }

    /**
     * Copies whatever is current, empty values included; an empty snapshot part then makes
     * isSettingChanged return false.
     */
    public static void backupLocaleAndCountryA() {
        String locale = QuickLaunchSettings.getLanguageLocaleCode();
        String country = QuickLaunchSettings.getCountryCode();
        QuickLaunchSettings.setLanguageLocaleCodeForJewelryLook(locale);
        QuickLaunchSettings.setCountryCodeForJewelryLook(country);
    }

    public static void backupLocaleAndCountryB() {
        String locale = QuickLaunchSettings.getLanguageLocaleCode();
        String country = QuickLaunchSettings.getCountryCode();
        QuickLaunchSettings.setLanguageLocaleCodeForLook(locale);
        QuickLaunchSettings.setCountryCodeForLook(country);
    }

    public static void backupLocaleAndCountryC() {
        String locale = QuickLaunchSettings.getLanguageLocaleCode();
        String country = QuickLaunchSettings.getCountryCode();
        QuickLaunchSettings.setLanguageLocaleCodeForNailLook(locale);
        QuickLaunchSettings.setCountryCodeForNailLook(country);
    }

    /**
     * Fills the snapshot that isSkuLanguageEmpty and isSkuLanguageChanged read.
     */
    public static void backupLocaleAndCountryD() {
        String locale = QuickLaunchSettings.getLanguageLocaleCode();
        String country = QuickLaunchSettings.getCountryCode();
        QuickLaunchSettings.setLanguageLocaleCodeForSku(locale);
        QuickLaunchSettings.setCountryCodeForSku(country);
    }
}
