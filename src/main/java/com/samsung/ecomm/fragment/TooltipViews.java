/*
 * Offers only a static factory and has a private constructor; create wraps a drawable resource in
 * an ImageView that keeps its aspect ratio.
 */
package com.samsung.ecomm.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** Content views of the product page's tooltips. */
final class TooltipViews {

    private TooltipViews() {
    }

    /** A view showing the drawable; null when the drawable cannot be loaded. */
    static View create(Context context, int drawableRes) {
        Drawable drawable;
        try {
            drawable = ContextCompat.getDrawable(context, drawableRes);
        } catch (RuntimeException e) {
            return null;
        }
        if (drawable == null) {
            return null;
        }
        ImageView view = new ImageView(context);
        view.setImageDrawable(drawable);
        view.setAdjustViewBounds(true);
        return view;
    }
}
