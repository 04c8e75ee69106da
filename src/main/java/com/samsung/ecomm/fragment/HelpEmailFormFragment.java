/*
 * Keeps one flag, set true when the storage permission is granted and never set back to false by
 * this class.
 */
package com.samsung.ecomm.fragment;

/** The help e-mail form, which may attach files once the storage permission is granted; the help page's e-mail row opens it. */
public class HelpEmailFormFragment extends BaseFragment2 {

    protected boolean attachmentsAllowed;

    public void onStoragePermissionGranted() {
        attachmentsAllowed = true;
    }
}
