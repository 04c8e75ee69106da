/*
 * Holds the hair dye settings handed over as a payload: a list of colour entries, each with a
 * palette string and two integer intensities, plus an ombre line offset, an ombre range, a
 * colour-switch flag and the dye pattern type. Every field except the colours list reference is
 * public and mutable. Callers fill the colours list in place through the field or through
 * getColors.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import java.util.ArrayList;
import java.util.List;

/**
 * The hair dye the face-makeup engine wears: one entry per palette colour, the ombre settings, the colour
 * switch and the dye pattern type. Plain holder (the engine is not in the tree).
 */
public final class HairDyePayload {
    /**
     * Created empty and never replaced. getColors hands out this same list, so adding to its
     * result changes the payload.
     */
    public final List<Color> colors = new ArrayList<>();
    public float ombreLineOffset;
    public float ombreRange;
    public boolean switchColor;
    /**
     * Starts at NONE. A Pattern built without setHairDyeType differs: its hairDyeType stays null.
     */
    public YMKPrimitiveData.HairDyePatternType hairDyePatternType = YMKPrimitiveData.HairDyePatternType.NONE;

    public List<Color> getColors() { return colors; }
    public float getOmbreLineOffset() { return ombreLineOffset; }
    public float getOmbreRange() { return ombreRange; }
    public boolean isSwitchColor() { return switchColor; }
    public YMKPrimitiveData.HairDyePatternType getHairDyePatternType() { return hairDyePatternType; }

    /** One dye colour: its palette and intensities. */
    public static final class Color {
        public final String palette;
        public final int colorIntensity;
        public final int shineIntensity;

        /**
         * Stores the three values as given, with no range checks on the intensities.
         */
        public Color(String palette, int colorIntensity, int shineIntensity) {
            this.palette = palette;
            this.colorIntensity = colorIntensity;
            this.shineIntensity = shineIntensity;
        }

        public String getPalette() { return palette; }
        public int getColorIntensity() { return colorIntensity; }
        public int getShineIntensity() { return shineIntensity; }
    }
}
