/*
 * Republishes the app's styleable arrays and attribute indices for the commons widgets. Each int[]
 * is the set passed to obtainStyledAttributes and each int is a position inside its own array, so
 * an index only fits the array named by its prefix; FontUtils2.loadTypeface takes them in such
 * pairs.
 */
package com.samsung.ecomm.commons.ui;

import com.samsung.ecomm.global.in.R;

/** The attribute sets of the commons widgets, as the app's R declares them (res/values/attrs_ecomm.xml). */
public final class StyleableResources {
    /**
     * The arrays are the same objects as R's, not copies, so writing into one changes R's array
     * too.
     */
    public static final int[] StyledTextView = R.styleable.StyledTextView;
    public static final int StyledTextView_typeface = R.styleable.StyledTextView_typeface;
    public static final int StyledTextView_strikethrough = R.styleable.StyledTextView_strikethrough;
    public static final int[] StyledTextInputLayout = R.styleable.StyledTextInputLayout;
    public static final int StyledTextInputLayout_typeface = R.styleable.StyledTextInputLayout_typeface;
    public static final int[] StyledInputEditText = R.styleable.StyledInputEditText;
    public static final int StyledInputEditText_typeface = R.styleable.StyledInputEditText_typeface;
    public static final int[] ToggleImageView = R.styleable.ToggleImageView;
    public static final int ToggleImageView_android_checked = R.styleable.ToggleImageView_android_checked;
    public static final int ToggleImageView_canToggleFalse = R.styleable.ToggleImageView_canToggleFalse;
    public static final int[] SelectiveSwipeViewPager = R.styleable.SelectiveSwipeViewPager;
    public static final int SelectiveSwipeViewPager_swipeEnabled = R.styleable.SelectiveSwipeViewPager_swipeEnabled;
    public static final int SelectiveSwipeViewPager_wrapHeight = R.styleable.SelectiveSwipeViewPager_wrapHeight;
    /**
     * No index constant is republished for this set.
     */
    public static final int[] ExpandableTextView = R.styleable.ExpandableTextView;

    private StyleableResources() {
    }
}
