/*
 * Reads device and network details from Android system services got through
 * CoreApplication.INSTANCE, and hashes text to SHA-256 hex. createDeviceIdentifiers calls the id,
 * MAC and serial getters in turn and packs their results with Build.MODEL into one
 * DeviceIdentifiers. No state is kept: each getter fetches its service on every call. The two
 * SystemProperties readers reach that hidden class through reflection.
 */
package com.samsung.sdkcontentservices.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.model.DeviceIdentifiers;

import java.lang.reflect.Method;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class DeviceUtils {

    /**
     * The MAC and serial can be null here, since their getters return null when no value is read.
     */
    public static DeviceIdentifiers createDeviceIdentifiers() {
        DeviceIdentifiers deviceIdentifiers = new DeviceIdentifiers();
        deviceIdentifiers.setImei(getDeviceID());
        deviceIdentifiers.setMacAddress(getMacAddress());
        deviceIdentifiers.setModelCode(Build.MODEL);
        deviceIdentifiers.setSerialNumber(getSerialNumber());
        return deviceIdentifiers;
    }

    /**
     * CoreApplication.INSTANCE must already be set, as every service getter here dereferences it.
     */
    public static String getDeviceID() {
        TelephonyManager telephonyManager = ((TelephonyManager) CoreApplication.INSTANCE.getSystemService(Context.TELEPHONY_SERVICE));
        return telephonyManager.getDeviceId();
    }

    public static String getDeviceNetworkOperatorName() {
        TelephonyManager telephonyManager = ((TelephonyManager) CoreApplication.INSTANCE.getSystemService(Context.TELEPHONY_SERVICE));
        return telephonyManager.getNetworkOperatorName();
    }

    /*
     * Returns null when no address is available or the system reports
     * the placeholder address instead of the real one.
     * */
    public static String getMacAddress() {
        WifiManager wifiManager = (WifiManager) CoreApplication.INSTANCE.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        // Null, empty and the placeholder all map to null, so callers need to test only for null.
        if (macAddress != null && !macAddress.isEmpty() && !macAddress.equals("02:00:00:00:00:00")) {
            return macAddress;
        } else {
            return null;
        }
    }

    public static String getPhoneNumber() {
        TelephonyManager telephonyManager = ((TelephonyManager) CoreApplication.INSTANCE.getSystemService(Context.TELEPHONY_SERVICE));
        return telephonyManager.getLine1Number();
    }

    /**
     * An unset property gives the default "unknown"; a reflection failure leaves the result null.
     */
    public static String getSerialNumber() {
        String serialNumber = null;
        try {
            @SuppressLint("PrivateApi")
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            serialNumber = (String) get.invoke(systemProperties, "ril.serialnumber", "unknown");
        } catch (Exception e) {
            // ignore
        }
        return serialNumber;
    }

    /**
     * Same lookup as getSerialNumber for any key but with "" as the default, so an unset key gives
     * "" and only a reflection failure gives null, after printing the trace.
     */
    @Nullable
    public static String getSystemProperties(String key) {
        String ret = null;
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class, String.class);
            ret = (String) method.invoke(clz, key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Before Lollipop the Wi-Fi NetworkInfo is read directly; later the first network of TYPE_WIFI
     * in getAllNetworks decides. For example with [cellular, Wi-Fi disconnected, Wi-Fi connected]
     * the loop stops at the second and returns false; no Wi-Fi network at all also gives false.
     */
    public static boolean isWiFiConnected(ConnectivityManager connectionManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo.State wifiState = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if (wifiState == NetworkInfo.State.CONNECTED) {
                return true;
            }
        } else {
            Network allNetWorks[] = connectionManager.getAllNetworks();
            if (allNetWorks != null) {
                for (int i = 0; i < allNetWorks.length; i++) {
                    NetworkInfo info = connectionManager.getNetworkInfo(allNetWorks[i]);
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        return info.isConnected() ? true : false;
                    }

                }

            }
        }
        return false;
    }

    /**
     * The hex digits are lowercase, as Hex.encodeHex gives them. Null input and an
     * IllegalArgumentException both yield "", never null.
     */
    public static String toSha256hex(String text) {
        if (text != null) {
            try {
                // sha256(String) hashes the UTF-8 bytes, and the 32-byte digest becomes 64 hex
                // characters.
                return new String(Hex.encodeHex(DigestUtils.sha256(text)));
            } catch (IllegalArgumentException iae) {
                return "";
            }
        } else {
            return "";
        }
    }
}
