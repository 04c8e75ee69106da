/*
 * One shared name-to-colour table: setColorMap replaces it wholesale and getColorCode reads it,
 * both synchronized so a lookup never sees a half-filled map.
 */
package com.samsung.ecomm.commons.ui.util;

import android.graphics.Color;

import com.samsung.ecomm.api.krypton.model.KryptonEcommColorMap;

import java.util.HashMap;
import java.util.Map;

/**
 * The catalogue's colour map: a variant's colour name to the colour its swatch is drawn in. A name
 * the map does not hold, or whose code is no colour, has none (null).
 */
public final class ColorCodeMapper {
    private static final ColorCodeMapper INSTANCE = new ColorCodeMapper();
    private final Map<String, Integer> codes = new HashMap<>();

    private ColorCodeMapper() {
    }

    public static ColorCodeMapper getInstance() {
        return INSTANCE;
    }

    public synchronized void setColorMap(KryptonEcommColorMap colorMap) {
        // Cleared first, so a null map, or one with no colours, leaves the table empty instead of
        // keeping the old entries.
        codes.clear();
        if (colorMap == null || colorMap.color == null) return;
        for (KryptonEcommColorMap.Color color : colorMap.color) {
            if (color.name == null || color.code == null) continue;
            try {
                // Names are trimmed and lower-cased here and in getColorCode, so " Black " and
                // "black" match; a repeated name keeps the last code. Color.parseColor takes forms
                // such as "#RRGGBB" or "#AARRGGBB" and throws on anything it cannot read.
                codes.put(color.name.trim().toLowerCase(), Color.parseColor(color.code.trim()));
            } catch (IllegalArgumentException notAColour) {
                // left out: the swatch takes its default colour
            }
        }
    }

    public synchronized Integer getColorCode(String colorName) {
        return colorName == null ? null : codes.get(colorName.trim().toLowerCase());
    }
}
