/*
 * Keeps, per beauty mode, the Setting that mode wears, in an EnumMap, so enabled modes come back
 * in enum declaration order. enable stores or replaces a mode's Setting. The per-field getters
 * read from that Setting and return null for modes never enabled. An eyebrow setting and a size
 * intensity sit beside the map as public fields. Nothing here removes a mode once it is enabled.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.template.color.Color2;

/**
 * The face-makeup engine's live settings: per beauty mode, whether it is on and what it wears (pattern,
 * palette, SKU set, SKU item, colours, the mode's payload). The engine that renders them is not in the
 * tree; this is the plain holder its readers (app/makeup LiveSettingConverter, LookParamsBuilder) use.
 */
public final class LiveSettingCtrl {

    /** What one beauty mode wears. */
    public static final class Setting {
        public String patternGuid;
        public String paletteGuid;
        public String skuSetId;
        public String skuItemGuid;
        public List<Color2> colors;
        public Object payload;
    }

    /**
     * EnumMap iterates keys in the order BeautyMode declares them, whatever the enable order.
     * Putting a null mode throws NullPointerException.
     */
    private final Map<BeautyMode, Setting> settings = new EnumMap<>(BeautyMode.class);
    public LiveParameters.Eyebrow.Setting eyebrowSetting;
    public int sizeIntensity;

    /** Turns a mode on with what it wears (a later call replaces it). */
    public void enable(BeautyMode mode, Setting setting) {
        settings.put(mode, setting);
    }

    public boolean isEnabled(BeautyMode mode) {
        return settings.containsKey(mode);
    }

    /** The enabled modes in enum order. */
    public List<BeautyMode> getEnabledEffects() {
        // Returns a fresh copy each call, so changing the returned list never enables or disables
        // a mode.
        return new ArrayList<>(settings.keySet());
    }

    public String getPatternGuid(BeautyMode mode) {
        // Checks containsKey before get, so a mode that was never enabled yields null instead of
        // reaching the field access. Every getter below follows the same pattern.
        return settings.containsKey(mode) ? settings.get(mode).patternGuid : null;
    }

    public String getPaletteGuid(BeautyMode mode) {
        return settings.containsKey(mode) ? settings.get(mode).paletteGuid : null;
    }

    public String getSkuSetId(BeautyMode mode) {
        return settings.containsKey(mode) ? settings.get(mode).skuSetId : null;
    }

    public String getSkuItemGuid(BeautyMode mode) {
        return settings.containsKey(mode) ? settings.get(mode).skuItemGuid : null;
    }

    /** The mode's colours; null when the mode wears none. */
    public List<Color2> getMakeupColors(BeautyMode mode) {
        return settings.containsKey(mode) ? settings.get(mode).colors : null;
    }

    public Object getPayload(BeautyMode mode) {
        return settings.containsKey(mode) ? settings.get(mode).payload : null;
    }

    public LiveParameters.Eyebrow.Setting getEyebrowSetting() {
        return eyebrowSetting;
    }

    public int getSizeIntensity() {
        return sizeIntensity;
    }

    /**
     * Stand-in: the intensity a mode gets when its colours carry none. The engine's per-mode defaults are
     * not in the tree; the middle of the 0..100 intensity scale stands in for every mode.
     */
    public static int getDefaultIntensity(BeautyMode mode) {
        // Returns 50 for every mode, and the mode argument is not read.
        return 50;
    }
}
