/*
 * Text view whose typeface and optional strikethrough come from layout attributes, with error
 * messages restyled in the same typeface. initAttributes reads both attributes once at
 * construction, and setError reuses the stored typeface for any non-empty error.
 */
package com.samsung.ecomm.commons.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.ecomm.commons.ui.StyleableResources;
import com.samsung.ecomm.commons.ui.text.span.TypefaceSpan;
import com.samsung.ecomm.commons.ui.util.FontUtils2;

public class StyledTextView extends AppCompatTextView {

    private Typeface typeface;
    private boolean strikethrough;

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.typeface = FontUtils2.loadTypeface(context, StyleableResources.StyledTextView, StyleableResources.StyledTextView_typeface, attrs);
        this.strikethrough = FontUtils2.getBooleanAttribute(context, StyleableResources.StyledTextView, StyleableResources.StyledTextView_strikethrough, attrs);

        // Both the strikethrough flag and the typeface are applied only when a typeface resolved;
        // with none, the view keeps its inherited paint flags and font.
        if(this.typeface == null)
            return;

        // ORing the flag into the current paint flags keeps every flag already set and only adds
        // the strike line.
        if(this.strikethrough) this.setPaintFlags(this.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.setTypeface(this.typeface);
    }

    @Override
    public void setError(CharSequence error) {
        if(this.typeface == null || TextUtils.isEmpty(error)) {
            super.setError(error);
            return;
        }

        // Spanning 0 to the message length styles the whole error text, while null or empty errors
        // went to the base class above.
        SpannableString errorSpannableString = new SpannableString(error);
        errorSpannableString.setSpan(new TypefaceSpan("", this.typeface), 0, errorSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        super.setError(errorSpannableString);
    }
}
