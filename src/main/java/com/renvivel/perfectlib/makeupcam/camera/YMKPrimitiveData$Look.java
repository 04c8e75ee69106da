package com.renvivel.perfectlib.makeupcam.camera;

import app.prefs.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.BeautyConfig;
import model.Color2;

import app.template.LocalizedString;

/**
 * A look is defined by its keys, its localized settings and an effect list that is filled once.
 */
public final class YMKPrimitiveData$Look {

    /**
     * Shared placeholder look. Its effects are never set unless a caller calls setEffects on it,
     * so by default getEffects returns an empty list.
     */
    public static final YMKPrimitiveData$Look EMPTY = new YMKPrimitiveData$Look("", "", 1.0f, new LocalizedString(), new LocalizedString(), BeautyConfig.DEFAULT, "");

    public final List<YMKPrimitiveData$Effect> effects = new ArrayList<>();

    public final String lookKey;

    public final String thumbnailPath;

    public final float version;
    public final LocalizedString primarySettings;
    public final LocalizedString secondarySettings;

    public final BeautyConfig beautyConfig;

    public final String skuGuid;

    /**
     * Guards the one-time fill in setEffects.
     */
    public boolean effectsSet;

    public final String getLookKey() {
        return this.lookKey;
    }

    public final String getSecondarySettingsName() {
        return this.secondarySettings.getForCurrentLocale();
    }

    public final LocalizedString getPrimarySettings() {
        return this.primarySettings;
    }

    public final String getThumbnailPath() {
        return this.thumbnailPath;
    }

    public final String getSkuGuid() {
        return this.skuGuid;
    }

    public final float getVersion() {
        return this.version;
    }

    /**
     * Before the effects are set, this returns an immutable empty list. Afterwards it returns the
     * live internal list, so changes made by a caller affect this look.
     */
    public final List<YMKPrimitiveData$Effect> getEffects() {
        if (this.effectsSet) {
            return this.effects;
        }
        return Collections.emptyList();
    }

    // Effects can be assigned only once, and only from a non-empty list.
    public final void setEffects(List<YMKPrimitiveData$Effect> list) {
        if (!this.effectsSet && !CollectionUtils.isEmpty(list)) {
            // Copies the elements, so later changes to the caller's list are not reflected here.
            this.effects.addAll(list);
            this.effectsSet = true;
        }
    }

    public YMKPrimitiveData$Look(String lookKey, String thumbnailPath, float version, LocalizedString primarySettings, LocalizedString secondarySettings, BeautyConfig beautyConfig, String skuGuid) {
        this.lookKey = lookKey;
        this.thumbnailPath = thumbnailPath;
        this.version = version;
        this.primarySettings = primarySettings;
        this.secondarySettings = secondarySettings;
        this.beautyConfig = beautyConfig;
        this.skuGuid = skuGuid;
        this.effectsSet = false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("id: ");
        sb.append(this.lookKey);
        sb.append(" thumbnail: ");
        sb.append(this.thumbnailPath);
        sb.append(" version: ");
        sb.append(this.version);
        sb.append("\n");
        // Iterates the internal list directly. It prints nothing for effects until setEffects has
        // run.
        for (YMKPrimitiveData$Effect effect : this.effects) {
            sb.append("effetType: ");
            sb.append(effect.getBeautyMode().name());
            sb.append(" externalPatternGUID: ");
            sb.append(effect.externalPatternGuid);
            sb.append("\n");
            for (Color2 color : effect.colors) {
                sb.append("color: ");
                // Prints a fixed FF prefix followed by two uppercase hex digits per channel.
                // Example: red 255, green 0, blue 16 gives "FFFF0010".
                sb.append(String.format("FF%02X%02X%02X", new Object[]{color.getRed(), color.getGreen(), color.getBlue()}));
                sb.append(" intensity: ");
                sb.append(color.getIntensity());
                sb.append("\n");
            }
            // Intensities are optional and are printed only when present.
            if (effect.intensities != null) {
                sb.append("intensities: ");
                sb.append(effect.intensities);
                sb.append("\n");
            }
            sb.append("\n");
        }
        return sb.toString();
    }
}
