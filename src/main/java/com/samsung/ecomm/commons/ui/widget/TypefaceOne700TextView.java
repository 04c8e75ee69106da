/*
 * Text view that applies the One 700 typeface from FontUtils2 right after the superclass
 * constructor, so any typeface given in layout XML is overridden; later setTypeface calls still
 * win.
 */
package com.samsung.ecomm.commons.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.ecomm.commons.ui.util.FontUtils2;

/**
 * This class helps to wrap android.widget.TextView with the One 700 typeface.
 *
 */
public class TypefaceOne700TextView extends AppCompatTextView {

    public TypefaceOne700TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        this.setTypeface(FontUtils2.getOne700Typeface());
    }
}
