/*
 * Material text input layout that applies a typeface from layout XML to the layout and to its
 * error messages. The constructor resolves and stores the typeface, and setError reuses it for
 * every non-empty error.
 */
package com.samsung.ecomm.commons.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;
import com.samsung.ecomm.commons.ui.StyleableResources;
import com.samsung.ecomm.commons.ui.text.span.TypefaceSpan;
import com.samsung.ecomm.commons.ui.util.FontUtils2;

public class StyledTextInputLayout extends TextInputLayout {

    private Typeface typeface = null;

    public StyledTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.typeface = FontUtils2.loadTypeface(context, StyleableResources.StyledTextInputLayout, StyleableResources.StyledTextInputLayout_typeface, attrs);

        // A null typeface leaves the inherited font in place and makes setError forward errors
        // untouched.
        if(this.typeface == null)
            return;

        this.setTypeface(this.typeface);
    }

    @Override
    public void setError(CharSequence error) {
        // Null or empty errors skip span wrapping, so clearing an error with null still reaches
        // the base class.
        if(this.typeface == null || TextUtils.isEmpty(error)) {
            super.setError(error);
            return;
        }

        SpannableString errorSpannableString = new SpannableString(error);
        errorSpannableString.setSpan(new TypefaceSpan("", this.typeface), 0, errorSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        super.setError(errorSpannableString);
    }
}
