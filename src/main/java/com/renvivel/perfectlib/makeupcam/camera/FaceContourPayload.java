/*
 * Pairs an optional highlight setting with an optional contour setting; both are public mutable
 * fields that stay null until assigned. Each Setting is a bag of public fields with matching
 * getters, so callers fill it field by field after construction.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.ymk.model.ItemSubType;

import java.util.List;

import app.template.color.Color2;

/**
 * The face contour the face-makeup engine wears: a highlight setting and a contour setting (each may be
 * absent). Plain holder (the engine is not in the tree).
 */
public final class FaceContourPayload {
    public Setting highlight;
    public Setting contour;

    public static final class Setting {
        /**
         * Defaults to NONE rather than null, so readers can compare it without a null check. The
         * int fields default to 0 and the other references to null.
         */
        public ItemSubType itemSubType = ItemSubType.NONE;
        public String patternId;
        public String paletteId;
        public String skuSetId;
        public List<Color2> makeupColors;
        public int patternMaskIndex;
        public int paletteColorIndex;
        public int applySN;

        public ItemSubType getItemSubType() { return itemSubType; }
        public String getPatternId() { return patternId; }
        public String getPaletteId() { return paletteId; }
        public String getSkuSetId() { return skuSetId; }
        public List<Color2> getMakeupColors() { return makeupColors; }
        public int getPatternMaskIndex() { return patternMaskIndex; }
        public int getPaletteColorIndex() { return paletteColorIndex; }
        public int getApplySN() { return applySN; }
    }
}
