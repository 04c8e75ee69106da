/*
 * Keeps two flags for permission outcomes. The phone-state flag can be set either way, but the
 * storage flag can only be set to true, so a later storage denial leaves it as it was.
 */
package com.samsung.ecomm.fragment;

/**
 * A screen that reads the phone state (and may attach files from the storage); the main activity
 * tells it how the permission requests ended. Nothing in the tree opens it.
 */
public class PhoneStateFragment extends BaseFragment2 {

    public static final String FRAGMENT_TAG = PhoneStateFragment.class.getName() + ".FRAGMENT_TAG";

    protected boolean phoneStateAllowed;
    protected boolean storageAllowed;

    public void onPhoneStatePermissionGranted() {
        phoneStateAllowed = true;
    }

    public void onPhoneStatePermissionDenied() {
        phoneStateAllowed = false;
    }

    public void onStoragePermissionGranted() {
        storageAllowed = true;
    }
}
