/*
 * Reads the checkout's starting screen from Prefs and wipes the checkout's stored state, including
 * the payment keys that CoreUtils reads.
 */
package com.sec.android.milksdk.core.util;

import com.sec.android.milksdk.util.Prefs;

/** The state of one checkout kept in the preferences until the cart is submitted. */
public final class CheckoutUtils {

    /**
     * This key is public so that other code can write the source that getCheckoutSource reads
     * back.
     */
    public static final String KEY_CHECKOUT_SOURCE = "com.samsung.ecomm.content.Pref.KEY_CHECKOUT_SOURCE";

    private CheckoutUtils() {
    }

    /** Where the checkout was started from (screen name), or null. */
    public static String getCheckoutSource() {
        return Prefs.getString(KEY_CHECKOUT_SOURCE, null);
    }

    /** Forgets the checkout source and the payment choice once the order is placed. */
    public static void clearCheckoutState() {
        Prefs.remove(KEY_CHECKOUT_SOURCE);
        // After this clear, CoreUtils.getPaymentType and getPaymentProvider return null until the
        // keys are written again.
        Prefs.remove(CoreUtils.KEY_PAYMENT_TYPE);
        Prefs.remove(CoreUtils.KEY_PAYMENT_PROVIDER);
    }
}
