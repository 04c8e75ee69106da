/*
 * Holds lip liner settings as an ordered list of Setting entries. Each entry ties a pattern id to
 * a palette id, a sub-palette id, the index of the chosen palette colour, a pattern mask index and
 * a list of colours. The outer list is created empty and filled in place. Each Setting keeps its
 * references fixed once constructed.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import java.util.ArrayList;
import java.util.List;

import app.template.color.Color2;

/**
 * The lip liner settings the face-makeup engine wears: one colour unit per pattern (pattern, palette,
 * sub-palette, chosen palette colour, pattern mask, colours). Plain holder (the engine is not in the tree).
 */
public final class LipLinerPayload {
    /**
     * getSettings returns this same list, so callers add entries through it, and insertion order
     * is kept.
     */
    public final List<Setting> settings = new ArrayList<>();

    public List<Setting> getSettings() { return settings; }

    public static final class Setting {
        public final String patternId;
        public final String paletteId;
        public final String subPaletteId;
        public final int paletteColorIndex;
        public final int patternMaskIndex;
        public final List<Color2> colors;

        public Setting(String patternId, String paletteId, String subPaletteId, int paletteColorIndex, int patternMaskIndex, List<Color2> colors) {
            this.patternId = patternId;
            this.paletteId = paletteId;
            this.subPaletteId = subPaletteId;
            this.paletteColorIndex = paletteColorIndex;
            this.patternMaskIndex = patternMaskIndex;
            // Stores the caller's list reference as is. Later changes to that list show through
            // getColors.
            this.colors = colors;
        }

        public String getPatternId() { return patternId; }
        public String getPaletteId() { return paletteId; }
        public String getSubPaletteId() { return subPaletteId; }
        public int getPaletteColorIndex() { return paletteColorIndex; }
        public int getPatternMaskIndex() { return patternMaskIndex; }
        public List<Color2> getColors() { return colors; }
    }
}
