/*
 * Declares a single callback with no arguments, so no cart data is passed.
 */
package com.sec.android.milksdk.core.ecomm;

/** Told when the cart should be synced with the server again. */
public interface CartListener {
    void onPerformSync();
}
