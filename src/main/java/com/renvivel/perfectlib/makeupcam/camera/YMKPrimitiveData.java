/*
 * Gathers the makeup engine's plain records as nested types. Effect ties a beauty mode to colours,
 * a pattern reference, intensities and nail settings. LipstickStyle derives its kind from its
 * name. Look holds keys, localized settings and an effect list that can be filled only once.
 * Pattern is an immutable snapshot built through PatternBuilder, with two hair-dye presets.
 * HairDyePatternType names the hair dye modes that those presets and HairDyePayload use. The outer
 * class only groups these types.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import app.prefs.CollectionUtils;
import app.template.LocalizedString;
import app.template.NailStyle;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.template.BeautyConfig;
import app.template.color.Color2;
import model.PatternColorSet;
import app.pattern.PatternColorInfo.PatternSettings;
import templatemodel.Finish;
import model.PatternTexture;

/**
 * The primitive records of the makeup engine: effects, lipstick styles, looks and patterns, and
 * the hair-dye pattern types.
 */
public final class YMKPrimitiveData {

    /**
     * Private, so the outer class is never instantiated.
     */
    private YMKPrimitiveData() {
    }

    public enum HairDyePatternType {
        /**
         * NONE is the HairDyePayload default. The two Pattern presets use ONE_COLOR and
         * ONE_COLOR_OMBRE.
         */
        NONE, ONE_COLOR, ONE_COLOR_OMBRE
    }

    /**
     * Immutable description of one effect, with its nail settings, colors and pattern reference.
     */
    public static final class Effect {
        /**
         * Nail settings that back getSettingsLevel, getSettingsKind, getSettingsIndex and
         * hasSettingsEntries.
         */
        public final NailStyle.NailEffectParams settings;

        /**
         * Each constant keeps a short lowercase string in its name field, which is separate from
         * Enum.name(). For example, THUMB_FINGER.name is "thumb" while THUMB_FINGER.name() is
         * "THUMB_FINGER". Reading the wrong one gives a different string.
         */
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

        /**
         * Stores the caller's list as is, not copied. Later changes to it show in this effect and
         * in Look.toString.
         */
        public final List<Color2> colors;
        public final String externalPatternGuid;

        /**
         * Optional. Look.toString prints it only when it is non-null.
         */
        public final NailStyle.BrowParams intensities;
        public final String label;
        public final String name;

        /**
         * Stores every argument as given, with no null checks or copies.
         */
        public Effect(String name, BeautyMode beautyMode, String externalPatternGuid, List<Color2> colors, NailStyle.BrowParams intensities, String label, NailStyle.NailEffectParams settings) {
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
            // Despite its name, returns the palette colour index of the nail settings.
            return this.settings.getPaletteColorIndex();
        }

        public final String getSettingsKind() {
            // Returns the palette GUID of the nail settings.
            return this.settings.getPaletteGuid();
        }

        public final String getExternalPatternGuid() {
            return this.externalPatternGuid;
        }

        /**
         * Returns the pattern mask index of the nail settings.
         */
        public final int getSettingsIndex() {
            return this.settings.getPatternMaskIndex();
        }

        /**
         * True only when the settings' SKU set contains at least one entry.
         */
        public final boolean hasSettingsEntries() {
            // Goes through getSettings and the settings' SKU set. An empty SKU set gives false.
            return !getSettings().getSkuSet().isEmpty();
        }
    }

    /**
     * Lipstick style whose kind is resolved from its name at construction.
     */
    public static class LipstickStyle {

        /**
         * The name "NULL" matches no pattern name, so this shared instance has kind NONE.
         */
        public static final YMKPrimitiveData.LipstickStyle NULL_STYLE = new LipstickStyle("NULL", 50, 50);

        /**
         * Final and kept as given. kind is derived from it once in the constructor.
         */
        public final String styleName;

        public final int width;

        public final int height;

        /**
         * Never null, because fromKey falls back to NONE for any name it cannot match.
         */
        public final LipstickStyleKind kind;

        /**
         * The declaration order is the match priority: fromKey checks OMBRE, then UPPER_LOWER,
         * then NONE.
         */
        public enum LipstickStyleKind {
            /**
             * Shares its pattern name with NONE. Because fromKey returns the first match, that name
             * always resolves to OMBRE.
             */
            OMBRE("style_lipstick_01"),
            UPPER_LOWER("upper_lower"),
            NONE("style_lipstick_01");

            private final String patternName;

            private LipstickStyleKind(String patternName) {
                this.patternName = patternName;
            }

            /**
             * Case-insensitive match on pattern name. A null or unknown key falls back to NONE.
             * Example: "UPPER_LOWER" gives UPPER_LOWER, while "style_lipstick_01" gives OMBRE.
             */
            public static LipstickStyleKind fromKey(String key) {
                // values() gives the constants in declaration order, so the first equal pattern
                // name wins.
                for (LipstickStyleKind lipstickStyleKind : values()) {
                    // Calls equalsIgnoreCase on the stored pattern name, never on the key. A null
                    // key therefore does not throw and simply matches nothing.
                    if (lipstickStyleKind.getPatternName().equalsIgnoreCase(key)) {
                        return lipstickStyleKind;
                    }
                }
                return NONE;
            }

            /**
             * fromKey reads this. OMBRE and NONE return the same string here.
             */
            public final String getPatternName() {
                return this.patternName;
            }
        }

        public int getHeight() {
            return this.height;
        }

        public String getStyleName() {
            return this.styleName;
        }

        public int getWidth() {
            return this.width;
        }

        /**
         * Width and height are stored without range checks. NULL_STYLE passes 50 for both.
         */
        public LipstickStyle(String styleName, int width, int height) {
            this.styleName = styleName;
            this.width = width;
            this.height = height;
            // Derived from styleName, so two styles with the same name always share a kind.
            this.kind = LipstickStyleKind.fromKey(styleName);
        }
    }

    /**
     * A look is defined by its keys, its localized settings and an effect list that is filled once.
     */
    public static final class Look {

        /**
         * Shared placeholder look. Its effects are never set unless a caller calls setEffects on it,
         * so by default getEffects returns an empty list.
         */
        public static final YMKPrimitiveData.Look EMPTY = new Look("", "", 1.0f, new LocalizedString(), new LocalizedString(), BeautyConfig.DEFAULT, "");

        /**
         * A final reference filled only by setEffects. As a public field it can be read directly,
         * even before effectsSet is true, unlike through getEffects.
         */
        public final List<YMKPrimitiveData.Effect> effects = new ArrayList<>();

        /**
         * Printed after "id: " in toString.
         */
        public final String lookKey;

        public final String thumbnailPath;

        /**
         * Printed by toString as a float, for example "1.0".
         */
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
            // Calls getForCurrentLocale on every read, so nothing is cached here. primarySettings,
            // by contrast, is returned whole.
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
        public final List<YMKPrimitiveData.Effect> getEffects() {
            if (this.effectsSet) {
                return this.effects;
            }
            return Collections.emptyList();
        }

        // Effects can be assigned only once, and only from a non-empty list.
        public final void setEffects(List<YMKPrimitiveData.Effect> list) {
            // Later calls after a successful fill are ignored, and so are empty lists. For
            // example, a first call with an empty list leaves effectsSet false, so a later call
            // with two effects still fills the list with those two.
            if (!this.effectsSet && !CollectionUtils.isEmpty(list)) {
                // Copies the elements, so later changes to the caller's list are not reflected here.
                this.effects.addAll(list);
                // Set after addAll, so getEffects switches to the internal list only once it holds
                // the copied effects.
                this.effectsSet = true;
            }
        }

        public Look(String lookKey, String thumbnailPath, float version, LocalizedString primarySettings, LocalizedString secondarySettings, BeautyConfig beautyConfig, String skuGuid) {
            this.lookKey = lookKey;
            this.thumbnailPath = thumbnailPath;
            this.version = version;
            this.primarySettings = primarySettings;
            this.secondarySettings = secondarySettings;
            this.beautyConfig = beautyConfig;
            this.skuGuid = skuGuid;
            // Starts false, so getEffects returns the empty list until setEffects succeeds.
            this.effectsSet = false;
        }

        @Override
        public final String toString() {
            // Writes one header line, then one block per effect: the mode and pattern GUID, one
            // line per colour, an optional intensities line, and a blank line. Example: key "a",
            // thumbnail "t" and version 1.0 give the header "id: a thumbnail: t version: 1.0".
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
            for (YMKPrimitiveData.Effect effect : this.effects) {
                sb.append("effetType: ");
                // Calls name() on each effect's beauty mode, so every effect here needs a non-null
                // beauty mode.
                sb.append(effect.getBeautyMode().name());
                sb.append(" externalPatternGUID: ");
                sb.append(effect.externalPatternGuid);
                sb.append("\n");
                // Iterates each effect's colour list directly. An empty list prints no colour
                // lines, and the list itself must be non-null.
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
                    // Appends the intensities object through its own toString.
                    sb.append(effect.intensities);
                    sb.append("\n");
                }
                sb.append("\n");
            }
            return sb.toString();
        }
    }

    /**
     * Immutable pattern description, built only through PatternBuilder.
     */
    public static final class Pattern {

        /**
         * Preset for one-color ombre hair dye. Saturation and brightness are set to -1 rather than
         * left at the builder default of 0.
         */
        public static final YMKPrimitiveData.Pattern HAIR_DYE_ONE_COLOR_OMBRE = new PatternBuilder().setPatternId("hairdye_pattern_one_color_ombre").setHairDyeType(YMKPrimitiveData.HairDyePatternType.ONE_COLOR_OMBRE).setSaturation(-1.0f).setBrightness(-1.0f).build();

        /**
         * Preset for full one-color hair dye. It sets the same -1 saturation and brightness as the
         * ombre preset.
         */
        public static final YMKPrimitiveData.Pattern HAIR_DYE_ONE_COLOR = new PatternBuilder().setPatternId("hairdye_pattern_one_color_full").setHairDyeType(YMKPrimitiveData.HairDyePatternType.ONE_COLOR).setSaturation(-1.0f).setBrightness(-1.0f).build();

        public final String patternId;

        public final String name;

        public final String skuGuid;

        public final PatternColorSet colorSet;

        public final LocalizedString tint;

        public final Finish finish;

        /**
         * texture holds a PatternTexture object, while textureName further down is a separate
         * plain string. Each is set and copied on its own.
         */
        public final PatternTexture texture;

        public final PatternSettings settings;

        /**
         * startLayer, layerCount and layerIndex are stored as given, with no range checks between
         * them.
         */
        public final int startLayer;

        public final int layerCount;

        public final int layerIndex;

        /**
         * Null for any pattern built without setHairDyeType. The two presets above set it.
         */
        public final YMKPrimitiveData.HairDyePatternType hairDyeType;

        public final float saturation;

        public final float brightness;

        public final int hueShift;

        /**
         * gradientStart and gradientEnd are kept without any ordering check, so a start past the
         * end is stored as is.
         */
        public final int gradientStart;

        public final int gradientEnd;

        public final int repeatCount;

        public final int blendMode;

        /**
         * shaderName, textureName and maskName are plain strings, null when the builder never set
         * them.
         */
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

            /**
             * The builder fields are public, so they can be assigned directly instead of through
             * the chained setters. build copies whatever is present either way.
             */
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

            public Finish finish;

            public PatternTexture texture;

            public int startLayer;

            public int layerCount;

            public int layerIndex;

            /**
             * Starts null rather than NONE, because no initializer is given.
             */
            public YMKPrimitiveData.HairDyePatternType hairDyeType;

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

            public static Finish finishOf(PatternBuilder patternBuilder) {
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

            public static YMKPrimitiveData.HairDyePatternType hairDyeTypeOf(PatternBuilder patternBuilder) {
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

            public final PatternBuilder setFinish(Finish patternFinish) {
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
            public final YMKPrimitiveData.Pattern build() {
                // The builder stays usable after this call, so one builder can produce several
                // patterns. Object references such as colorSet, tint and texture are shared
                // between those patterns, not copied.
                return new Pattern(this);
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

            public final PatternBuilder setHairDyeType(YMKPrimitiveData.HairDyePatternType hairDyePatternType) {
                // Passing null leaves the type null, which callers comparing against NONE will not
                // match.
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

        /**
         * Only some fields have getters. The rest, such as saturation, texture and the offsets,
         * are read through their public final fields.
         */
        public final YMKPrimitiveData.HairDyePatternType getHairDyeType() {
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

        public final Finish getFinish() {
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
        public Pattern(PatternBuilder patternBuilder) {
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
            // Copied as is, so a builder whose hairDyeType is null gives a pattern whose
            // hairDyeType is also null.
            this.hairDyeType = PatternBuilder.hairDyeTypeOf(patternBuilder);
            // The presets copy -1.0f here. Other builders give 0.0f unless the caller set a value.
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
            // Example: patternId "p1" with no SKU GUID prints "Pattern [patternID='p1',
            // skuGuid='null']".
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
}
