package com.samsung.ecomm.commons.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * The app's typefaces. The "One" weights are the platform's sans-serif families of the same weight (the app
 * bundles no font of its own); a widget's typeface attribute names such a family.
 */
public final class FontUtils2 {

    private FontUtils2() {
    }

    /** The typeface of the family named by the attribute, or null when the attribute is not set. */
    public static Typeface loadTypeface(Context context, int[] styleable, int index, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleable);
        try {
            String family = a.getString(index);
            return family == null ? null : Typeface.create(family, Typeface.NORMAL);
        } finally {
            a.recycle();
        }
    }

    public static boolean getBooleanAttribute(Context context, int[] styleable, int index, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleable);
        try {
            return a.getBoolean(index, false);
        } finally {
            a.recycle();
        }
    }

    public static Typeface getOne400Typeface() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getOne600Typeface() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getOne600CTypeface() {
        return Typeface.create("sans-serif-condensed", Typeface.BOLD);
    }

    public static Typeface getOne700Typeface() {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface getOne800Typeface() {
        return Typeface.create("sans-serif-black", Typeface.NORMAL);
    }

    public static Typeface getSansBoldTypeface() {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /** The heading of a list of product details (payment options, ...). */
    public static Typeface getHeaderTypeface() {
        return getOne700Typeface();
    }

    /** An entry of a list of product details. */
    public static Typeface getItemTypeface() {
        return getOne400Typeface();
    }
}
