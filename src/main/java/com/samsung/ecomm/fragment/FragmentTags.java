/*
 * Holds one constant log tag; the private constructor prevents instances.
 */
package com.samsung.ecomm.fragment;

/** The log tag the app's screens write under. */
public final class FragmentTags {

    public static final String LOG_TAG = "ECommFragment";

    private FragmentTags() {
    }
}
