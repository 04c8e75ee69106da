/*
 * Adds nothing to the material bottom sheet dialog except three string keys, each the class's full
 * name plus a suffix, which keeps them apart from other tags and argument keys.
 */
package com.samsung.ecomm.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A sheet that slides up from the bottom over the current screen; the main activity closes an open
 * one before it explains a denied permission.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {

    public static final String FRAGMENT_TAG = BottomSheetFragment.class.getName() + ".FRAGMENT_TAG";
    /** The tag a sheet is shown under; its argument LOGIN_ARG_KEY: the sheet asks the user to sign in. */
    public static final String DIALOG_TAG = BottomSheetFragment.class.getName() + ".DIALOG_TAG";
    public static final String LOGIN_ARG_KEY = BottomSheetFragment.class.getName() + ".LOGIN";
}
