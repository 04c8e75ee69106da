/*
 * Moves registered child views of each pager page sideways as the pager reports the page's
 * position. Views are added through the chainable addViewTransformation, and transformPage looks
 * each one up by id on every call, skipping views a page lacks.
 */
package com.samsung.ecomm.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager transformer that slides chosen views of a page at their own speed while the page scrolls:
 * each view moves by the page width divided by its factor, one factor while its page comes in and
 * another while it goes out (a negative factor moves it against the scroll).
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer {

    private final List<ViewTransformation> transformations = new ArrayList<>();

    public ParallaxPageTransformer addViewTransformation(ViewTransformation transformation) {
        transformations.add(transformation);
        return this;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages at or beyond one full width away are left where they were last moved.
        if (position <= -1 || position >= 1) {
            return;
        }
        int width = page.getWidth();
        // A page right of centre (positive position) uses the enter factor; a page at or left of
        // centre uses the exit factor.
        boolean entering = position > 0;
        for (ViewTransformation transformation : transformations) {
            View view = page.findViewById(transformation.viewId);
            float factor = entering ? transformation.enterFactor : transformation.exitFactor;
            if (view != null && factor != 0f) {
                // E.g. width 1000, factor 2 and position 0.5 give a translation of -250, reaching
                // 0 at centre; a zero factor is skipped so nothing divides by it.
                view.setTranslationX(-position * (width / factor));
            }
        }
    }

    /** A view of the page (by id) with its factors for a page coming in and going out. */
    public static class ViewTransformation {
        final int viewId;
        final float enterFactor;
        final float exitFactor;

        public ViewTransformation(int viewId, float enterFactor, float exitFactor) {
            this.viewId = viewId;
            this.enterFactor = enterFactor;
            this.exitFactor = exitFactor;
        }
    }
}
