package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.List;

import model.Color2;

import app.template.NailStyle;

/**
 * Immutable description of one effect, with its nail settings, colors and pattern reference.
 */
public final class YMKPrimitiveData$Effect {
    public final NailStyle.NailEffectParams settings;

    public enum Position {
        LEFT("left"),
        RIGHT("right"),
        BOTH("both"),
        THUMB_FINGER("thumb"),
        FOREFINGER("fore"),
        MIDDLE_FINGER("middle"),
        RING_FINGER("ring"),
        LITTLE_FINGER("little"),
        /**
         * The empty name marks a position with no specific side or finger.
         */
        UNDEFINED("");
        
        public final String name;

        private Position(String name) {
            this.name = name;
        }
    }

    public final BeautyMode beautyMode;

    public final List<Color2> colors;
    public final String externalPatternGuid;

    public final NailStyle.BrowParams intensities;
    public final String label;
    public final String name;

    public YMKPrimitiveData$Effect(String name, BeautyMode beautyMode, String externalPatternGuid, List<Color2> colors, NailStyle.BrowParams intensities, String label, NailStyle.NailEffectParams settings) {
        this.name = name;
        this.beautyMode = beautyMode;
        this.externalPatternGuid = externalPatternGuid;
        this.colors = colors;
        this.intensities = intensities;
        this.label = label;
        this.settings = settings;
    }

    public final String getName() {
        return this.name;
    }

    public final BeautyMode getBeautyMode() {
        return this.beautyMode;
    }

    public final NailStyle.NailEffectParams getSettings() {
        return this.settings;
    }

    /**
     * Reads through settings, so this and the other settings accessors throw if settings is null.
     */
    public final int getSettingsLevel() {
        return this.settings.getPaletteColorIndex();
    }

    public final String getSettingsKind() {
        return this.settings.getPaletteGuid();
    }

    public final String getExternalPatternGuid() {
        return this.externalPatternGuid;
    }

    public final int getSettingsIndex() {
        return this.settings.getPatternMaskIndex();
    }

    /**
     * True only when the settings' SKU set contains at least one entry.
     */
    public final boolean hasSettingsEntries() {
        return !getSettings().getSkuSet().isEmpty();
    }
}
