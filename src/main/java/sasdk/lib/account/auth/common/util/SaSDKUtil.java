/*
 * Static checks a caller runs before starting a sign-in request: whether the account app is
 * installed, whether the network is up and whether any app can open web pages, plus a pass-through
 * decrypt. All of them except the browser check hand the work to DeviceUtil.
 */
package sasdk.lib.account.auth.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import account.sdk.DeviceUtil;

/** Checks SaSDKManager runs before each request, and its decrypt helper. */
public class SaSDKUtil {

    /** The account app that serves these requests itself (DeviceUtil decides which versions do). */
    public static boolean isSamsungAccountInstalled(Context context) {
        return DeviceUtil.isIotSaAppInstalled(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return DeviceUtil.isNetworkConnected(context);
    }

    /** Some app can show the sign-in pages (an https page resolves to an activity). */
    public static boolean isBrowserAvailable(Context context) {
        // An intent with a bare https URI stands for any web page, and querying with flags 0 lists
        // every activity that could open one.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static String decrypt(String data, String key) {
        // Returns whatever DeviceUtil.decryptData gives back; this class adds no handling of its
        // own.
        return DeviceUtil.decryptData(data, key);
    }
}
