package com.renvivel.perfectlib.makeupcam.camera;

import model.PatternColorSet;
import model.PatternFinish;
import model.PatternSettings;
import model.PatternTexture;

import app.template.LocalizedString;

/**
 * Immutable pattern description, built only through PatternBuilder.
 */
public final class YMKPrimitiveData$Pattern {

    /**
     * Preset for one-color ombre hair dye. Saturation and brightness are set to -1 rather than
     * left at the builder default of 0.
     */
    public static final YMKPrimitiveData$Pattern HAIR_DYE_ONE_COLOR_OMBRE = new PatternBuilder().setPatternId("hairdye_pattern_one_color_ombre").setHairDyeType(YMKPrimitiveData$HairDyePatternType.ONE_COLOR_OMBRE).setSaturation(-1.0f).setBrightness(-1.0f).build();

    /**
     * Preset for full one-color hair dye. It sets the same -1 saturation and brightness as the
     * ombre preset.
     */
    public static final YMKPrimitiveData$Pattern HAIR_DYE_ONE_COLOR = new PatternBuilder().setPatternId("hairdye_pattern_one_color_full").setHairDyeType(YMKPrimitiveData$HairDyePatternType.ONE_COLOR).setSaturation(-1.0f).setBrightness(-1.0f).build();

    public final String patternId;

    public final String name;

    public final String skuGuid;

    public final PatternColorSet colorSet;

    public final LocalizedString tint;

    public final PatternFinish finish;

    public final PatternTexture texture;

    public final PatternSettings settings;

    public final int startLayer;

    public final int layerCount;

    public final int layerIndex;

    public final YMKPrimitiveData$HairDyePatternType hairDyeType;

    public final float saturation;

    public final float brightness;

    public final int hueShift;

    public final int gradientStart;

    public final int gradientEnd;

    public final int repeatCount;

    public final int blendMode;

    public final String shaderName;

    public final String textureName;

    public final String maskName;

    public final float roughness;

    public final float metallic;

    public final float specular;

    public final float glossiness;

    public final float rotation;

    public final int offsetX;

    public final int offsetY;

    public final int offsetZ;

    /**
     * Mutable builder. Any field left unset reaches the pattern as 0, 0.0f or null, because
     * build() copies every field unchanged.
     */
    public static final class PatternBuilder {

        public float rotation;

        public int offsetX;

        public int offsetY;

        public int offsetZ;

        public String patternId;

        public String name;

        public String skuGuid;

        public PatternColorSet colorSet;

        public LocalizedString tint;

        public PatternSettings settings;

        public PatternFinish finish;

        public PatternTexture texture;

        public int startLayer;

        public int layerCount;

        public int layerIndex;

        public YMKPrimitiveData$HairDyePatternType hairDyeType;

        public float saturation;

        public float brightness;

        public int hueShift;

        public int gradientStart;

        public int gradientEnd;

        public int repeatCount;

        public int blendMode;

        public String shaderName;

        public String textureName;

        public String maskName;

        public float roughness;

        public float metallic;

        public float specular;

        public float glossiness;

        /**
         * Static accessors like this one let the pattern constructor read each builder field.
         */
        public static float saturationOf(PatternBuilder patternBuilder) {
            return patternBuilder.saturation;
        }

        public static float brightnessOf(PatternBuilder patternBuilder) {
            return patternBuilder.brightness;
        }

        public static int hueShiftOf(PatternBuilder patternBuilder) {
            return patternBuilder.hueShift;
        }

        public static int gradientStartOf(PatternBuilder patternBuilder) {
            return patternBuilder.gradientStart;
        }

        public static int gradientEndOf(PatternBuilder patternBuilder) {
            return patternBuilder.gradientEnd;
        }

        public static int repeatCountOf(PatternBuilder patternBuilder) {
            return patternBuilder.repeatCount;
        }

        public static int blendModeOf(PatternBuilder patternBuilder) {
            return patternBuilder.blendMode;
        }

        public static String shaderNameOf(PatternBuilder patternBuilder) {
            return patternBuilder.shaderName;
        }

        public static float rotationOf(PatternBuilder patternBuilder) {
            return patternBuilder.rotation;
        }

        public static int offsetXOf(PatternBuilder patternBuilder) {
            return patternBuilder.offsetX;
        }

        public static String textureNameOf(PatternBuilder patternBuilder) {
            return patternBuilder.textureName;
        }

        public static int offsetYOf(PatternBuilder patternBuilder) {
            return patternBuilder.offsetY;
        }

        public static int offsetZOf(PatternBuilder patternBuilder) {
            return patternBuilder.offsetZ;
        }

        public static String maskNameOf(PatternBuilder patternBuilder) {
            return patternBuilder.maskName;
        }

        public static String patternIdOf(PatternBuilder patternBuilder) {
            return patternBuilder.patternId;
        }

        public static float roughnessOf(PatternBuilder patternBuilder) {
            return patternBuilder.roughness;
        }

        public static String nameOf(PatternBuilder patternBuilder) {
            return patternBuilder.name;
        }

        public static float metallicOf(PatternBuilder patternBuilder) {
            return patternBuilder.metallic;
        }

        public static String skuGuidOf(PatternBuilder patternBuilder) {
            return patternBuilder.skuGuid;
        }

        public static float specularOf(PatternBuilder patternBuilder) {
            return patternBuilder.specular;
        }

        public static float glossinessOf(PatternBuilder patternBuilder) {
            return patternBuilder.glossiness;
        }

        public static PatternColorSet colorSetOf(PatternBuilder patternBuilder) {
            return patternBuilder.colorSet;
        }

        public static LocalizedString tintOf(PatternBuilder patternBuilder) {
            return patternBuilder.tint;
        }

        public static PatternFinish finishOf(PatternBuilder patternBuilder) {
            return patternBuilder.finish;
        }

        public static PatternTexture textureOf(PatternBuilder patternBuilder) {
            return patternBuilder.texture;
        }

        public static PatternSettings settingsOf(PatternBuilder patternBuilder) {
            return patternBuilder.settings;
        }

        public static int startLayerOf(PatternBuilder patternBuilder) {
            return patternBuilder.startLayer;
        }

        public static int layerCountOf(PatternBuilder patternBuilder) {
            return patternBuilder.layerCount;
        }

        public static int layerIndexOf(PatternBuilder patternBuilder) {
            return patternBuilder.layerIndex;
        }

        public static YMKPrimitiveData$HairDyePatternType hairDyeTypeOf(PatternBuilder patternBuilder) {
            return patternBuilder.hairDyeType;
        }

        /**
         * Each setter returns this so calls can be chained. Setting the same field twice keeps the
         * last value.
         */
        public final PatternBuilder setTint(LocalizedString localizedString) {
            this.tint = localizedString;
            return this;
        }

        public final PatternBuilder setBrightness(float value) {
            this.brightness = value;
            return this;
        }

        public final PatternBuilder setSaturation(float value) {
            this.saturation = value;
            return this;
        }

        public final PatternBuilder setPatternId(String value) {
            this.patternId = value;
            return this;
        }

        public final PatternBuilder setGradientEnd(int value) {
            this.gradientEnd = value;
            return this;
        }

        public final PatternBuilder setBlendMode(int value) {
            this.blendMode = value;
            return this;
        }

        public final PatternBuilder setOffsetZ(int value) {
            this.offsetZ = value;
            return this;
        }

        public final PatternBuilder setOffsetX(int value) {
            this.offsetX = value;
            return this;
        }

        public final PatternBuilder setSkuGuid(String value) {
            this.skuGuid = value;
            return this;
        }

        public final PatternBuilder setTextureName(String value) {
            this.textureName = value;
            return this;
        }

        public final PatternBuilder setFinish(PatternFinish patternFinish) {
            this.finish = patternFinish;
            return this;
        }

        public final PatternBuilder setOffsetY(int value) {
            this.offsetY = value;
            return this;
        }

        public final PatternBuilder setName(String value) {
            this.name = value;
            return this;
        }

        public final PatternBuilder setMetallic(float value) {
            this.metallic = value;
            return this;
        }

        public final PatternBuilder setRotation(float value) {
            this.rotation = value;
            return this;
        }

        public final PatternBuilder setSpecular(float value) {
            this.specular = value;
            return this;
        }

        public final PatternBuilder setGlossiness(float value) {
            this.glossiness = value;
            return this;
        }

        public final PatternBuilder setRoughness(float value) {
            this.roughness = value;
            return this;
        }

        public final PatternBuilder setHueShift(int value) {
            this.hueShift = value;
            return this;
        }

        public final PatternBuilder setLayerCount(int value) {
            this.layerCount = value;
            return this;
        }

        public final PatternBuilder setStartLayer(int value) {
            this.startLayer = value;
            return this;
        }

        /**
         * Takes a snapshot of the builder's current state. Changing the builder afterwards does
         * not affect patterns that were already built.
         */
        public final YMKPrimitiveData$Pattern build() {
            return new YMKPrimitiveData$Pattern(this);
        }

        public final PatternBuilder setMaskName(String value) {
            this.maskName = value;
            return this;
        }

        public final PatternBuilder setRepeatCount(int value) {
            this.repeatCount = value;
            return this;
        }

        public final PatternBuilder setSettings(PatternSettings patternSettings) {
            this.settings = patternSettings;
            return this;
        }

        public final PatternBuilder setTexture(PatternTexture patternTexture) {
            this.texture = patternTexture;
            return this;
        }

        public final PatternBuilder setShaderName(String value) {
            this.shaderName = value;
            return this;
        }

        public final PatternBuilder setHairDyeType(YMKPrimitiveData$HairDyePatternType hairDyePatternType) {
            this.hairDyeType = hairDyePatternType;
            return this;
        }

        public final PatternBuilder setGradientStart(int value) {
            this.gradientStart = value;
            return this;
        }

        public final PatternBuilder setColorSet(PatternColorSet patternColorSet) {
            this.colorSet = patternColorSet;
            return this;
        }

        public final PatternBuilder setLayerIndex(int value) {
            this.layerIndex = value;
            return this;
        }
    }

    public final YMKPrimitiveData$HairDyePatternType getHairDyeType() {
        return this.hairDyeType;
    }

    public final PatternColorSet getColorSet() {
        return this.colorSet;
    }

    public final int getLayerIndex() {
        return this.layerIndex;
    }

    public final LocalizedString getTint() {
        return this.tint;
    }

    public final String getPatternId() {
        return this.patternId;
    }

    public final String getSkuGuid() {
        return this.skuGuid;
    }

    public final PatternFinish getFinish() {
        return this.finish;
    }

    public final String getName() {
        return this.name;
    }

    public final int getLayerCount() {
        return this.layerCount;
    }

    public final int getStartLayer() {
        return this.startLayer;
    }

    /**
     * Copies all builder fields one to one. A field added to the builder must also be copied here,
     * or it keeps its Java default.
     */
    public YMKPrimitiveData$Pattern(PatternBuilder patternBuilder) {
        this.patternId = PatternBuilder.patternIdOf(patternBuilder);
        this.name = PatternBuilder.nameOf(patternBuilder);
        this.skuGuid = PatternBuilder.skuGuidOf(patternBuilder);
        this.colorSet = PatternBuilder.colorSetOf(patternBuilder);
        this.tint = PatternBuilder.tintOf(patternBuilder);
        this.finish = PatternBuilder.finishOf(patternBuilder);
        this.texture = PatternBuilder.textureOf(patternBuilder);
        this.settings = PatternBuilder.settingsOf(patternBuilder);
        this.startLayer = PatternBuilder.startLayerOf(patternBuilder);
        this.layerCount = PatternBuilder.layerCountOf(patternBuilder);
        this.layerIndex = PatternBuilder.layerIndexOf(patternBuilder);
        this.hairDyeType = PatternBuilder.hairDyeTypeOf(patternBuilder);
        this.saturation = PatternBuilder.saturationOf(patternBuilder);
        this.brightness = PatternBuilder.brightnessOf(patternBuilder);
        this.hueShift = PatternBuilder.hueShiftOf(patternBuilder);
        this.gradientStart = PatternBuilder.gradientStartOf(patternBuilder);
        this.gradientEnd = PatternBuilder.gradientEndOf(patternBuilder);
        this.repeatCount = PatternBuilder.repeatCountOf(patternBuilder);
        this.blendMode = PatternBuilder.blendModeOf(patternBuilder);
        this.shaderName = PatternBuilder.shaderNameOf(patternBuilder);
        this.textureName = PatternBuilder.textureNameOf(patternBuilder);
        this.maskName = PatternBuilder.maskNameOf(patternBuilder);
        this.roughness = PatternBuilder.roughnessOf(patternBuilder);
        this.metallic = PatternBuilder.metallicOf(patternBuilder);
        this.specular = PatternBuilder.specularOf(patternBuilder);
        this.glossiness = PatternBuilder.glossinessOf(patternBuilder);
        this.rotation = PatternBuilder.rotationOf(patternBuilder);
        this.offsetX = PatternBuilder.offsetXOf(patternBuilder);
        this.offsetY = PatternBuilder.offsetYOf(patternBuilder);
        this.offsetZ = PatternBuilder.offsetZOf(patternBuilder);
    }

    /**
     * Only the pattern id and SKU GUID are printed. Null values appear as "null".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Pattern [patternID='");
        sb.append(this.patternId);
        sb.append('\'');
        sb.append(", skuGuid='");
        sb.append(this.skuGuid);
        sb.append('\'');
        sb.append(']');
        return sb.toString();
    }
}
