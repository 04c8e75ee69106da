/*
 * Holds one broadcast action string, taken from ProductOptionActions.
 */
package com.samsung.ecomm.commons.ui.broadcast;

/** Broadcast actions of the app's screens. */
public final class BroadcastActions {
    /** The option lists of a product page collapse all but the one being shown. */
    public static final String ACTION_REFRESH = ProductOptionActions.ACTION_OPTIONS_SHOWN;

    private BroadcastActions() {
    }
}
