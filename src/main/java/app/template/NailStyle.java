/*
 * Holds a set of display strings plus two nested parameter sets, nail effect and brow, each
 * created through a fluent builder and convertible to and from org.json objects. Parsing runs from
 * a JSON string to a JSONObject, then through builder setters, then build(), which copies the
 * builder fields into the instance. Serialization writes those fields back under the snake_case
 * keys that parsing reads. The two list-valued nail fields travel as JSON text: color references
 * through Gson with ColorReferenceListType, and texture through JsonUtils. Brow shape values use
 * -1 or -1000 as absent markers that toJson leaves out, and every parse or write failure is
 * rethrown as an unchecked exception.
 */
package app.template;

import com.renvivel.common.gson.Gsonlizable;

import com.zendevia.gson.annotations.SerializedName;
import app.prefs.ExceptionWrapper;
import json.GsonHolder;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Every display field is public final and is set only by the builder-based constructor, so an
 * instance cannot change after build(). The nested classes are static and hold no reference to an
 * enclosing NailStyle.
 */
public final class NailStyle {
    public final String title;
    public final String subtitle;
    public final String thumbnailUrl;
    public final String iconUrl;
    public final String category;
    public final String tag;
    public final String label;
    public final String badge;
    public final String author;
    public final String url;

    /**
     * Keeps its values in public mutable fields. Many settings are strings passed through exactly
     * as read from JSON, while indices, ratios, strengths, thickness and smoothness are ints.
     * Instances come from NailEffectParamsBuilder, either directly or through fromJson.
     */
    public static final class NailEffectParams {

        public String paletteGuid;
        public String skuGuid;
        public String itemGuid;
        public String styleGuid;
        /**
         * fromJson reads this as text and converts it with TemplateConsts.parseFloat. A builder
         * that never calls setVersion supplies TemplateConsts.getScale() instead.
         */
        public float version;
        public int innerRatio;
        public int featherStrength;
        public int globalIntensity;
        public int coloredMaskIndex;
        public String position;
        public String foundationIntensityMode;
        public int patternMaskIndex;
        /**
         * The builder default is -1, but fromJson always overwrites it with optInt, which gives 0
         * for a missing or non-numeric key. This holds for the other int fields that default to -1
         * as well.
         */
        public int paletteColorIndex;
        public String skuSet;
        public String ombreRange;
        public String ombreLineOffset;
        public String coloringSection;
        /**
         * The JSON holds this as a string. JsonUtils.fromJsonList turns it into this list, and
         * JsonUtils.toJson produces the value written back.
         */
        public List<String> texture;
        public int thickness;
        public int smoothness;
        public String nailPosition;
        public String transparency;
        public String light;
        public String diffuse;
        public String reflection;
        public String contrast;
        public String roughness;
        public String finishType;
        public String shimmerOpacity;
        public String texturedGranularity;
        public String shimmerGranularity;
        public String textureType;
        public String glowStrength;
        public String shimmerColor;
        public String shimmerDensity;
        /**
         * Read by Gson from the string under color_references, using ColorReferenceListType to
         * keep the generic element type. toJson writes it back as a Gson string, not as a nested
         * JSON array.
         */
        public List<ColorReferenceGroup> colorReferences;

        public String objectDistanceRatio;

        public String isRigidBody;
        public String objectDistanceRatioBack;
        public String objectDistanceRatioPalm;

        public String adaptiveRotate;

        /**
         * Copies each builder field one to one. The two lists are assigned, not copied, so the
         * built instance and the builder share the same list objects. Building twice from one
         * builder therefore gives two instances that share those lists.
         */
        public NailEffectParams(NailEffectParamsBuilder builder) {
            paletteGuid = builder.paletteGuid;
            skuGuid = builder.skuGuid;
            itemGuid = builder.itemGuid;
            styleGuid = builder.styleGuid;
            version = builder.version;
            innerRatio = builder.innerRatio;
            featherStrength = builder.featherStrength;
            globalIntensity = builder.globalIntensity;
            coloredMaskIndex = builder.coloredMaskIndex;
            position = builder.position;
            foundationIntensityMode = builder.foundationIntensityMode;
            patternMaskIndex = builder.patternMaskIndex;
            paletteColorIndex = builder.paletteColorIndex;
            skuSet = builder.skuSet;
            ombreRange = builder.ombreRange;
            ombreLineOffset = builder.ombreLineOffset;
            coloringSection = builder.coloringSection;
            texture = builder.texture;
            thickness = builder.thickness;
            smoothness = builder.smoothness;
            nailPosition = builder.nailPosition;
            transparency = builder.transparency;
            light = builder.light;
            diffuse = builder.diffuse;
            reflection = builder.reflection;
            contrast = builder.contrast;
            roughness = builder.roughness;
            finishType = builder.finishType;
            shimmerOpacity = builder.shimmerOpacity;
            texturedGranularity = builder.texturedGranularity;
            shimmerGranularity = builder.shimmerGranularity;
            textureType = builder.textureType;
            glowStrength = builder.glowStrength;
            shimmerColor = builder.shimmerColor;
            shimmerDensity = builder.shimmerDensity;
            colorReferences = builder.colorReferences;
            objectDistanceRatio = builder.objectDistanceRatio;
            isRigidBody = builder.isRigidBody;
            objectDistanceRatioBack = builder.objectDistanceRatioBack;
            objectDistanceRatioPalm = builder.objectDistanceRatioPalm;
            adaptiveRotate = builder.adaptiveRotate;
        }

        /**
         * Parses a JSON object string and sends each snake_case key through the matching builder
         * setter. String keys use optString, so a missing key becomes an empty string rather than
         * null. Int keys use optInt, so a missing key becomes 0, not the builder's -1 default.
         */
        public static NailEffectParams fromJson(String s) {
            try {
                // Throws JSONException when the text is not a JSON object. The catch below
                // converts that exception like any other.
                final JSONObject json = new JSONObject(s);
                // Each setter writes its own builder field, so the order of the chain does not
                // matter. For example, {"inner_ratio": 5, "position": "left"} gives innerRatio 5,
                // position "left", patternMaskIndex 0, skuGuid "" and reflection "".
                return new NailEffectParamsBuilder().setPaletteGuid(json.optString("palette_guid")).setSkuGuid(json.optString("sku_guid"))
                        .setItemGuid(json.optString("item_guid")).setStyleGuid(json.optString("style_guid"))
                        .setInnerRatio(json.optInt("inner_ratio")).setFeatherStrength(json.optInt("feather_strength"))
                        .setVersion(TemplateConsts.parseFloat(json.optString("version"))).setGlobalIntensity(json.optInt("global_intensity"))
                        .setColoredMaskIndex(json.optInt("colored_mask_index")).setPosition(json.optString("position"))
                        .setFoundationIntensityMode(json.optString("foundation_intensity_mode")).setPatternMaskIndex(json.optInt("pattern_mask_index"))
                        .setPaletteColorIndex(json.optInt("palette_color_index")).setSkuSet(json.optString("sku_set"))
                        .setOmbreRange(json.optString("ombre_range")).setOmbreLineOffset(json.optString("ombre_line_offset"))
                        .setColoringSection(json.optString("coloring_section")).setTexture(JsonUtils.fromJsonList(json.optString("texture")))
                        .setThickness(json.optInt("thickness")).setSmoothness(json.optInt("smoothness"))
                        .setNailPosition(json.optString("nail_position")).setTransparency(json.optString("transparency"))
                        .setLight(json.optString("light")).setDiffuse(json.optString("diffuse")).setReflection(json.optString("reflection"))
                        .setContrast(json.optString("contrast")).setRoughness(json.optString("roughness"))
                        .setFinishType(json.optString("finish_type")).setShimmerOpacity(json.optString("shimmer_opacity"))
                        .setTexturedGranularity(json.optString("textured_granularity")).setShimmerGranularity(json.optString("shimmer_granularity"))
                        .setTextureType(json.optString("texture_type")).setGlowStrength(json.optString("glow_strength"))
                        .setShimmerColor(json.optString("shimmer_color")).setShimmerDensity(json.optString("shimmer_density"))
                        .setColorReferences((List<ColorReferenceGroup>) GsonHolder.gson.fromJson(json.optString("color_references"), new ColorReferenceListType().getType()))
                        .setObjectDistanceRatio(json.optString("object_distance_ratio")).setIsRigidBody(json.optString("is_rigid_body"))
                        .setObjectDistanceRatioBack(json.optString("object_distance_ratio_back"))
                        .setObjectDistanceRatioPalm(json.optString("object_distance_ratio_palm")).setAdaptiveRotate(json.optString("adaptive_rotate"))
                        .setFullness(json.optString("fullness")).setWrinkless(json.optString("wrinkless")).build();
            } catch (Throwable e) {
                // Any failure ends here, including malformed text and errors from Gson or the
                // TemplateConsts and JsonUtils helpers. fromJson declares no checked exceptions,
                // so whatever ExceptionWrapper.wrap returns must be unchecked.
                throw ExceptionWrapper.wrap(e);
            }
        }

        /**
         * These accessors return the live field values. Callers can also read the fields directly
         * because they are public.
         */
        public final String getFinishType() {
            return finishType;
        }

        public final String getReflection() {
            return reflection;
        }

        public final String getNailPosition() {
            return nailPosition;
        }

        public final String getContrast() {
            return contrast;
        }

        public final String getTransparency() {
            return transparency;
        }

        public final String getRoughness() {
            return roughness;
        }

        public final String getSkuSet() {
            return skuSet;
        }

        public final String getTexturedGranularity() {
            return texturedGranularity;
        }

        public final String getShimmerOpacity() {
            return shimmerOpacity;
        }

        public final String getShimmerGranularity() {
            return shimmerGranularity;
        }

        public final int getPaletteColorIndex() {
            return paletteColorIndex;
        }

        public final float getVersion() {
            return version;
        }

        public final String getPosition() {
            return position;
        }

        public final String getPaletteGuid() {
            return paletteGuid;
        }

        public final String getIsRigidBody() {
            return isRigidBody;
        }

        public final String getObjectDistanceRatio() {
            return objectDistanceRatio;
        }

        public final String getObjectDistanceRatioBack() {
            return objectDistanceRatioBack;
        }

        public final String getObjectDistanceRatioPalm() {
            return objectDistanceRatioPalm;
        }

        public final String getAdaptiveRotate() {
            return adaptiveRotate;
        }

        public final int getPatternMaskIndex() {
            return patternMaskIndex;
        }

        /**
         * Writes every field the constructor sets, under the same keys fromJson reads. org.json's
         * put removes the key when the value is null, so unset string fields are left out of the
         * output rather than written as null. Examples are reflection and finishType on a builder
         * that never set them.
         */
        public final JSONObject toJson() {
            final JSONObject json = new JSONObject();
            try {
                json.put("palette_guid", paletteGuid);
                json.put("sku_guid", skuGuid);
                json.put("item_guid", itemGuid);
                json.put("style_guid", styleGuid);
                json.put("inner_ratio", innerRatio);
                json.put("feather_strength", featherStrength);
                // The float is widened to double for put. org.json rejects NaN and infinite
                // doubles with JSONException, which the catch rethrows.
                json.put("version", version);
                json.put("global_intensity", globalIntensity);
                json.put("colored_mask_index", coloredMaskIndex);
                json.put("position", position);
                json.put("foundation_intensity_mode", foundationIntensityMode);
                json.put("pattern_mask_index", patternMaskIndex);
                json.put("palette_color_index", paletteColorIndex);
                json.put("sku_set", skuSet);
                json.put("ombre_range", ombreRange);
                json.put("ombre_line_offset", ombreLineOffset);
                json.put("coloring_section", coloringSection);
                // Stores whatever JsonUtils.toJson returns for the list. This mirrors the string
                // that fromJson passes to JsonUtils.fromJsonList.
                json.put("texture", JsonUtils.toJson(texture));
                json.put("thickness", thickness);
                json.put("smoothness", smoothness);
                json.put("nail_position", nailPosition);
                json.put("transparency", transparency);
                json.put("light", light);
                json.put("diffuse", diffuse);
                json.put("reflection", reflection);
                json.put("contrast", contrast);
                json.put("roughness", roughness);
                json.put("finish_type", finishType);
                json.put("shimmer_opacity", shimmerOpacity);
                json.put("textured_granularity", texturedGranularity);
                json.put("shimmer_granularity", shimmerGranularity);
                json.put("texture_type", textureType);
                json.put("glow_strength", glowStrength);
                json.put("shimmer_color", shimmerColor);
                json.put("shimmer_density", shimmerDensity);
                // Stored as a Gson-produced string, so readers see quoted text under this key, and
                // fromJson's optString hands that text back to Gson. A null list becomes the text
                // null.
                json.put("color_references", GsonHolder.gson.toJson(colorReferences));
                json.put("object_distance_ratio", objectDistanceRatio);
                json.put("is_rigid_body", isRigidBody);
                json.put("object_distance_ratio_back", objectDistanceRatioBack);
                json.put("object_distance_ratio_palm", objectDistanceRatioPalm);
                json.put("adaptive_rotate", adaptiveRotate);
                return json;
            } catch (Throwable e) {
                // toJson also declares no checked exceptions, so any failure from put or the
                // serializers reaches callers unchecked.
                throw ExceptionWrapper.wrap(e);
            }
        }

        /**
         * One element of the color_references list as Gson reads it. Its single field is filled by
         * Gson from the color_reference key, and only reflection can create an instance because
         * the constructor is private.
         */
        @Gsonlizable
        public static final class ColorReferenceGroup {
            public final List<ColorReference> color_reference = Collections.emptyList();

            /**
             * Gson can still call this no-argument constructor through reflection, which keeps the
             * emptyList default in place before fields are read.
             */
            private ColorReferenceGroup() {
            }

            @Gsonlizable
            public static final class ColorReference {

                @SerializedName("attr_palette_guid")
                public final String paletteGuid;

                @SerializedName("attr_sku_guid")
                public final String skuGuid;

                @SerializedName("attr_item_guid")
                public final String itemGuid;

                /**
                 * Kept as a string, unlike the int paletteColorIndex of NailEffectParams, so the
                 * JSON value is never parsed as a number.
                 */
                @SerializedName("attr_palette_color_index")
                public final String paletteColorIndex;

                @SerializedName("attr_pattern_guid")
                public final String patternGuid;

                /**
                 * Gson uses this constructor, so any attr_ key missing from the JSON leaves its
                 * field as an empty string instead of null.
                 */
                public ColorReference() {
                    paletteGuid = "";
                    skuGuid = "";
                    itemGuid = "";
                    paletteColorIndex = "";
                    patternGuid = "";
                }
            }
        }

        /**
         * Collects values through chained setters before build(). The defaults here apply only to
         * fields that no setter touches. Int defaults are -1, except innerRatio, featherStrength
         * and coloredMaskIndex, which start at 0. paletteGuid, itemGuid, styleGuid, reflection
         * through shimmerDensity, colorReferences and the fields after it start as null, and the
         * other strings start empty.
         */
        public static final class NailEffectParamsBuilder {
            public String paletteGuid;
            public String skuGuid = "";
            public String itemGuid;
            public String styleGuid;
            /**
             * Evaluated once for each builder, when the builder is created, not when build() runs.
             */
            public float version = TemplateConsts.getScale();
            public int innerRatio;
            public int featherStrength;
            public int globalIntensity = -1;
            public int coloredMaskIndex;
            public String position = "";
            public String foundationIntensityMode = "";
            public int patternMaskIndex = -1;
            public int paletteColorIndex = -1;
            /**
             * This shared immutable empty list passes straight into the built instance. Adding to
             * it there throws UnsupportedOperationException unless setTexture replaced it first.
             */
            public List<String> texture = Collections.emptyList();
            public String skuSet = "";
            public String ombreRange = "";
            public String ombreLineOffset = "";
            public String coloringSection = "";
            public int thickness = -1;
            public int smoothness = -1;
            public String nailPosition = "";
            public String transparency = "";
            public String light = "";
            public String diffuse = "";
            public String reflection;
            public String contrast;
            public String roughness;
            public String finishType;
            public String shimmerOpacity;
            public String texturedGranularity;
            public String shimmerGranularity;
            public String textureType;
            public String glowStrength;
            public String shimmerColor;
            public String shimmerDensity;
            /**
             * Stays null unless setColorReferences runs. toJson then writes the Gson text null for
             * it.
             */
            public List<ColorReferenceGroup> colorReferences;
            public String objectDistanceRatio;
            public String isRigidBody;
            public String objectDistanceRatioBack;
            public String objectDistanceRatioPalm;
            public String adaptiveRotate;

            public String fullness;
            public String wrinkless;

            /**
             * May be called more than once. Each call creates a new NailEffectParams from the
             * current field values, and the new instance shares list references with this builder.
             */
            public final NailEffectParams build() {
                return new NailEffectParams(this);
            }

            /**
             * This and most setters below store their argument as given, null included, and return
             * this for chaining. Only the four guid setters replace null.
             */
            public final NailEffectParamsBuilder setColoredMaskIndex(int coloredMaskIndex) {
                this.coloredMaskIndex = coloredMaskIndex;
                return this;
            }

            public final NailEffectParamsBuilder setPosition(String position) {
                this.position = position;
                return this;
            }

            public final NailEffectParamsBuilder setFoundationIntensityMode(String foundationIntensityMode) {
                this.foundationIntensityMode = foundationIntensityMode;
                return this;
            }

            public final NailEffectParamsBuilder setThickness(int thickness) {
                this.thickness = thickness;
                return this;
            }

            public final NailEffectParamsBuilder setSkuSet(String skuSet) {
                this.skuSet = skuSet;
                return this;
            }

            public final NailEffectParamsBuilder setSmoothness(int smoothness) {
                this.smoothness = smoothness;
                return this;
            }

            public final NailEffectParamsBuilder setNailPosition(String nailPosition) {
                this.nailPosition = nailPosition;
                return this;
            }

            public final NailEffectParamsBuilder setTransparency(String transparency) {
                this.transparency = transparency;
                return this;
            }

            public final NailEffectParamsBuilder setLight(String light) {
                this.light = light;
                return this;
            }

            public final NailEffectParamsBuilder setDiffuse(String diffuse) {
                this.diffuse = diffuse;
                return this;
            }

            public final NailEffectParamsBuilder setReflection(String reflection) {
                this.reflection = reflection;
                return this;
            }

            public final NailEffectParamsBuilder setContrast(String contrast) {
                this.contrast = contrast;
                return this;
            }

            public final NailEffectParamsBuilder setRoughness(String roughness) {
                this.roughness = roughness;
                return this;
            }

            public final NailEffectParamsBuilder setFinishType(String finishType) {
                this.finishType = finishType;
                return this;
            }

            public final NailEffectParamsBuilder setShimmerOpacity(String shimmerOpacity) {
                this.shimmerOpacity = shimmerOpacity;
                return this;
            }

            public final NailEffectParamsBuilder setTexturedGranularity(String texturedGranularity) {
                this.texturedGranularity = texturedGranularity;
                return this;
            }

            public final NailEffectParamsBuilder setShimmerGranularity(String shimmerGranularity) {
                this.shimmerGranularity = shimmerGranularity;
                return this;
            }

            public final NailEffectParamsBuilder setTextureType(String textureType) {
                this.textureType = textureType;
                return this;
            }

            public final NailEffectParamsBuilder setGlowStrength(String glowStrength) {
                this.glowStrength = glowStrength;
                return this;
            }

            public final NailEffectParamsBuilder setShimmerColor(String shimmerColor) {
                this.shimmerColor = shimmerColor;
                return this;
            }

            public final NailEffectParamsBuilder setShimmerDensity(String shimmerDensity) {
                this.shimmerDensity = shimmerDensity;
                return this;
            }

            public final NailEffectParamsBuilder setColorReferences(List<ColorReferenceGroup> colorReferences) {
                this.colorReferences = colorReferences;
                return this;
            }

            public final NailEffectParamsBuilder setObjectDistanceRatio(String objectDistanceRatio) {
                this.objectDistanceRatio = objectDistanceRatio;
                return this;
            }

            public final NailEffectParamsBuilder setIsRigidBody(String isRigidBody) {
                this.isRigidBody = isRigidBody;
                return this;
            }

            public final NailEffectParamsBuilder setObjectDistanceRatioBack(String objectDistanceRatioBack) {
                this.objectDistanceRatioBack = objectDistanceRatioBack;
                return this;
            }

            public final NailEffectParamsBuilder setObjectDistanceRatioPalm(String objectDistanceRatioPalm) {
                this.objectDistanceRatioPalm = objectDistanceRatioPalm;
                return this;
            }

            public final NailEffectParamsBuilder setAdaptiveRotate(String adaptiveRotate) {
                this.adaptiveRotate = adaptiveRotate;
                return this;
            }

            public final NailEffectParamsBuilder setFullness(String fullness) {
                this.fullness = fullness;
                return this;
            }

            public final NailEffectParamsBuilder setWrinkless(String wrinkless) {
                this.wrinkless = wrinkless;
                return this;
            }

            /**
             * Null becomes an empty string, so after this call paletteGuid is never null. The sku,
             * item and style guid setters below follow the same rule, which matters because
             * itemGuid and styleGuid otherwise default to null.
             */
            public final NailEffectParamsBuilder setPaletteGuid(String paletteGuid) {
                this.paletteGuid = paletteGuid == null ? "" : paletteGuid;
                return this;
            }

            public final NailEffectParamsBuilder setSkuGuid(String skuGuid) {
                this.skuGuid = skuGuid == null ? "" : skuGuid;
                return this;
            }

            public final NailEffectParamsBuilder setItemGuid(String itemGuid) {
                this.itemGuid = itemGuid == null ? "" : itemGuid;
                return this;
            }

            public final NailEffectParamsBuilder setStyleGuid(String styleGuid) {
                this.styleGuid = styleGuid == null ? "" : styleGuid;
                return this;
            }

            /**
             * Replaces the TemplateConsts.getScale() default taken when the builder was created.
             */
            public final NailEffectParamsBuilder setVersion(float version) {
                this.version = version;
                return this;
            }

            public final NailEffectParamsBuilder setGlobalIntensity(int globalIntensity) {
                this.globalIntensity = globalIntensity;
                return this;
            }

            public final NailEffectParamsBuilder setOmbreRange(String ombreRange) {
                this.ombreRange = ombreRange;
                return this;
            }

            public final NailEffectParamsBuilder setColoringSection(String coloringSection) {
                this.coloringSection = coloringSection;
                return this;
            }

            public final NailEffectParamsBuilder setOmbreLineOffset(String ombreLineOffset) {
                this.ombreLineOffset = ombreLineOffset;
                return this;
            }

            public final NailEffectParamsBuilder setPaletteColorIndex(int paletteColorIndex) {
                this.paletteColorIndex = paletteColorIndex;
                return this;
            }

            /**
             * Replaces the shared empty default with the caller's list, which the built instance
             * will reference directly.
             */
            public final NailEffectParamsBuilder setTexture(List<String> texture) {
                this.texture = texture;
                return this;
            }

            public final NailEffectParamsBuilder setPatternMaskIndex(int patternMaskIndex) {
                this.patternMaskIndex = patternMaskIndex;
                return this;
            }

            public final NailEffectParamsBuilder setInnerRatio(int innerRatio) {
                this.innerRatio = innerRatio;
                return this;
            }

            public final NailEffectParamsBuilder setFeatherStrength(int featherStrength) {
                this.featherStrength = featherStrength;
                return this;
            }

        }

    }

    /**
     * Brow adjustments stored as ten ints. Intensity, hidden intensity and radius are always
     * serialized. The seven shape values use -1 for definition and -1000 for the rest to mean
     * absent, and fromJson, toJson and the builder defaults all share that convention.
     */
    public static final class BrowParams {
        public int intensity;
        public int hiddenIntensity;
        public int radius;
        public int browDefinition;
        public int browCurvature;
        public int browThickness;
        public int browPositionX;
        public int browPositionY;
        public int browHeadLocation;
        public int browTailLocation;

        /**
         * Takes the ten values by position. BrowParamsBuilder.build passes them in exactly this
         * order, so any change to the parameter order must be made there too.
         */
        public BrowParams(int intensity, int hiddenIntensity, int radius, int browDefinition, int browCurvature, int browThickness, int browPositionX, int browPositionY, int browHeadLocation, int browTailLocation) {
            this.intensity = intensity;
            this.hiddenIntensity = hiddenIntensity;
            this.radius = radius;
            this.browDefinition = browDefinition;
            this.browCurvature = browCurvature;
            this.browThickness = browThickness;
            this.browPositionX = browPositionX;
            this.browPositionY = browPositionY;
            this.browHeadLocation = browHeadLocation;
            this.browTailLocation = browTailLocation;
        }

        /**
         * Reads every value as text and converts it with TemplateConsts helpers. For the shape
         * keys, parseIntOr receives the matching absent marker as its fallback: -1 for
         * browdefinition and -1000 for the other six.
         */
        public static BrowParams fromJson(String s) {
            try {
                final JSONObject json = new JSONObject(s);
                // setBrows takes its seven arguments in this order: definition, curvature,
                // thickness, position x, position y, head, tail. Swapping two lines would swap the
                // fields without any error.
                return new BrowParamsBuilder().setIntensity(TemplateConsts.parseInt(json.optString("intensity")))
                        .setHiddenIntensity(TemplateConsts.parseInt(json.optString("hidden_intensity")))
                        .setRadius(TemplateConsts.parseInt(json.optString("radius")))
                        .setBrows(TemplateConsts.parseIntOr(json.optString("browdefinition"), -1),
                                TemplateConsts.parseIntOr(json.optString("browcurvature"), -1000),
                                TemplateConsts.parseIntOr(json.optString("browthickness"), -1000),
                                TemplateConsts.parseIntOr(json.optString("browpositionx"), -1000),
                                TemplateConsts.parseIntOr(json.optString("browpositiony"), -1000),
                                TemplateConsts.parseIntOr(json.optString("browheadlocation"), -1000),
                                TemplateConsts.parseIntOr(json.optString("browtaillocation"), -1000)).build();
            } catch (Throwable e) {
                throw ExceptionWrapper.wrap(e);
            }
        }

        /**
         * Writes the three base values every time, and each shape value only when it differs from
         * its absent marker. For example, browDefinition 3 with all the others at -1000 gives only
         * intensity, hidden_intensity, radius and browdefinition. A shape value equal to its
         * marker, such as a curvature of -1000, is therefore left out.
         */
        public final JSONObject toJson() {
            final JSONObject json = new JSONObject();
            try {
                json.put("intensity", this.intensity);
                json.put("hidden_intensity", this.hiddenIntensity);
                json.put("radius", this.radius);
                // Definition alone uses -1 as its marker, matching its builder default and its
                // fromJson fallback. A definition of -1000 would be written.
                if (this.browDefinition != -1) {
                    json.put("browdefinition", this.browDefinition);
                }
                if (this.browCurvature != -1000) {
                    json.put("browcurvature", this.browCurvature);
                }
                if (this.browThickness != -1000) {
                    json.put("browthickness", this.browThickness);
                }
                if (this.browPositionX != -1000) {
                    json.put("browpositionx", this.browPositionX);
                }
                if (this.browPositionY != -1000) {
                    json.put("browpositiony", this.browPositionY);
                }
                if (this.browHeadLocation != -1000) {
                    json.put("browheadlocation", this.browHeadLocation);
                }
                if (this.browTailLocation != -1000) {
                    json.put("browtaillocation", this.browTailLocation);
                }
                return json;
            } catch (Throwable e) {
                throw ExceptionWrapper.wrap(e);
            }
        }

        /**
         * Shape defaults equal the absent markers, and the three base values start at -1. fromJson
         * sets every field, so these defaults matter only when the builder is used directly.
         */
        public static class BrowParamsBuilder {
            public int intensity = -1;
            public int hiddenIntensity = -1;
            public int radius = -1;
            public int browDefinition = -1;
            public int browCurvature = -1000;
            public int browThickness = -1000;
            public int browPositionX = -1000;
            public int browPositionY = -1000;
            public int browHeadLocation = -1000;
            public int browTailLocation = -1000;

            public BrowParamsBuilder setIntensity(int intensity) {
                this.intensity = intensity;
                return this;
            }

            public BrowParamsBuilder setHiddenIntensity(int hiddenIntensity) {
                this.hiddenIntensity = hiddenIntensity;
                return this;
            }

            public BrowParamsBuilder setRadius(int radius) {
                this.radius = radius;
                return this;
            }

            /**
             * Sets all seven shape values at once. Pass -1 for definition, or -1000 for any other
             * value, to keep it out of toJson.
             */
            public BrowParamsBuilder setBrows(int browDefinition, int browCurvature, int browThickness, int browPositionX, int browPositionY, int browHeadLocation, int browTailLocation) {
                this.browDefinition = browDefinition;
                this.browCurvature = browCurvature;
                this.browThickness = browThickness;
                this.browPositionX = browPositionX;
                this.browPositionY = browPositionY;
                this.browHeadLocation = browHeadLocation;
                this.browTailLocation = browTailLocation;
                return this;
            }

            /**
             * Arguments follow the BrowParams constructor's positional order, which must stay
             * aligned with this call.
             */
            public BrowParams build() {
                return new BrowParams(this.intensity, this.hiddenIntensity, this.radius, this.browDefinition, this.browCurvature, this.browThickness, this.browPositionX, this.browPositionY, this.browHeadLocation, this.browTailLocation);
            }
        }
    }


    /**
     * Copies the builder's ten strings. The four constructor-supplied values are null only if the
     * caller passed null, and the six optional ones are null unless their setters ran.
     */
    public NailStyle(NailStyleBuilder builder) {
        title = builder.title;
        subtitle = builder.subtitle;
        thumbnailUrl = builder.thumbnailUrl;
        iconUrl = builder.iconUrl;
        category = builder.category;
        tag = builder.tag;
        label = builder.label;
        badge = builder.badge;
        author = builder.author;
        url = builder.url;
    }

    /**
     * These accessors return the same values as the public final fields, so either way of reading
     * is equivalent.
     */
    public final String getCategory() {
        return category;
    }

    public final String getTag() {
        return tag;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getAuthor() {
        return author;
    }

    public final String getTitle() {
        return title;
    }

    public final String getLabel() {
        return label;
    }

    public final String getBadge() {
        return badge;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * title, subtitle, thumbnailUrl and iconUrl are fixed when the builder is created and cannot
     * change. The other six are optional, set through chained setters before build().
     */
    public static class NailStyleBuilder {
        public final String title;
        public final String subtitle;
        public final String thumbnailUrl;
        public final String iconUrl;
        public String category;
        public String tag;
        public String label;
        public String badge;
        public String author;
        public String url;

        public NailStyleBuilder(String title, String subtitle, String thumbnailUrl, String iconUrl) {
            this.title = title;
            this.subtitle = subtitle;
            this.thumbnailUrl = thumbnailUrl;
            this.iconUrl = iconUrl;
        }

        /**
         * Each call produces a separate NailStyle holding the builder's current values. Later
         * setter calls do not change instances that were already built, because NailStyle copies
         * into final fields.
         */
        public NailStyle build() {
            return new NailStyle(this);
        }

        /**
         * Takes tag first, then category. That is the reverse of the field declaration order, so
         * callers must take care not to swap the arguments.
         */
        public NailStyleBuilder setTagAndCategory(String tag, String category) {
            this.tag = tag;
            this.category = category;
            return this;
        }

        public NailStyleBuilder setAuthor(String author) {
            this.author = author;
            return this;
        }

        public NailStyleBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public NailStyleBuilder setBadge(String badge) {
            this.badge = badge;
            return this;
        }

        /**
         * Like the other setters, this stores null as given and returns this for chaining.
         */
        public NailStyleBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }


}
