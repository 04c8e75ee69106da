/*
 * Wraps the Material text input field so a typeface named in layout XML is applied both to the
 * typed text and to its error messages. The constructor resolves the typeface once and stores it,
 * and setError reuses that stored value for each non-empty error.
 */
package com.samsung.ecomm.commons.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.samsung.ecomm.commons.ui.StyleableResources;
import com.samsung.ecomm.commons.ui.text.span.TypefaceSpan;
import com.samsung.ecomm.commons.ui.util.FontUtils2;

public class StyledInputEditText extends TextInputEditText {

    private Typeface typeface = null;

    public StyledInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.typeface = FontUtils2.loadTypeface(context, StyleableResources.StyledInputEditText, StyleableResources.StyledInputEditText_typeface, attrs);
        // With no typeface resolved, the field keeps its inherited font and setError passes errors
        // through unchanged.
        if(this.typeface == null) return;

        this.setTypeface(this.typeface);
    }

    @Override
    public void setError(CharSequence error) {
        if(this.typeface == null || TextUtils.isEmpty(error)) {
            super.setError(error);
            return;
        }

        // The span runs from 0 to the message length, so every character of the error is drawn in
        // the stored typeface.
        SpannableString errorSpannableString = new SpannableString(error);
        errorSpannableString.setSpan(new TypefaceSpan("", this.typeface), 0, errorSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        super.setError(errorSpannableString);
    }
}
