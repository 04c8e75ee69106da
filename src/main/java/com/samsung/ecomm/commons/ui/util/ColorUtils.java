/*
 * Resolves a colour name in two steps, with grey as the fallback, so it never throws.
 */
package com.samsung.ecomm.commons.ui.util;

import android.graphics.Color;

/**
 * A colour name of the catalogue to the colour its swatch is drawn in: the catalogue's colour map
 * first, then the platform's colour names ("red", "#RRGGBB"); an unknown name is drawn grey.
 */
public final class ColorUtils {
    private static final ColorUtils INSTANCE = new ColorUtils();

    private ColorUtils() {
    }

    public static ColorUtils getInstance() {
        return INSTANCE;
    }

    public int parseColor(String colorName) {
        Integer mapped = ColorCodeMapper.getInstance().getColorCode(colorName);
        if (mapped != null) {
            return mapped;
        }
        try {
            // Spaces are removed, so "light gray" becomes "lightgray". A null name misses the map,
            // then throws at trim, and also ends as grey.
            return Color.parseColor(colorName.trim().replace(" ", ""));
        } catch (RuntimeException unknown) {
            return Color.GRAY;
        }
    }
}
