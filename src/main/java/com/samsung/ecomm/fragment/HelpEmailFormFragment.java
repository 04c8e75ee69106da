package com.samsung.ecomm.fragment;

/** The help e-mail form, which may attach files once the storage permission is granted. Nothing in the tree opens it. */
public class HelpEmailFormFragment extends BaseFragment2 {

    protected boolean attachmentsAllowed;

    public void onStoragePermissionGranted() {
        attachmentsAllowed = true;
    }
}
