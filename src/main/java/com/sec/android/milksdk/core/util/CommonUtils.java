/*
 * Thin helpers that delegate to ConfigStore and CarrierUtils, so their answers follow whatever
 * those have loaded.
 */
package com.sec.android.milksdk.core.util;

/** Small checks the old product page makes: empty text, the remote-config switch, a phone's locked carrier. */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Whether the store's remote config (Firebase) drives the carrier features ("firebase_enabled"). */
    public static boolean isFirebaseEnabled() {
        // This is false when the key is absent or cannot be read as a boolean.
        return ConfigStore.getInstance().getBoolean("firebase_enabled", false);
    }

    /** The carrier the phone is locked to (carrier-activation content), or null. */
    public static String getLockedCarrier(String modelCode) {
        // This returns null until CarrierUtils has been given carrier-activation data.
        return CarrierUtils.getCarrierForPhone(modelCode);
    }
}
