/*
 * A text view that applies a typeface loaded from the app's fonts assets folder. The font is
 * chosen in XML by the sdkFont attribute of the CustomFontTextView styleable, which the button and
 * edit text widgets also read. @Keep preserves the class through code shrinking, so it can still
 * be found by name when layouts are inflated.
 */
package com.samsung.sdkcontentservices.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.sdkcontentservices.R;

@Keep
public class CustomFontTextView extends AppCompatTextView {

    /**
     * This constructor is for creation from code only, so the default typeface stays until
     * setCustomFont is called.
     */
    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String customFont = typedArray.getString(R.styleable.CustomFontTextView_sdkFont);
        setCustomFont(context, customFont);
        typedArray.recycle();
    }

    /**
     * Returns true only when a typeface was applied. A null name, or a null typeface in the layout
     * editor, returns false.
     */
    public boolean setCustomFont(Context context, String font) {
        if (font == null) return false;
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
        if (isInEditMode() && (typeface == null)) return false;
        setTypeface(typeface);
        return true;
    }

}
