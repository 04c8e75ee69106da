/*
 * A button whose typeface comes from a font file in the app's assets, named by the sdkFont
 * attribute. The XML constructor reads that attribute and passes the name to the public setter,
 * which can also be called later to switch fonts.
 */
package com.samsung.sdkcontentservices.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.samsung.sdkcontentservices.R;

public class CustomFontButton extends AppCompatButton {

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String customFont = typedArray.getString(R.styleable.CustomFontTextView_sdkFont);
        setCustomFont(context, customFont);
        typedArray.recycle();
    }

    /**
     * A name "x.ttf" loads fonts/x.ttf. A null name returns false and keeps the current typeface.
     * In the layout editor, a null typeface also returns false instead of being applied.
     */
    public boolean setCustomFont(Context context, String font) {
        if (font == null) return false;
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+font);
        if (isInEditMode() && (typeface == null)) return false;
        setTypeface(typeface);
        return true;
    }

}
