/*
 * Reads the carrier-activation switch from ConfigStore, which is off when the key is missing or
 * unreadable, and records in Prefs which cart lines should have their SIM activated.
 */
package com.sec.android.milksdk.core.util;

import com.sec.android.milksdk.util.Prefs;

/**
 * Carrier activation of phones bought with a SIM: whether the store offers it ("carrier_activation_enabled"),
 * and which cart lines (by line item id) are to be activated with their SIM, kept in the app's preferences.
 */
public final class CarrierActivationUtils {

    /**
     * Each line item gets its own key, such as "sim_activation_" + "L1". Marking a line stores
     * true under that key and clearing it removes the key.
     */
    private static final String KEY_PREFIX = "sim_activation_";

    private CarrierActivationUtils() {
    }

    public static boolean isEnabled() {
        return ConfigStore.getInstance().getBoolean("carrier_activation_enabled", false);
    }

    public static void markSimActivation(String lineItemId) {
        Prefs.putBoolean(KEY_PREFIX + lineItemId, true);
    }

    public static void clearSimActivation(String lineItemId) {
        Prefs.remove(KEY_PREFIX + lineItemId);
    }
}
