package com.samsung.ecomm.fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A sheet that slides up from the bottom over the current screen; the main activity closes an open
 * one before it explains a denied permission.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {

    public static final String FRAGMENT_TAG = BottomSheetFragment.class.getName() + ".FRAGMENT_TAG";
}
