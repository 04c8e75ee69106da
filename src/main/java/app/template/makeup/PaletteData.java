/*
 * Converts one deserialized palette description into template records: colour Items, palette
 * styles, texture items, pattern colour infos, a TemplateSegment and id-system SystemItem entries,
 * all appended to a shared TemplateData. The nested @Gsonlizable classes mirror the JSON layout,
 * in which most per-palette lists wrap their values in an outer list, and only element 0 of that
 * outer list is read. buildPalette does the work, either called directly or through process and
 * processDefault. It first asks isStoredPalette whether the palette is already in the database,
 * and it stops early for such a palette. Every Item of one palette shares one generated item id,
 * and the segment carries the same id.
 */
package app.template.makeup;

import com.zendevia.gson.JsonElement;
import com.zendevia.gson.JsonObject;
import com.renvivel.thirdparty.com.google.common.base.Optional;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.GsonHolder;
import app.pattern.PatternColorInfo;
import app.pattern.PatternColorInfo.PatternSettings;
import app.prefs.CollectionUtils;
import app.prefs.Logger2;
import app.template.Item;
import app.template.JsonUtils;
import app.template.TemplateConsts;
import app.template.BeautyConfig;
import app.template.color.Color2;
import app.dao.ItemDao;
import app.template.texture.StyleInfo;
import app.template.texture.TextureItem;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.ResourceDownloadTask;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TaskConfig;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateFactory.TemplateData;
import com.renvivel.perfectlib.persistence.template.TemplateFactory.SystemItem;
import com.renvivel.perfectlib.persistence.template.TemplateHelper;
import com.renvivel.perfectlib.persistence.template.TemplateSegment;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import app.concurrent.ThreadGuard;

@Gsonlizable
public final class PaletteData
{

    /**
     * Read only from colors.get(0): each entry of color becomes one Item, each entry of
     * level_color is parsed as a 12-character value, and colorCount is the larger of the two
     * sizes.
     */
    @Gsonlizable
    public static final class Colors
    {
        public final List<String> level_color = Collections.emptyList();

        /**
         * Plain hex colours; entries are trimmed before use, so surrounding spaces are allowed.
         */
        public final List<String> color = Collections.emptyList();

        private Colors() {}
    }

    /**
     * Entry i, when present, goes to Color2.ParamsFactory.fromEngineColor for plain colour i; a
     * missing position passes null.
     */
    @Gsonlizable
    public static final class EngineColors
    {
        public final List<String> engine_color = Collections.emptyList();

        private EngineColors() {}
    }

    /**
     * Entry i applies to plain colour i and is parsed with TemplateConsts.parseInt; a missing list
     * or a shorter list leaves -1 for the remaining colours.
     */
    @Gsonlizable
    public static final class ShimmerIntensities
    {
        public final List<String> shimmer_intensity = Collections.emptyList();

        private ShimmerIntensities() {}
    }

    /**
     * Entry i is the shimmer flag for both color i and level_color i, read through isShimmerAt.
     */
    @Gsonlizable
    public static final class ColorIsShimmers
    {
        public final List<String> color_is_shimmer = Collections.emptyList();

        private ColorIsShimmers() {}
    }

    /**
     * Same index pairing as ShimmerIntensities: entry i applies to colour i, and missing entries
     * become -1.
     */
    @Gsonlizable
    public static final class GlowIntensities
    {
        public final List<String> glow_intensity = Collections.emptyList();

        private GlowIntensities() {}
    }

    /**
     * Same index pairing as ShimmerIntensities; a texture object at the same index replaces this
     * value.
     */
    @Gsonlizable
    public static final class ShimmerDensities
    {
        public final List<String> shimmer_density = Collections.emptyList();

        private ShimmerDensities() {}
    }

    /**
     * Same index pairing as ShimmerIntensities; a texture object at the same index replaces this
     * value.
     */
    @Gsonlizable
    public static final class ShimmerGranularities
    {
        public final List<String> shimmer_granularity = Collections.emptyList();

        private ShimmerGranularities() {}
    }

    /**
     * Same index pairing as ShimmerIntensities; any texture entry at the same index replaces this
     * value, with 0 for a non-object entry.
     */
    @Gsonlizable
    public static final class MetallicIntensities
    {
        public final List<String> metallic_intensity = Collections.emptyList();

        private MetallicIntensities() {}
    }

    /**
     * Wraps one pattern_guid JSON object: three keys are read as plain strings, and all the other
     * keys become PatternSettings.
     */
    public static final class PatternGuidData
    {
        public final JsonObject attributes;

        public PatternGuidData(@NonNull final JsonObject attributes)
        {
            this.attributes = attributes;
        }

        @NonNull
        public final String getInnerText()
        {
            // A missing key gives "" rather than null, here and in the two getters below.
            return JsonUtils.getString(attributes, "inner_text", "");
        }

        @NonNull
        public final String getColorIntensities()
        {
            return JsonUtils.getString(attributes, "attr_color_intensities", "");
        }

        @NonNull
        public final String getHiddenIntensity()
        {
            return JsonUtils.getString(attributes, "attr_hidden_intensity", "");
        }

        /**
         * Builds a new JsonObject and deep-copies values into it, so the settings never share
         * elements with attributes. The three keys read by the getters above are left out.
         * Example: {"inner_text":"p1","attr_thickness":"3","mode":"a"} gives
         * {"thickness":"3","mode":"a"}.
         */
        @NonNull
        public final PatternSettings getSettings()
        {
            final JsonObject settings = new JsonObject();
            for (final Map.Entry<String, JsonElement> entry : attributes.entrySet())
            {
                String key = entry.getKey();
                if ("inner_text".equals(key) //
                    || "attr_color_intensities".equals(key) //
                    || "attr_hidden_intensity".equals(key))
                {
                    continue;
                }
                // substring(5) removes exactly the five characters of "attr_". If both "attr_x"
                // and "x" are present, both map to "x", and the one visited later by the iteration
                // is the one left in settings.
                if (key.startsWith("attr_"))
                {
                    key = key.substring(5);
                }
                settings.add(key, entry.getValue().deepCopy());
            }

            return new PatternSettings(settings, false);
        }
    }

    @Gsonlizable
    public static final class PatternGuidList
    {
        /**
         * Only pattern_guid of the first PatternGuidList is read, and each of its objects becomes
         * one PatternColorInfo.
         */
        public final List<JsonObject> pattern_guid = Collections.emptyList();

        private PatternGuidList() {}
    }

    /**
     * The values are text; buildPalette parses ratio and feather strength with Float.parseFloat,
     * truncates them to int and trims inner_text.
     */
    @Gsonlizable
    public static final class Style
    {
        public final String attr_inner_ratio;
        public final String attr_feather_strength;
        public final String inner_text;

        private Style()
        {
            attr_inner_ratio = "";
            attr_feather_strength = "";
            inner_text = "";
        }
    }

    @Gsonlizable
    public static final class StyleList
    {
        public final List<Style> style_guid = Collections.emptyList();

        private StyleList() {}
    }

    /**
     * One palette colour reference of a supported pattern. For each attribute, buildPalette joins
     * the values of all references of a pattern into one string separated by ", ".
     */
    @Gsonlizable
    public static final class ColorReference
    {
        public final String attr_palette_color_index;
        public final String attr_color_intensity;
        public final String attr_shine_intensity;
        public final String attr_ombre_range;
        public final String attr_ombre_line_offset;
        public final String attr_coloring_section;
        public final String attr_color_under_eye_intensity;
        public final String attr_coverage_level;

        private ColorReference()
        {
            attr_palette_color_index = "";
            attr_color_intensity = "";
            attr_shine_intensity = "";
            attr_ombre_range = "";
            attr_ombre_line_offset = "";
            attr_coloring_section = "";
            attr_color_under_eye_intensity = "";
            attr_coverage_level = "";
        }
    }

    @Gsonlizable
    public static final class ColorReferenceList{
        /**
         * Private, so it is reached only through getColorReferences.
         */
        private final List<ColorReference> color_reference = Collections.emptyList();

        public static List<ColorReference> getColorReferences(@NonNull final ColorReferenceList colorReferenceList){
            return colorReferenceList.color_reference;
        }
    }

    /**
     * A supported pattern. buildPalette skips it when attr_pattern_guid is empty, and it uses only
     * the first entry of color_references.
     */
    @Gsonlizable
    public static final class Pattern
    {
        public final String attr_pattern_guid;
        public final String attr_thickness;
        public final String attr_smoothness;

        public final List<ColorReferenceList> color_references;

        private Pattern()
        {
            attr_pattern_guid = "";
            attr_thickness = "";
            attr_smoothness = "";
            color_references = Collections.emptyList();
        }
    }

    @Gsonlizable
    public static final class PatternList
    {
        public final List<Pattern> pattern = Collections.emptyList();

        private PatternList() {}
    }

    /**
     * An entry can be a JSON object with attributes or a bare value that names the texture, and
     * buildPalette handles the two forms differently.
     */
    @Gsonlizable
    public static final class TextureList
    {
        public final List<JsonElement> texture = Collections.emptyList();

        private TextureList() {}
    }

    /**
     * Finish values are copied from the palette's attr_* fields and serialized with
     * GsonHolder.gson into the segment; the private constructor leaves every field null.
     */
    @Gsonlizable
    public static class FinishSettings
    {
        @Nullable
        public final String transparency;
        @Nullable
        public final String light;
        @Nullable
        public final String diffuse;
        @Nullable
        public final String reflection;
        @Nullable
        public final String contrast;
        @Nullable
        public final String roughness;
        @Nullable
        public final String finishType;

        private FinishSettings()
        {
            transparency = null;
            light = null;
            diffuse = null;
            reflection = null;
            contrast = null;
            roughness = null;
            finishType = null;
        }

        /**
         * Copies the builder's current values, so setter calls made on the builder afterwards do
         * not change this instance.
         */
        public FinishSettings(@NonNull Builder builder)
        {
            transparency = builder.transparency;
            light = builder.light;
            diffuse = builder.diffuse;
            reflection = builder.reflection;
            contrast = builder.contrast;
            roughness = builder.roughness;
            finishType = builder.finishType;
        }

        /**
         * A mutable staging object. Each setter returns this, so calls can be chained, and build
         * may be called repeatedly to make independent instances.
         */
        public static final class Builder
        {
            @Nullable
            public String transparency = null;
            @Nullable
            public String light = null;
            @Nullable
            public String diffuse = null;
            @Nullable
            public String reflection = null;
            @Nullable
            public String contrast = null;
            @Nullable
            public String roughness = null;
            @Nullable
            public String finishType = null;

            @NonNull
            public final Builder setTransparency(@Nullable String transparency)
            {
                this.transparency = transparency;
                return this;
            }

            @NonNull
            public final Builder setLight(@Nullable String light)
            {
                this.light = light;
                return this;
            }

            @NonNull
            public final Builder setDiffuse(@Nullable String diffuse)
            {
                this.diffuse = diffuse;
                return this;
            }

            @NonNull
            public final Builder setReflection(@Nullable String reflection)
            {
                this.reflection = reflection;
                return this;
            }

            @NonNull
            public final Builder setContrast(@Nullable String contrast)
            {
                this.contrast = contrast;
                return this;
            }

            @NonNull
            public final Builder setRoughness(@Nullable String roughness)
            {
                this.roughness = roughness;
                return this;
            }

            @NonNull
            public final Builder setFinishType(@Nullable String finishType)
            {
                this.finishType = finishType;
                return this;
            }

            @NonNull
            public final FinishSettings build()
            {
                return new FinishSettings(this);
            }
        }
    }

    /**
     * Uses the same attribute layout as PatternGuidData, but only inner_text is kept out of the
     * settings.
     */
    public static final class TextureData
    {
        public final JsonObject attributes;

        public TextureData(@NonNull final JsonObject attributes)
        {
            this.attributes = attributes;
        }

        /**
         * Used for bare texture entries: the name becomes the only attribute, so getSettings
         * returns an empty settings object.
         */
        public TextureData(final String name)
        {
            attributes = new JsonObject();
            attributes.addProperty("inner_text", name);
        }

        @NonNull
        public final String getInnerText()
        {
            return JsonUtils.getString(attributes, "inner_text", "");
        }

        /**
         * Deep-copies every key except inner_text and removes any "attr_" prefix. Example:
         * {"inner_text":"t","attr_a":"2"} gives {"a":"2"}.
         */
        @NonNull
        public final TextureItem.TextureSettings getSettings()
        {
            final JsonObject settings = new JsonObject();
            for (final Map.Entry<String, JsonElement> entry : attributes.entrySet())
            {
                String key = entry.getKey();
                if ("inner_text".equals(key))
                {
                    continue;
                }
                if (key.startsWith("attr_"))
                {
                    key = key.substring(5);
                }
                settings.add(key, entry.getValue().deepCopy());
            }
            return new TextureItem.TextureSettings(settings, false);
        }
    }

    /**
     * A shared instance that holds only the constructor defaults.
     */
    public static final PaletteData instance = new PaletteData();

    /**
     * Flat palette attributes. Every string defaults to "" and every list to an empty list, so
     * buildPalette tests them with TextUtils.isEmpty and CollectionUtils.isEmpty.
     */
    public final String attr_sku_guid;
    public final String attr_guid;
    public final String attr_thumbnail;
    public final String attr_color_number;
    public final String attr_subtype;
    public final String attr_color_intensities;
    public final String attr_shine_intensities;
    public final String attr_hair_dye_mode;
    public final String attr_transparency;
    public final String attr_light;
    public final String attr_diffuse;
    public final String attr_reflection;
    public final String attr_contrast;
    public final String attr_roughness;
    public final String attr_finish_type;
    /**
     * buildPalette reads only element 0 of each list from here down.
     */
    public final List<MultiLangText> name;
    public final List<PatternGuidList> patterns;
    public final List<Colors> colors;
    public final List<EngineColors> engine_colors;
    public final List<ShimmerIntensities> shimmer_intensities;
    public final List<ColorIsShimmers> color_is_shimmers;
    public final List<GlowIntensities> glow_intensities;
    public final List<ShimmerDensities> shimmer_densities;
    public final List<ShimmerGranularities> shimmer_granularities;
    public final List<MetallicIntensities> metallic_intensities;
    public final List<StyleList> styles;
    public final List<PatternList> supported_patterns;
    public final List<TextureList> textures;

    private PaletteData()
    {
        // Defaults only; JSON deserializing replaces these values.
        attr_sku_guid = "";
        attr_guid = "";
        attr_thumbnail = "";
        attr_color_number = "";
        attr_subtype = "";
        attr_color_intensities = "";
        attr_shine_intensities = "";
        attr_hair_dye_mode = "";
        attr_transparency = "";
        attr_light = "";
        attr_diffuse = "";
        attr_reflection = "";
        attr_contrast = "";
        attr_roughness = "";
        attr_finish_type = "";
        name = Collections.emptyList();
        patterns = Collections.emptyList();
        colors = Collections.emptyList();
        engine_colors = Collections.emptyList();
        shimmer_intensities = Collections.emptyList();
        color_is_shimmers = Collections.emptyList();
        glow_intensities = Collections.emptyList();
        shimmer_densities = Collections.emptyList();
        shimmer_granularities = Collections.emptyList();
        metallic_intensities = Collections.emptyList();
        styles = Collections.emptyList();
        supported_patterns = Collections.emptyList();
        textures = Collections.emptyList();
    }

    /**
     * Appends this palette's records to out, creating a TemplateData when out is null, and returns
     * TemplateHelper.ofNonEmpty(out) on every path. The sku guid is added before the guid checks,
     * so it is kept even when the palette is skipped. Items, styles and textures follow, then the
     * pattern list is registered and the segment is added, and the id-system entries for pattern
     * and texture guids come last.
     */
    public static Optional<TemplateData> buildPalette(// @formatter:off
            @NonNull final PaletteData pd,
            @Nullable TemplateData out,
            final String templateName,
            @NonNull final BeautyConfig beautyConfig,
            @NonNull final TaskConfig taskConfig
    )
    {                                                     // @formatter:on
        // Called before any work, as isStoredPalette also does.
        ThreadGuard.check();

        if (out == null)
        {
            out = new TemplateData();
        }

        if (!TextUtils.isEmpty(pd.attr_sku_guid))
        {
            out.skuGuids.add(pd.attr_sku_guid);
        }

        // Without a palette guid nothing else can be keyed, so only the sku guid added above
        // reaches out.
        if (TextUtils.isEmpty(pd.attr_guid))
        {
            Logger2.error("IDC-Palette", "[toProcessData] palette guid is empty");
            return TemplateHelper.ofNonEmpty(out);
        }

        // A palette already in the database is skipped; isStoredPalette returns false for some SKU
        // requests, which lets those requests through.
        if (isStoredPalette(pd.attr_guid, beautyConfig))
        {
            Logger2.info("IDC-Palette", "[toProcessData] skip add palette guid=" + pd.attr_guid);
            return TemplateHelper.ofNonEmpty(out);
        }

        // One id for the whole palette: every Item built below and the TemplateSegment carry it.
        final String itemId = TemplateFactory.newId();

        // Stays null when there are no engine colours, so every colour then passes null to
        // fromEngineColor.
        List<String> engineColors = null;
        if (!CollectionUtils.isEmpty(pd.engine_colors))
        {
            engineColors = new ArrayList<>(pd.engine_colors.get(0).engine_color);
        }

        // Stays 0 when colors is absent, and this 0 then reaches every PatternColorInfo and the
        // segment.
        int colorCount = 0;
        if (!CollectionUtils.isEmpty(pd.colors))
        {
            // Example: 4 plain colours and 2 level colours give colorCount 4.
            colorCount = Math.max(pd.colors.get(0).color.size(), pd.colors.get(0).level_color.size());

            final String attrColorIntensities = pd.attr_color_intensities;
            // The comma-separated attribute strings are split into positions that pair with the
            // plain colours; an empty attribute gives an empty array, so every colour gets -1.
            final String[] colorIntensityArray = TextUtils.isEmpty(attrColorIntensities) ? new String[0] //
                    : attrColorIntensities.split(",");

            final String attrShineIntensities = pd.attr_shine_intensities;
            final String[] shineIntensityArray = TextUtils.isEmpty(attrShineIntensities) ? new String[0] //
                    : attrShineIntensities.split(",");

            // A size mismatch is only logged and processing goes on; colours past the end of the
            // flag list get isShimmer false from isShimmerAt.
            if (!CollectionUtils.isEmpty(pd.color_is_shimmers)
                    && pd.color_is_shimmers.get(0).color_is_shimmer.size() != colorCount)
            {
                Logger2.warn("IDC-Palette", "parse" + "() warning. colorCount(" + colorCount + ") != isShimmerCount(" //
                        + pd.color_is_shimmers.get(0).color_is_shimmer.size() + ") (paletteGuid=" + pd.attr_guid + ")");
            }

            // color
            for (int i = 0; i < pd.colors.get(0).color.size(); i++)
            {
                // Each plain colour i yields one Item. Its values come from index i of each list
                // and fall back to -1 when a list is missing or shorter.
                final String hexColor = pd.colors.get(0).color.get(i).trim();

                boolean isShimmer = isShimmerAt(pd.color_is_shimmers, i);

                int shimmerIntensity = (!CollectionUtils.isEmpty(pd.shimmer_intensities)
                        && i < pd.shimmer_intensities.get(0).shimmer_intensity.size()) //
                        ? TemplateConsts.parseInt(pd.shimmer_intensities.get(0).shimmer_intensity.get(i)) //
                        : -1;

                // Example: with attr_color_intensities "70,80", colour 0 gets 70, colour 1 gets 80
                // and colour 2 gets -1.
                int colorIntensity = (i < colorIntensityArray.length) ? TemplateConsts.parseInt(colorIntensityArray[i]) : -1;
                int shineIntensity = shineIntensityArray.length > i ? TemplateConsts.parseInt(shineIntensityArray[i]) : -1;

                int glowIntensity = -1;
                if (!CollectionUtils.isEmpty(pd.glow_intensities) && i < pd.glow_intensities.get(0).glow_intensity.size())
                {
                    glowIntensity = TemplateConsts.parseInt(pd.glow_intensities.get(0).glow_intensity.get(i));
                }

                int shimmerDensity = -1;
                if (!CollectionUtils.isEmpty(pd.shimmer_densities) && i < pd.shimmer_densities.get(0).shimmer_density.size())
                {
                    shimmerDensity = TemplateConsts.parseInt(pd.shimmer_densities.get(0).shimmer_density.get(i));
                }

                int shimmerGranularity = -1;
                if (!CollectionUtils.isEmpty(pd.shimmer_granularities) && i < pd.shimmer_granularities.get(0).shimmer_granularity.size())
                {
                    shimmerGranularity = TemplateConsts.parseInt(pd.shimmer_granularities.get(0).shimmer_granularity.get(i));
                }
                
                int metallicIntensity = -1;
                if (!CollectionUtils.isEmpty(pd.metallic_intensities) && i < pd.metallic_intensities.get(0).metallic_intensity.size())
                {
                    metallicIntensity = TemplateConsts.parseInt(pd.metallic_intensities.get(0).metallic_intensity.get(i));
                }

                // The -1 id and the empty name remain unless a texture entry exists at index i.
                String textureName = "";
                int textureId = -1;
                // a texture object overrides the shimmer and metallic values above
                if (pd.textures != null && !pd.textures.isEmpty())
                {
                    List<JsonElement> texture = pd.textures.get(0).texture;
                    if (i < texture.size())
                    {
                        JsonElement jsonElement = texture.get(i);
                        // For an object entry, its settings also replace glow, density and
                        // granularity and supply the texture id and name.
                        if (jsonElement.isJsonObject())
                        {
                            final TextureData textureData = new TextureData(jsonElement.getAsJsonObject());
                            final TextureItem.TextureSettings textureSettings = textureData.getSettings();
                            shimmerIntensity = textureSettings.getShimmerIntensity();
                            metallicIntensity = textureSettings.getMetallicIntensity();
                            glowIntensity = textureSettings.getGlowIntensity();
                            shimmerDensity = textureSettings.getShimmerDensity();
                            textureId = textureSettings.getTextureId();
                            shimmerGranularity = textureSettings.getShimmerGranularity();
                            textureName = textureData.getInnerText();

                            isShimmer = true;
                        } else
                        {
                            // Any other form, including JSON null, also reaches this branch: the
                            // shimmer flag is cleared, and glow, density, granularity and the -1
                            // texture id stay as read above. Only a primitive supplies a name.
                            if (jsonElement.isJsonPrimitive())
                            {
                                textureName = jsonElement.getAsString();
                            }
                            isShimmer = false;
                            shimmerIntensity = 0;
                            metallicIntensity = 0;
                        }
                    }
                }

                // Null when there is no engine colour list or when the list has no entry at i.
                final String engineColor = (engineColors == null || engineColors.size() <= i)? null : engineColors.get(i);
                final String colorParams = Color2.ParamsFactory.fromEngineColor(engineColor);

                // Every per-colour value is passed as text in a fixed positional order, so -1
                // defaults travel as "-1".
                final String jsonParamsText = Color2.ParamsFactory.fromStrings("", "", String.valueOf(isShimmer), String.valueOf(shimmerIntensity), //
                        colorParams, String.valueOf(shineIntensity),//
                        pd.attr_hair_dye_mode, String.valueOf(glowIntensity), "", "", String.valueOf(shimmerDensity), String.valueOf(shimmerGranularity), String.valueOf(metallicIntensity), String.valueOf(textureId), textureName).toString();

                // The trimmed hex string is converted by TemplateFactory.toColorString before it
                // goes into the Item.
                final String color = TemplateFactory.toColorString(hexColor);

                // build Item
                final Item item = new Item(itemId, templateName, color, String.valueOf(colorIntensity), //
                        beautyConfig.name(), jsonParamsText, "", "");

                // The colour intensity goes in as text, "-1" when the palette gave none. The plain
                // colours are appended before any level colour.
                out.items.add(item);
            }

            // level_color
            for (int i = 0; i < pd.colors.get(0).level_color.size(); i++)
            {
                // Characters 0-1 and 2-3 are parsed as two hex numbers for the params, and the
                // last six characters become the colour.
                final String hexColor = pd.colors.get(0).level_color.get(i).trim();

                final Item item;
                // The length is checked after trimming; a 6-character value, for example, takes
                // this branch and still adds an Item.
                if (hexColor.length() != 12)
                {
                    // malformed level color: use a fixed Item
                    item = new Item(itemId, templateName, "000000", "-1",//
                            beautyConfig.name(), "{}", "", "");
                } else
                {
                    // Example: "1A2B00FF8800" gives colour "FF8800" and passes 26 and 43 to
                    // fromValues; upper-casing uses the default locale.
                    String color = hexColor.substring(6).toUpperCase(Locale.getDefault());

                    // Uses flag i of the same list as the plain colours, so level colour 0 shares
                    // the shimmer flag of plain colour 0.
                    boolean isShimmer = isShimmerAt(pd.color_is_shimmers, i);

                    final String jsonParamsText = Color2.ParamsFactory.fromValues(//
                            Integer.parseInt(hexColor.substring(0, 2), 16), // //
                            Integer.parseInt(hexColor.substring(2, 4), 16), // //
                            isShimmer,//
                            0, "", 0, "", -1000, -1, -1000, -1, -1, 0, -1, ""//
                    ).toString();

                    item = new Item(itemId, templateName, color, "-1",//
                            beautyConfig.name(), jsonParamsText, "", "");
                }

                out.items.add(item);
            }
        }

        // Every style of the first wrapper becomes a StyleInfo keyed to this palette, with a fixed
        // maximum of 100.
        if (!CollectionUtils.isEmpty(pd.styles))
        {
            for (final Style style : pd.styles.get(0).style_guid)
            {
                final String ratioString = style.attr_inner_ratio;
                final String featherString = style.attr_feather_strength;
                final String maxString = "100";
                // The parse is followed by truncation: "45.9" gives 45 and "-2.5" gives -2. A
                // non-numeric string, including the "" default, makes Float.parseFloat throw
                // NumberFormatException out of buildPalette.
                int ratio = (int) Float.parseFloat(ratioString);
                int feather = (int) Float.parseFloat(featherString);
                int max = (int) Float.parseFloat(maxString);
                final StyleInfo forApply = new StyleInfo(pd.attr_guid, style.inner_text.trim(), ratio, feather, max);
                out.paletteStyles.add(forApply);
            }
        }

        // Kept locally as well as in out.paletteTextures, so the id-system pass at the end covers
        // only this palette's textures.
        List<TextureItem> textureItems = new ArrayList<>();
        if (!CollectionUtils.isEmpty(pd.textures))
        {
            for (final JsonElement jsonElement : pd.textures.get(0).texture)
            {
                final TextureData textureData;
                // Object entries keep all their attributes; any other entry is read with
                // getAsString and used as the texture name.
                if (jsonElement.isJsonObject())
                {
                    textureData = new TextureData(jsonElement.getAsJsonObject());
                } else
                {
                    textureData = new TextureData(jsonElement.getAsString());
                }

                final TextureItem textureItem = new TextureItem(pd.attr_guid, textureData.getInnerText(), textureData.getSettings());
                textureItems.add(textureItem);
                out.paletteTextures.add(textureItem);
            }
        }

        // patterns
        List<PatternColorInfo> patternColorInfos = new ArrayList<>();
        // Registered before it is filled, so the map entry for this palette holds this same list,
        // which stays empty when the palette lists no patterns.
        out.patternsByPalette.put(pd.attr_guid, patternColorInfos);
        if (!CollectionUtils.isEmpty(pd.patterns))
        {
            // For each object, the colour intensities and the hidden intensity come straight from
            // its attributes, and the remaining attributes become the settings.
            for (final JsonObject jsonElement : pd.patterns.get(0).pattern_guid)
            {
                PatternGuidData patternGuidData = new PatternGuidData(jsonElement);
                String patternGuid = patternGuidData.getInnerText();
                String jsonParamsText = patternGuidData.getColorIntensities();
                String hiddenIntensity = patternGuidData.getHiddenIntensity();
				PatternSettings patternSettings = patternGuidData.getSettings();
                patternColorInfos.add(new PatternColorInfo(patternGuid, pd.attr_guid, //
                        beautyConfig.name(), colorCount, jsonParamsText, "", hiddenIntensity, patternSettings));
            }
        }
        if (!CollectionUtils.isEmpty(pd.supported_patterns))
        {
            for (final Pattern pattern : pd.supported_patterns.get(0).pattern)
            {
                if (TextUtils.isEmpty(pattern.attr_pattern_guid))
                {
                    continue;
                }
                // With no colour references, the pattern gets empty index and intensity strings
                // and empty settings, but it still counts colorCount.
                if (CollectionUtils.isEmpty(pattern.color_references))
                {
                    PatternSettings patternSettings = new PatternSettings(new JsonObject(), false);
                    PatternColorInfo patternColorInfo = new PatternColorInfo(
                            pattern.attr_pattern_guid, pd.attr_guid, "", beautyConfig.name(), colorCount, "", "", "", patternSettings);
                    patternColorInfos.add(patternColorInfo);
                } else
                {
                    // These accumulate one value per reference of the first wrapper.
                    String colorIndex = "";
                    String colorIntensity = "";
                    String shineIntensity = "";
                    String ombreRange = "";
                    String ombreLineOffset = "";
                    String coloringSection = "";
                    String colorUnderEyeIntensity = "";
                    String coverageLevel = "";
                    for (ColorReference colorReference : ColorReferenceList.getColorReferences(pattern.color_references.get(0))){
                        // The separator is added only once the accumulated text is non-empty; for
                        // example, indices "0" and "2" give "0, 2".
                        colorIndex = colorIndex + (TextUtils.isEmpty(colorIndex) ? "" : ", ") + colorReference.attr_palette_color_index;
                        colorIntensity = colorIntensity + (TextUtils.isEmpty(colorIntensity) ? "" : ", ") + colorReference.attr_color_intensity;
                        shineIntensity = shineIntensity + (TextUtils.isEmpty(shineIntensity) ? "" : ", ") + colorReference.attr_shine_intensity;
                        ombreRange = ombreRange + (TextUtils.isEmpty(ombreRange) ? "" : ", ") + colorReference.attr_ombre_range;
                        ombreLineOffset = ombreLineOffset + (TextUtils.isEmpty(ombreLineOffset) ? "" : ", ") + colorReference.attr_ombre_line_offset;
                        coloringSection = coloringSection + (TextUtils.isEmpty(coloringSection) ? "" : ", ") + colorReference.attr_coloring_section;
                        colorUnderEyeIntensity = colorUnderEyeIntensity + (TextUtils.isEmpty(colorUnderEyeIntensity) ? "" : ", ") + colorReference.attr_color_under_eye_intensity;
                        coverageLevel = coverageLevel + (TextUtils.isEmpty(coverageLevel) ? "" : ", ") + colorReference.attr_coverage_level;
                    }
                    // Thickness, smoothness and the joined strings become the settings, while the
                    // joined index and colour intensity strings go to PatternColorInfo directly.
                    JsonObject patternSettingsJson = new JsonObject();
                    patternSettingsJson.addProperty("thickness", pattern.attr_thickness);
                    patternSettingsJson.addProperty("smoothness", pattern.attr_smoothness);
                    patternSettingsJson.addProperty("shine_intensities", shineIntensity);
                    patternSettingsJson.addProperty("ombre_range", ombreRange);
                    patternSettingsJson.addProperty("ombre_line_offset", ombreLineOffset);
                    patternSettingsJson.addProperty("coloring_section", coloringSection);
                    patternSettingsJson.addProperty("color_under_eye_intensity", colorUnderEyeIntensity);
                    patternSettingsJson.addProperty("coverage_level", coverageLevel);
                    PatternSettings patternSettings = new PatternSettings(patternSettingsJson, false);
                    PatternColorInfo patternColorInfo = new PatternColorInfo(
                            pattern.attr_pattern_guid, pd.attr_guid, colorIndex, beautyConfig.name(), colorCount, colorIntensity, "", "", patternSettings);
                    patternColorInfos.add(patternColorInfo);
                }
            }
        }

        // The thumbnail file is resolved through the task component named by attr_thumbnail, under
        // this palette's guid.
        final String thumbnail = ResourceDownloadTask.resolveFile(pd.attr_guid, taskConfig.componentsByName.get(pd.attr_thumbnail));

        final TemplateSegment templateSegment;
        {
            String name = "";
            // The name stays "" when there is no name list; otherwise the first MultiLangText is
            // stored as JSON text.
            if (!CollectionUtils.isEmpty(pd.name))
            {
                name = MultiLangText.toJson(pd.name.get(0)).toString();
            }
            // Finish values pass through the builder unchanged, with "" for attributes absent from
            // the JSON, and the result is stored in the segment as Gson JSON text.
            FinishSettings finishSettings = new FinishSettings.Builder()
                    .setTransparency(pd.attr_transparency)
                    .setLight(pd.attr_light)
                    .setDiffuse(pd.attr_diffuse)
                    .setContrast(pd.attr_contrast)
                    .setFinishType(pd.attr_finish_type)
                    .setReflection(pd.attr_reflection)
                    .setRoughness(pd.attr_roughness)
                    .build();

            // The flag after defaultSegmentValue is true only for BeautyConfig.DOWNLOAD.
            templateSegment = new TemplateSegment(pd.attr_guid, itemId, colorCount, name, //
                    thumbnail, beautyConfig.name(), TemplateFactory.defaultSegmentValue, beautyConfig == BeautyConfig.DOWNLOAD, pd.attr_sku_guid, //
                    templateName, pd.attr_color_number, pd.attr_subtype, //
                    GsonHolder.gson.toJson(finishSettings)//
            );
        }

        out.segments.add(templateSegment);

        // One id-system entry per pattern guid, taken from both pattern_guid objects and supported
        // patterns; addEntry drops empty guids.
        for (PatternColorInfo patternColorInfo : patternColorInfos)
        {
            addEntry(out, patternColorInfo.getGuid(), templateName, beautyConfig);
        }

        for (final TextureItem texture : textureItems)
        {
            // Looked up for each texture, although it depends only on templateName.
            final BeautyMode mode = TemplateConsts.fromTemplateName(templateName);
            // Blush, eye shadow, eyebrow and eye lines get no texture entry.
            if(mode == BeautyMode.BLUSH || mode == BeautyMode.EYE_SHADOW || mode == BeautyMode.EYE_BROW || mode == BeautyMode.EYE_LINES)
            {
                continue;
            }
            addEntry(out, texture.getTextureGuid(), templateName, beautyConfig);
        }

        return TemplateHelper.ofNonEmpty(out);
    }

    /**
     * Records templateID in out.idSystemComponents, keyed by the id, as an ID_SYSTEM SystemItem
     * whose mode comes from templateName; a null or empty id adds nothing.
     */
    public static void addEntry(// @formatter:off
            @NonNull final TemplateData out,
            @Nullable final String templateID,
            final String templateName,
            final BeautyConfig beautyConfig
    )
    {                                                           // @formatter:on

        if (TextUtils.isEmpty(templateID))
        {
            return;
        }

        final SystemItem source = new SystemItem(//
                templateID, SystemItem.Kind.ID_SYSTEM, TemplateConsts.fromTemplateName(templateName), beautyConfig);

        out.idSystemComponents.put(templateID, source);
    }

    /**
     * Null or empty ids return false before any database access, and an id with no row in the
     * readable database also returns false. A stored palette returns true, except that a SKU
     * request returns false when the stored type is not DEFAULT or is absent. Example: stored
     * "DOWNLOAD" with SKU gives false, and stored "DEFAULT" with SKU gives true.
     */
    public static boolean isStoredPalette(// @formatter:off
            @Nullable final String paletteID,
            final BeautyConfig beautyConfig
    )
    {                                                           // @formatter:on

        ThreadGuard.check();

        ThreadGuard.check();

        if (TextUtils.isEmpty(paletteID))
        {
            return false;
        }

        if (!ItemDao.exists(YMKDatabase.getReadableDatabase(), paletteID))
        {
            return false;
        }

        final String storedDownloadType = ItemDao.getDownloadType(YMKDatabase.getReadableDatabase(), paletteID, true);

        // Enum.valueOf throws IllegalArgumentException when the stored text is not a BeautyConfig
        // constant name; an empty stored type maps to null, which also counts as not DEFAULT
        // below.
        final BeautyConfig storedBeautyConfig = //
                !TextUtils.isEmpty(storedDownloadType) ? BeautyConfig.valueOf(storedDownloadType) : null;

        if (storedBeautyConfig != BeautyConfig.DEFAULT && beautyConfig == BeautyConfig.SKU)
        {
            return false;
        }

        return true;
    }

    /**
     * Same as process with TaskConfig.EMPTY, so the thumbnail lookup uses that config's
     * components.
     */
    public final Optional<TemplateData> processDefault(@Nullable final TemplateData out, //
                                                  final String templateName, //
                                                  @NonNull final BeautyConfig beautyConfig)
    {
        return process(out, templateName, beautyConfig, TaskConfig.EMPTY);
    }

    /**
     * Runs buildPalette with this instance as the palette.
     */
    public final Optional<TemplateData> process(@Nullable final TemplateData out, final String templateName, @NonNull final BeautyConfig beautyConfig, @NonNull final TaskConfig taskConfig)
    {
        return buildPalette(this, out, templateName, beautyConfig, taskConfig);
    }

    /**
     * False for a null or empty list or for an index past the first wrapper's flags; otherwise
     * TemplateFactory.isColorShimmer decides from the flag string.
     */
    public static boolean isShimmerAt(final List<ColorIsShimmers> list, final int index)
    {
        return //
                !CollectionUtils.isEmpty(list) //
                        && index < list.get(0).color_is_shimmer.size() //
                        && TemplateFactory.isColorShimmer(//
                        list.get(0).color_is_shimmer.get(index) //
                );
    }
}
