/*
 * Keeps one flag, starting false and set by the latest permission callback: granted sets it true
 * and denied sets it false.
 */
package com.samsung.ecomm.fragment;

/**
 * The promotion that checks the device through the phone state; the main activity tells it how the
 * permission request ended. Nothing in the tree opens it.
 */
public class PhoneStatePromoFragment extends BaseFragment2 {

    public static final String FRAGMENT_TAG = PhoneStatePromoFragment.class.getName() + ".FRAGMENT_TAG";

    protected boolean permissionGranted;

    public void onPermissionGranted() {
        permissionGranted = true;
    }

    public void onPermissionDenied() {
        permissionGranted = false;
    }
}
