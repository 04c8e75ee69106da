/*
 * Static helpers that describe the device and the app and that manage runtime permissions. Many
 * getters first read an override from ConfigStore and use a platform value when it is blank, for
 * example the device model, carrier, device id, version code and Wi-Fi MAC. loadPackageInfo must
 * run once with a Context before the app name, package and version getters return real values. The
 * MAC lookup goes through WifiManager, the wlan interface, its IPv6 link-local address and the p2p
 * interface, with bytes formatted by formatMacAddress. SystemPermission ties each permission to a
 * request code that the request helpers send and fromRequestCode maps back.
 */
package com.sec.android.milksdk.core.util;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sec.android.milksdk.util.Logger;


import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AndroidUtils {

    private final static String TAG = AndroidUtils.class.getSimpleName();
    /**
     * These placeholders stay until loadPackageInfo succeeds; until then appVersionCode stays 0
     * and appLabel stays null.
     */
    private static String appPackageName = "unknown";
    private static String appVersionName = "unknown";
    private static int appVersionCode;
    private static CharSequence appLabel;
    private static final int KITKAT = 19;
    private static final int Marshmallow = 23;
    /**
     * Static fields initialize in textual order. TAG must already be set for the log call in
     * getPlatformSdkVersion, and the two flags below read this value. Moving them above this line
     * would make them compare against 0, so both would be false.
     */
    private static final int platformSdkVersion = getPlatformSdkVersion();
    public static final boolean isKitKatOrLater = platformSdkVersion >= KITKAT;
    public static final boolean isMarshmallowOrLater = platformSdkVersion >= Marshmallow;
    /** WebView.evaluateJavascript exists from KitKat on. */
    public static final boolean supportsEvaluateJavascript = isKitKatOrLater;

    private static int getPlatformSdkVersion() {
        int platformVersionNumber;
        try {
            platformVersionNumber = Build.VERSION.SDK_INT;
        } catch (Throwable t) {
            Logger.info(TAG, "getPlatformVersion: no Build.VERSION.SDK_INT field, must be pre-Donut release", t);
            // Falls back to API level 3 when the field cannot be read, which makes both version
            // flags false.
            platformVersionNumber = 3;
        }
        return platformVersionNumber;
    }

    /**
     * Each case compares ContextCompat.checkSelfPermission with 0, the value of
     * PackageManager.PERMISSION_GRANTED. Values that share a permission string, such as
     * ReadPhoneState and ReadPhoneStateForIMEI, give the same answer. ReadPhoneStateContacts has
     * no case, so it reaches the default and returns false with a warning. A null context or null
     * permission also returns false.
     */
    public static boolean hasPermission(Context context, AndroidUtils.SystemPermission permission) {
        if (permission != null && context != null) {
            switch (permission) {
                case Camera:
                    return ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0;
                case ReadPhoneState:
                    return ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0;
                case ReadPhoneStateForIMEI:
                    return ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0;
                case GetAccounts:
                    return ContextCompat.checkSelfPermission(context, "android.permission.GET_ACCOUNTS") == 0;
                case GetAccountsRationale:
                    return ContextCompat.checkSelfPermission(context, "android.permission.GET_ACCOUNTS") == 0;
                case Contacts:
                    return ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == 0;
                case ReadExternalStorage:
                    return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0;
                case AccessFineLocation:
                    return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
                case ReceiveSms:
                    return ContextCompat.checkSelfPermission(context, "android.permission.RECEIVE_SMS") == 0;
                case ReadSms:
                    return ContextCompat.checkSelfPermission(context, "android.permission.READ_SMS") == 0;
                default:
                    Logger.warn(TAG, "Unknown permission: " + permission.name());
                    return false;
            }
        } else {
            Logger.warn(TAG, permission + "hasPermission: permission param or context cannot be null!");
            return false;
        }
    }

    /**
     * Fills the static fields read by getAppPackageName, getAppVersionName, getAppVersion and
     * getAppName, and the fallback of getAppVersionCode. Call it once with a Context before using
     * any of them.
     */
    public static final void loadPackageInfo(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            appPackageName = applicationInfo.packageName;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appPackageName, 0);
            appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
            appLabel = context.getPackageManager().getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "Unable to fetch package version name or package name or app name", e);
        }

    }

    public static boolean isTablet(Context context) {
        // Masks screenLayout with 15, the Configuration.SCREENLAYOUT_SIZE_MASK, and treats size
        // class 3 (large) or 4 (xlarge) as a tablet. A normal phone reports 2.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Uses the system density and truncates toward zero: 10 dp at density 2.625 gives 26.25,
        // which is returned as 26.
        int px = (int) ((float) dp * displayMetrics.density);
        return px;
    }

    // Toggles the universal/local bit of the first MAC octet
    private static byte[] flipUniversalBit(byte[] bytes) {
        // Changes the caller's array in place and returns that same array. XOR with 2 toggles bit
        // 1, so 0x02 becomes 0x00 and 0x32 becomes 0x30.
        bytes[0] = (byte) (bytes[0] ^ 2);
        return bytes;
    }

    public static String getDeviceModel() {
        // The ConfigStore value replaces Build.MODEL unless it is null or only whitespace.
        String model = ConfigStore.getInstance().getString("device_model", "");
        return model != null && !model.trim().equals("") ? model : Build.MODEL;
    }

    public static String getPromotionDeviceModel() {
        // Follows the same rule as getDeviceModel but reads a separate key, so the promotion model
        // can differ from the reported model.
        String model = ConfigStore.getInstance().getString("promotion_device_model", "");
        return model != null && !model.trim().equals("") ? model : Build.MODEL;
    }

    public static final String getLanguage2() {
        // Returns only the language part of the default locale, such as "en" for en_US, with no
        // country.
        return Locale.getDefault().getLanguage();
    }

    public static final String getLanguage() {
        return getLanguage2();
    }

    public static final String getAppName() {
        // Stays null until loadPackageInfo has read the label.
        return appLabel != null ? appLabel.toString() : null;
    }

    public static final String getAppPackageName() {
        return appPackageName;
    }

    /**
     * A numeric config value takes precedence. A non-numeric value such as "abc" throws
     * NumberFormatException, and the installed code from loadPackageInfo is returned instead, or 0
     * if that never ran.
     */
    public static final int getAppVersionCode() {
        String value = ConfigStore.getInstance().getString("app_version_code", "");
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // fall back to the installed version code
            }
        }

        return appVersionCode;
    }

    public static final String getAppVersionName() {
        return appVersionName;
    }

    public static final String getAppVersion() {
        return getAppVersionName();
    }

    /** The screen size in pixels, "widthxheight". */
    public static String getScreenSize(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String buildBaseUrl(String domain, String portKey) {
        int port = ConfigStore.getInstance().getInt(portKey, -1);
        String protocol = port == 443 ? "https://" : "http://";
        return protocol + ConfigStore.getInstance().getString(domain, (String) null) + "/";
    }

    /**
     * Stops at the first IPv6 address found, whether or not that address yields a MAC. A null
     * address enumeration, no IPv6 address, or an address without the pattern all return null.
     */
    private static String getMacFromIpv6Interface(NetworkInterface nif, boolean flip) {
        Logger.debug(TAG, "getIPv6MacAddress: " + nif.getName());
        Enumeration<InetAddress> addresses = nif.getInetAddresses();
        byte[] mac = null;
        if (addresses == null) {
            return null;
        }
        while (addresses.hasMoreElements()) {
            InetAddress address = addresses.nextElement();
            if (address instanceof Inet6Address) {
                mac = getMacFromInet6Address((Inet6Address) address, flip);
                break;
            }
        }
        return formatMacAddress(mac);
    }

    private static byte[] getMacFromInet6Address(Inet6Address address, boolean flip) {
        return address != null ? extractMacFromEui64(address.getAddress(), flip) : null;
    }

    // Only link-local (fe80::) addresses with the EUI-64 ff:fe marker carry the MAC
    private static byte[] extractMacFromEui64(byte[] address, boolean flip) {
        byte[] mac = null;
        // The values -2, -128, -1 and -2 are the signed bytes 0xFE, 0x80, 0xFF and 0xFE. Bytes 11
        // and 12 hold the inserted ff:fe and are skipped. For fe80::211:22ff:fe33:4455, bytes 8 to
        // 15 are 02 11 22 ff fe 33 44 55, giving 02 11 22 33 44 55, which becomes
        // 00:11:22:33:44:55 after the flip.
        if (address != null && address.length == 16 && address[0] == -2 && address[1] == -128 && address[11] == -1 && address[12] == -2) {
            mac = new byte[]{address[8], address[9], address[10], address[13], address[14], address[15]};
            if (flip) {
                flipUniversalBit(mac);
            }
        }

        return mac;
    }

    /**
     * Matches by prefix on the lower-cased interface name and returns the first match in
     * enumeration order, so the prefix must be given in lower case. "wlan" matches whichever of
     * wlan0 or wlan1 is listed first. A SocketException or a null enumeration returns null.
     */
    private static NetworkInterface findNetworkInterface(String nameStartsWith) {
        Logger.debug(TAG, "getNetworkInterface: " + nameStartsWith);

        try {
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return null;
            } else {
                while (interfaces.hasMoreElements()) {
                    NetworkInterface nif = (NetworkInterface) interfaces.nextElement();
                    String name = nif.getName().toLowerCase();
                    if (name.startsWith(nameStartsWith)) {
                        return nif;
                    }
                }

                return null;
            }
        } catch (SocketException e) {
            Logger.error(TAG, "Error building MAC address", e);
            return null;
        }
    }

    /**
     * Writes each byte as two upper-case hex digits followed by a colon, then removes the last
     * colon. {0x0A, (byte) 0xFF} gives "0A:FF", because %X prints a negative Byte as its unsigned
     * value. An empty array gives an empty string.
     */
    static String formatMacAddress(byte[] mac) {
        if (mac == null) {
            return null;
        } else {
            StringBuilder buf = new StringBuilder();
            byte[] bytes = mac;
            int length = mac.length;

            for (int i = 0; i < length; ++i) {
                byte b = bytes[i];
                buf.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
            }

            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }

            return buf.toString();
        }
    }

    public static String getWifiMacAddress(Context context) {
        Logger.debug(TAG, "getWifiMacAddress");
        // A non-null device_mac config value is returned unchanged, even when empty, and skips
        // every lookup below.
        String mac = ConfigStore.getInstance().getString("device_mac", (String) null);
        if (mac != null) {
            return mac;
        } else {
            if (context != null) {
                // With a null context the WifiManager step is skipped, and mac stays null for the
                // checks below.
                WifiManager wifiMan = (WifiManager) context.getSystemService("wifi");
                if (wifiMan != null) {
                    WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                    if (wifiInfo != null) {
                        mac = wifiInfo.getMacAddress();
                    }
                }
            }

            Logger.debug(TAG, "WifiMacAddress: " + mac);
            // Before Marshmallow the WifiManager answer is used as is. From Marshmallow on, the
            // wlan interface and then the p2p interface are tried whenever the value is still
            // empty or "02:00:00:00:00:00".
            if (isMarshmallowOrLater) {
                Logger.debug(TAG, "Marshmallow OS");
                if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {
                    mac = getWifiMacAddressViaNetworkInterface();
                    Logger.debug(TAG, "WifiMacAddress Via NetworkInterface: " + mac);
                }

                if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {
                    mac = getWifiP2pMacAddressViaNetworkInterface();
                    Logger.debug(TAG, "Desperate attempt to get mac address via Wifi P2P: " + mac);
                }
            }

            // Never returns null or empty: a result that is still empty becomes
            // "02:00:00:00:00:00", so that string, not null, means no address was found.
            return TextUtils.isEmpty(mac) ? "02:00:00:00:00:00" : mac;
        }
    }

    private static String getWifiMacAddressViaNetworkInterface() {
        Logger.debug(TAG, "getWifiMacAddressViaNetworkInterface");

        try {
            NetworkInterface nif = findNetworkInterface("wlan");
            if (nif == null) {
                return null;
            } else {
                // getHardwareAddress can throw SocketException, which is caught below. A null or
                // empty address formats to null or "" and triggers the IPv6 fallback. That
                // fallback flips the universal/local bit to undo the modified EUI-64 encoding.
                byte[] mac = nif.getHardwareAddress();
                String formatted = formatMacAddress(mac);
                if (TextUtils.isEmpty(formatted) || "02:00:00:00:00:00".equals(formatted)) {
                    formatted = getMacFromIpv6Interface(nif, true);
                }

                return formatted;
            }
        } catch (SocketException e) {
            Logger.error(TAG, "Error retrieving MAC address", e);
            return null;
        }
    }

    private static String getWifiP2pMacAddressViaNetworkInterface() {
        Logger.debug(TAG, "getWifiP2PMacAddressViaNetworkInterface");

        try {
            NetworkInterface nif = findNetworkInterface("p2p");
            if (nif == null) {
                return null;
            } else {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return null;
                } else if (mac.length == 0) {
                    return null;
                } else {
                    // The p2p hardware address is returned with bit 0x02 of its first byte toggled
                    // in place, so 32:11:22:33:44:55 becomes 30:11:22:33:44:55.
                    mac = flipUniversalBit(mac);
                    String formatted = formatMacAddress(mac);
                    if (TextUtils.isEmpty(formatted)) {
                        formatted = getMacFromIpv6Interface(nif, false);
                    }

                    return formatted;
                }
            }
        } catch (SocketException e) {
            Logger.error(TAG, "Error building MAC address", e);
            return null;
        }
    }

    private static String encodeCarrierName(String carrierName) {
        String encodedCarrierName;
        try {
            // URL-encodes as UTF-8, so a space becomes + and & becomes %26; "My Net" gives
            // "My+Net". Any exception, including one from a null name, yields "unknown".
            encodedCarrierName = URLEncoder.encode(carrierName, "UTF-8");
        } catch (Exception e) {
            encodedCarrierName = "unknown";
            Logger.warn(TAG, "carrierName encode issue : " + encodedCarrierName);
        }

        return encodedCarrierName;
    }

    public static final String getCarrierName(Context context) {
        if (context == null) {
            return null;
        } else {
            // A non-blank carrier config value takes precedence; otherwise the telephony network
            // operator name is used. The result always passes through encodeCarrierName, overrides
            // included.
            String carrierName = ConfigStore.getInstance().getString("carrier", "");
            if (carrierName == null || carrierName.trim().equals("")) {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService("phone");
                if (telephony != null) {
                    carrierName = telephony.getNetworkOperatorName();
                }
            }

            carrierName = encodeCarrierName(carrierName);
            return carrierName;
        }
    }

    public static final String getDeviceCarrier(Context context) {
        return getCarrierName(context);
    }

    public static String getOperator(Context context) {
        return getNetworkOperator2(context);
    }

    public static String getNetworkOperator2(Context context) {
        // Returns the numeric operator code (MCC plus MNC) only when READ_PHONE_STATE is granted,
        // and null otherwise.
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0 ? ((TelephonyManager) context.getSystemService("phone")).getNetworkOperator() : null;
    }

    public static final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static final String getDeviceBrand() {
        return Build.BRAND;
    }

    public static final String getDeviceId(Context context) {
        if (context == null) {
            return null;
        } else {
            // Tries the deviceid config value, then getImei, then getSerialNumber, and moves on
            // whenever the value is null, blank or "0". A final value of "unknown" in any letter
            // case, such as the placeholder in Build.SERIAL, becomes null.
            String deviceId = ConfigStore.getInstance().getString("deviceid", "");
            if (deviceId == null || deviceId.trim().equals("") || deviceId.trim().equals("0")) {
                deviceId = getImei(context);
            }

            if (deviceId == null || deviceId.trim().equals("") || deviceId.trim().equals("0")) {
                deviceId = getSerialNumber(context);
            }

            return deviceId != null && deviceId.equalsIgnoreCase("unknown") ? null : deviceId;
        }
    }

    public static final String getEncryptedId(Context context, String key) {
        return getEncryptedDeviceId(context, key);
    }

    public static final String getEncryptedDeviceId(Context context, String key) {
        String deviceId = getDeviceId(context);
        // With a null or empty key no encryption is attempted, and the plain id from getDeviceId
        // is returned, null included.
        if (key != null && !key.isEmpty()) {
            try {
                deviceId = EncryptionUtil.encrypt(deviceId, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return deviceId;
    }

    public static String getImei(Context context) {
        String imei = null;
        // From API 29, which is above P, the privileged permission is required. Without it, null
        // is returned before READ_PHONE_STATE is even checked.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephony != null) {
                // API 26 and later read the IMEI of slot 0, API 23 to 25 read the device id of
                // slot 0, and older releases use the single-slot getDeviceId. Without
                // READ_PHONE_STATE or a telephony service the result is null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = mTelephony.getImei(0);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imei = mTelephony.getDeviceId(0);
                } else {
                    imei = mTelephony.getDeviceId();
                }
            }
        }

        return imei;
    }

    public static String getSerialNumber(Context context) {
        String serial = null;
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        // With READ_PHONE_STATE granted on API 26 or later, Build.getSerial is used. Otherwise,
        // including when the permission is missing, Build.SERIAL is read.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
        } else {
            serial = Build.SERIAL;
        }
        return serial;
    }

    /**
     * Checks only ReadPhoneState and Contacts, in that order. The list is empty when both are
     * granted and holds both when context is null, since hasPermission then returns false.
     */
    public static List<SystemPermission> getMissingPermissions(Context context) {
        ArrayList missingPermissions = new ArrayList();
        if (!hasPermission(context, SystemPermission.ReadPhoneState)) {
            missingPermissions.add(SystemPermission.ReadPhoneState);
        }

        if (!hasPermission(context, SystemPermission.Contacts)) {
            missingPermissions.add(SystemPermission.Contacts);
        }

        return missingPermissions;
    }

    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        // A missing keyguard service counts as not secure.
        return keyguardManager != null ? keyguardManager.isKeyguardSecure() : false;
    }

    public static void requestPermission(Activity activity, AndroidUtils.SystemPermission permission) {
        if (permission == null) {
            Logger.warn(TAG, "requestPermission: permission param cannot be null!");
        } else {
            Logger.debug(TAG, "requestPermission: " + permission.name());
            // The result comes back with this value's request code, which fromRequestCode maps
            // back to the enum value.
            ActivityCompat.requestPermissions(activity, new String[]{permission.getPermissionString()}, permission.getRequestCode());
        }
    }

    /**
     * Every listed permission is requested in one call, but only the separate permission argument
     * supplies the request code, so it need not be in the list. A null or empty list logs a
     * warning and requests nothing.
     */
    public static void requestPermissions(Activity activity, List<AndroidUtils.SystemPermission> permissions, AndroidUtils.SystemPermission permission) {
        if (permissions != null && !permissions.isEmpty()) {

            ArrayList permissionsList = new ArrayList();
            Iterator it = permissions.iterator();

            while (it.hasNext()) {
                AndroidUtils.SystemPermission currentPermission = (AndroidUtils.SystemPermission) it.next();
                permissionsList.add(currentPermission.getPermissionString());
            }

            ActivityCompat.requestPermissions(activity, (String[]) permissionsList.toArray(new String[permissionsList.size()]), permission.getRequestCode());
        } else {
            Logger.warn(TAG, "requestPermission: permission param cannot be null!");
        }
    }

    public static boolean isPermissionPermanentlyDenied(Activity activity, AndroidUtils.SystemPermission permission) {
        boolean hasPermissionResult = hasPermission(activity, permission);
        return !hasPermissionResult && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.getPermissionString());
    }

    public static boolean shouldOpenSettings(Activity activity, AndroidUtils.SystemPermission permission) {
        return isPermissionPermanentlyDenied(activity, permission);
    }

    public static boolean shouldShowRationale(Activity activity, AndroidUtils.SystemPermission permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.getPermissionString());
    }

    // Health values 1 (unknown) and 2 (good) count as good
    public static boolean isBatteryGood(Context context) {
        // Registering a null receiver only returns the last sticky battery broadcast, without
        // subscribing.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        boolean present = true;
        if (batteryStatus != null) {
            present = batteryStatus.getBooleanExtra("present", true);
        }

        // The defaults of present=true and health 1 make a missing broadcast or an absent battery
        // count as good. Health 3 or above, such as 3 for overheat, returns false.
        int health = 1;
        if (present && batteryStatus != null) {
            health = batteryStatus.getIntExtra("health", 1);
        }

        return health <= 2;
    }

    /**
     * Ties each permission to a request code, a retry flag and the permission string that is
     * requested. ReadPhoneState and ReadPhoneStateForIMEI share a string, as do GetAccounts and
     * GetAccountsRationale, but each keeps its own code so a result shows which request it
     * answers. retryRequired is true for all eleven values.
     */
    public enum SystemPermission {
        ReadPhoneState(1024, true, "android.permission.READ_PHONE_STATE"),
        ReadPhoneStateForIMEI(1025, true, "android.permission.READ_PHONE_STATE"),
        ReadPhoneStateContacts(1030, true, "com.samsung.ecomm.permission.ReadPhoneStateContacts"),
        GetAccounts(1357, true, "android.permission.GET_ACCOUNTS"),
        GetAccountsRationale(1356, true, "android.permission.GET_ACCOUNTS"),
        Camera(451, true, "android.permission.CAMERA"),
        AccessFineLocation(666, true, "android.permission.ACCESS_FINE_LOCATION"),
        ReadExternalStorage(541, true, "android.permission.READ_EXTERNAL_STORAGE"),
        Contacts(667, true, "android.permission.READ_CONTACTS"),
        ReceiveSms(668, true, "android.permission.RECEIVE_SMS"),
        ReadSms(669, true, "android.permission.READ_SMS");

        private int requestCode;
        private boolean retryRequired;
        private String permissionString;


        private SystemPermission(int requestCode, boolean retryRequired, String permission) {
            this.requestCode = requestCode;
            this.retryRequired = retryRequired;
            this.permissionString = permission;
        }

        public String getPermissionString() {
            return this.permissionString;
        }

        public int getRequestCode() {
            return this.requestCode;
        }

        public boolean isRetryRequired() {
            return this.retryRequired;
        }

        /**
         * Searches values() in order and returns the first value with a matching code, or null.
         * All listed codes are distinct, so a match is unique; a new value that reused a code
         * would never be returned.
         */
        public static AndroidUtils.SystemPermission fromRequestCode(int requestCode) {
            AndroidUtils.SystemPermission[] permissions = values();
            int length = permissions.length;

            for (int i = 0; i < length; ++i) {
                AndroidUtils.SystemPermission permission = permissions[i];
                if (permission.getRequestCode() == requestCode) {
                    return permission;
                }
            }

            return null;
        }
    }
}
