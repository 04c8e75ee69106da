/*
 * Shows or hides a view through its visibility alone, with no animation; collapse uses GONE, so
 * the view also stops taking layout space.
 */
package com.samsung.ecomm.util;

import android.view.View;

/** Shows and hides an expandable section of a screen. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void expand(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void collapse(View view) {
        view.setVisibility(View.GONE);
    }
}
