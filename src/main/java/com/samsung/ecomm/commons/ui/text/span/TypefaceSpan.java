/*
 * Forces a fixed Typeface onto the paint both for drawing and for measuring, so the measured width
 * matches the drawn text. Both overrides skip the platform span's own family handling and set only
 * the typeface.
 */
package com.samsung.ecomm.commons.ui.text.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/** A span that draws and measures its text in the given typeface (the family name is kept for the platform span). */
public class TypefaceSpan extends android.text.style.TypefaceSpan {
    private final Typeface typeface;

    public TypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }
}
