/*
 * Keeps one flag, which onImeiPermissionGranted sets true and nothing here clears. FRAGMENT_TAG is
 * the full class name plus a suffix, so it differs from class to class.
 */
package com.samsung.ecomm.fragment;

/** A screen that reads the device's IMEI once the phone-state permission is granted. Nothing in the tree opens it. */
public class ImeiFragment extends BaseFragment2 {

    public static final String FRAGMENT_TAG = ImeiFragment.class.getName() + ".FRAGMENT_TAG";

    protected boolean imeiAllowed;

    public void onImeiPermissionGranted() {
        imeiAllowed = true;
    }
}
