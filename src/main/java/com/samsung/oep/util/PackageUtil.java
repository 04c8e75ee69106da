package com.samsung.oep.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Package helpers of the chat: opening an app's page in the app store. */
public final class PackageUtil {

    /**
     * The private constructor prevents instances, since the class has only static members.
     */
    private PackageUtil() {
    }

    /** Opens the store page of the package, when an app on the device can show it. */
    public static void openInPlayStore(Activity activity, String packageName) {
        // The URI is OHConstants.MARKET_URI with the package name appended, without any encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(OHConstants.MARKET_URI + packageName));
        // If isIntentSafe returns false, nothing is started and the caller is not told.
        if (IntentUtil.isIntentSafe(activity, intent)) {
            activity.startActivity(intent);
        }
    }
}
