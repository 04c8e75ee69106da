/*
 * Collects device and environment facts for the SDK: network state, language, country, model,
 * manufacturer, SDK level, locale and Android ID. Most getters cache their first result in a
 * public static field and are synchronized on the class, so the null check and the assignment
 * happen together and later calls return the cached value. Other methods check whether one fixed
 * companion package is installed at a minimum version and whether its manifest metadata marks
 * standalone support; canUseIotSaApp combines both. The class also maps request codes to intent
 * actions, looks up a partner link in a bundled JSON asset, and decrypts hex-encoded AES text.
 */
package account.sdk;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.apache.commons.codec.binary.Hex;

import java.io.IOException;
import java.security.Key;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Util class contains data and methods to get device information
 *
 */
public class DeviceUtil {

    /**
     * Cache for getAndroidId; null means not yet read, and getAnId builds its value from it.
     */
    public static String androidId;

    public static String anId;

    public static String deviceBrand;

    public static String deviceModel;

    public static String sdkVersion;

    public static String deviceManufacturer;

    public static String countryCode;

    public static String localeCode;

    public static String languageCode;

    /**
     * Any exception while querying connectivity is logged and reported as not connected.
     */
    public static boolean isNetworkConnected(final Context context) {
        boolean result = false;
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, which also
            // yields false.
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            result = networkInfo != null && networkInfo.isConnected();
        } catch (final Exception e) {
            SdkLog.logException("Util", "Exception occurred during isNetworkConnected", e);
        }
        SdkLog.logInfo("Util", "== isNetworkConnected == " + result);
        return result;
    }

    public static boolean isIotSaAppInstalled(final Context context) {
        final PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 fetch only the basic package info; a missing package throws
            // NameNotFoundException and leaves packageInfo null.
            packageInfo = pm.getPackageInfo("com.sybebex.app.signin",
                    0);
            SdkLog.logInfo("Util", "SA does exist");
        } catch (final PackageManager.NameNotFoundException e) {
            SdkLog.logInfo("Util", "SA doesn't exist");
        } finally {
            // The finally block only logs; the result itself is computed again below from the same
            // condition.
            if (packageInfo != null) {
                SdkLog.logInfo("Util", "SA version = " + packageInfo.versionCode);
                if(packageInfo.versionCode >= 220267000) {
                    SdkLog.logInfo("Util","");
                }else {
                    SdkLog.logInfo("Util","old SA version");
                }
            }

        }
        // The package must be present with a versionCode of at least 220267000: 220267000 passes,
        // while 220266999 or an absent package returns false.
        final boolean isInstalled = packageInfo != null && packageInfo.versionCode >= 220267000;
        SdkLog.logInfo("Util", "isIotSaAppInstalled ? " + isInstalled);
        return isInstalled;
    }

    public synchronized static String getLanguageCode(final Context context) {
        if (languageCode != null) {
            return languageCode;
        }
        // Reads the first locale of the app's resource configuration rather than
        // Locale.getDefault(), which getLocaleCode uses, so the two can differ when the app
        // overrides its configuration.
        languageCode = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        if("".equalsIgnoreCase(languageCode))  {
            languageCode = "";
        }
        SdkLog.logInfo("Util", "languageCode : " + languageCode);
        return languageCode;
    }

    public synchronized static String getCountryCode(final Context context) {
        if (countryCode != null) {
            return countryCode;
        }
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The ISO code comes from the currently registered mobile network, so it may be empty on
        // devices with no service.
        countryCode = telephonyManager.getNetworkCountryIso();
        // Mapping null to "" keeps the cache non-null, so the telephony service is not queried
        // again on later calls.
        if(countryCode == null) {
            countryCode = "";
        }
        SdkLog.logInfo("Util", "countryCode : " + countryCode);
        return countryCode;
    }

    public synchronized static String getDeviceModel() {
        if (deviceModel != null) {
            return deviceModel;
        }
        return deviceModel = Build.MODEL;
    }

    public synchronized static String getDeviceBrand() {
        if (deviceBrand != null) {
            return deviceBrand;
        }
        if(Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
            deviceBrand = "";
        } else {
            deviceBrand = "";
        }
        return deviceBrand;
    }

    public synchronized static String getDeviceManufacturer() {
        if (deviceManufacturer != null) {
            return deviceManufacturer;
        }
        return deviceManufacturer = Build.MANUFACTURER;
    }

    public synchronized static String getSdkVersion() {
        if (sdkVersion != null) {
            return sdkVersion;
        }
        // For example, SDK_INT 33 is cached as "33".
        return sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
    }

    public synchronized static String getLocaleCode() {
        if (localeCode != null) {
            return localeCode;
        }
        // Locale.toString gives forms such as "en_US" (five characters) or longer ones such as
        // "sr_RS_#Latn".
        localeCode =  Locale.getDefault().toString();
        SdkLog.logInfo("Util", "LangCodeBefore : " + localeCode);
        if(localeCode != null && localeCode.length() > 5) {
            // Only the first five characters are kept, so "sr_RS_#Latn" becomes "sr_RS" and
            // "en_US" is unchanged.
            localeCode = localeCode.substring(0, 5);
        }
        SdkLog.logInfo("Util", "LangCodeAfter : " + localeCode);
        return localeCode;
    }

    @SuppressLint("HardwareIds")
    public synchronized static String getAndroidId(final Context context) {
        if (androidId != null) {
            return androidId;
        }
        // If the setting returns null, the cache stays null and the next call queries it again.
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    public synchronized static String getAnId(final Context context) {
        if (anId != null) {
            return anId;
        }
        // Delegates to getAndroidId, so both caches are filled on the first call; a device ID
        // "abc" gives "ANID:abc".
        anId = "ANID:" + getAndroidId(context);
        return anId;
    }

    /**
     * packageName must not be null, because a NullPointerException here is not caught; a missing
     * or malformed asset or no match returns "".
     */
    public static String getPartnerDeepLinkUrl(final Context context, final String packageName) {
        final AssetManager assetManager = context.getAssets();
        String url = "";
        try {
            final AssetManager.AssetInputStream input = (AssetManager.AssetInputStream)
                    assetManager.open("partner.json");
            // The whole asset is read in one read call into a buffer sized by available().
            final int size = input.available();
            final byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            final String json = new String(buffer, "UTF-8");
            final JSONObject jsonObject = new JSONObject(json);
            final JSONArray jsonArray = jsonObject.getJSONArray("partner");
            // Expects {"partner":[{"name":..., "link":...}, ...]}; names are compared
            // case-insensitively, and the first match wins.
            for (int i = 0; i < (jsonArray.length()); i++) {
                if(packageName.equalsIgnoreCase(jsonArray.getJSONObject(i).getString("name"))) {
                    url = jsonArray.getJSONObject(i).getString("link");
                    break;
                }
            }
        } catch (final IOException |JSONException e) {
            SdkLog.logException("Util", "IOException occurred during getPartnerDeepLinkUrlFromAsset", e);
        }
        return url;
    }

    public static String decryptData(final String encrypted, final String tempKey) {
        try {
            // The ciphertext is hex text, so each pair of characters is one byte.
            final byte[] raw = Hex.decodeHex(encrypted.toCharArray());
            final byte[] tempByteKey = tempKey.getBytes();
            // Only the first 16 bytes of the key string's default-charset encoding are used,
            // giving a 128-bit AES key; a shorter string makes SecretKeySpec throw.
            final Key key = new SecretKeySpec(tempByteKey, 0,16, "AES");
            final SecretKeySpec skeySpec = new SecretKeySpec(key.getEncoded(), "AES");
            // The bare "AES" transformation takes the provider's default mode and padding, so the
            // data must have been encrypted the same way.
            final Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            final byte[] decrypted = cipher.doFinal(raw);
            return new String(decrypted);
        } catch (final Exception e) {
            SdkLog.logException("Util", "Exception occurred during decrypt", e);
        }
        return null;
    }

    /**
     * Codes 103 to 108 share their numbering with ServerConfig.getEntryPointValue; 112 has an
     * action here but no entry point there, and any other code returns "".
     */
    public static String getActionForRequest(final int requestCode) {
        switch (requestCode) {
            case 107:
                return "com.samsung.android.samsungaccount.action.REQUEST_SIGN_OUT_FROM_WEB_SDK";
            case 108:
                return "com.samsung.android.samsungaccount.action.REQUEST_CHANGE_PASSWORD_FROM_WEB_SDK";
            case 103 :
                return "com.samsung.android.samsungaccount.action.REQUEST_SIGN_UP_FROM_WEB_SDK";
            case 104 :
                return "com.samsung.android.samsungaccount.action.REQUEST_SIGN_UP_WITH_PARTNER_ACCOUNT_FROM_WEB_SDK";
            case 105 :
                return "com.samsung.android.samsungaccount.action.REQUEST_SIGN_IN_FROM_WEB_SDK";
            case 106 :
                return "com.samsung.android.samsungaccount.action.REQUEST_CONFIRM_PASSWORD_FROM_WEB_SDK";
            case 112 :
                return "com.samsung.android.mobileservice.action.ACTION_WEBVIEW_WITH_PASSWORD_EXTERNAL";
            default :
                return "";
        }
    }

    public static ApplicationInfo getStandAloneAppInfo(final Context context) {
        ApplicationInfo appInfo;
        try {
            // GET_META_DATA is needed so that metaData is filled in for supportsStandAlone.
            appInfo =  context.getPackageManager().getApplicationInfo("com.sybebex.app.signin", PackageManager.GET_META_DATA);
        } catch (final PackageManager.NameNotFoundException e) {
            appInfo = null;
            SdkLog.logInfo("Util", "Stand alone client package is not installed");
        }
        return appInfo;
    }

    public static boolean supportsStandAlone(final Context context) {
        boolean standaloneSupported = false;
        final ApplicationInfo appInfo = getStandAloneAppInfo(context);
        // metaData is null when the package's manifest declares no meta-data, and an absent
        // package gives a null appInfo; both count as unsupported.
        if (appInfo != null && appInfo.metaData != null) {
            standaloneSupported = appInfo.metaData.getBoolean("SupportStandAlone", false);
        }
        SdkLog.logInfo("Util", "getSupportStandAloneFromMetaData : " + standaloneSupported);
        return standaloneSupported;
    }

    public static boolean canUseIotSaApp(final Context context) {
        // Usable only when the package is installed at the minimum version and is not flagged
        // standalone; if it is not installed, the metadata is never read.
        final boolean canUse = isIotSaAppInstalled(context) && !supportsStandAlone(context);
        SdkLog.logInfo("Util", "canUseIotSaApp ? " + canUse);
        return canUse;
    }

    public static boolean isStandAloneSaAppInstalled(final Context context) {
        // Reads only the metadata flag, with no version check, unlike isIotSaAppInstalled.
        final boolean result = supportsStandAlone(context);
        SdkLog.logInfo("Util", "isStandAloneSaAppInstalled ? " + result);
        return result;
    }

    public static String getUiModeForWebView(final Context context) {
        final UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);

        final String uiMode;
        if (uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES) {
            uiMode = "";
        } else {
            uiMode = "";
        }
        SdkLog.logInfo("Util", "getUiModeForWebView ? " + uiMode);
        return uiMode;
    }
    
}
