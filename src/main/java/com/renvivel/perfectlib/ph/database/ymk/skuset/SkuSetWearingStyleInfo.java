/*
 * JSON-mapped wearing style of a SKU set, filled by the wearing-style DAOs from a row's metadata
 * plus the injected skuSetGuid and wearingStyleGuid. Annotated fields take snake_case keys, and
 * the others use their field names. Two nested lists carry the palette references and the pattern
 * placements, and the shimmer color is kept as a string that is parsed only on request.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;

import com.zendevia.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
@SuppressWarnings("unused")
public final class SkuSetWearingStyleInfo
{
    public final String skuSetGuid;
    public final String wearingStyleGuid;
    @SerializedName("style_guid")
    public final String styleGuid;
    public final String thumbnail;
    @SerializedName("inner_ratio")
    public final int innerRatio;
    @SerializedName("feather_strength")
    public final int featherStrength;
    public final int gloss;
    public final int transparency;
    @SerializedName("shimmer_intensity")
    public final int shimmerIntensity;
    @SerializedName("shimmer_density")
    public final int shimmerDensity;
    @SerializedName("shimmer_granularity")
    public final int shimmerGranularity;
    public final int fullness;
    public final int wrinkless;
    @SerializedName("color_references")
    public final List<SkuSetPaletteInfo> colorReferences;
    /**
     * The JSON key is singular, "pattern", though the field holds a list.
     */
    @SerializedName("pattern")
    public final List<SkuSetPatternInfo> patterns;

    /**
     * One entry of color_references: the SKU, item and pattern it belongs to plus a palette color
     * index and intensity.
     */
    @Gsonlizable
    public static final class SkuSetPaletteInfo
    {
        @SerializedName("sku_guid")
        public final String skuGuid;
        @SerializedName("item_guid")
        public final String itemGuid;
        @SerializedName("pattern_guid")
        public final String patternGuid;
        @SerializedName("palette_guid")
        public final String paletteGuid;
        @SerializedName("palette_color_index")
        public final int paletteColorIndex;
        @SerializedName("color_intensity")
        public final int colorIntensity;

        /**
         * Empty strings and zeros as defaults, so a fresh instance holds no nulls.
         */
        public SkuSetPaletteInfo()
        {
            skuGuid = "";
            itemGuid = "";
            patternGuid = "";
            paletteGuid = "";
            paletteColorIndex = 0;
            colorIntensity = 0;
        }
    }

    /**
     * One entry of the pattern list: the owning SKU, item and pattern, a position string and three
     * float distance ratios.
     */
    @Gsonlizable
    public static final class SkuSetPatternInfo
    {
        @SerializedName("sku_guid")
        public final String skuGuid;
        @SerializedName("item_guid")
        public final String itemGuid;
        @SerializedName("pattern_guid")
        public final String patternGuid;

        @SerializedName("object_distance_ratio")
        public final float objectDistanceRatio;
        public final String position;

        @SerializedName("object_distance_ratio_back")
        public final float objectDistanceRatioBack;

        @SerializedName("object_distance_ratio_palm")
        public final float objectDistanceRatioPalm;

        /**
         * Empty strings and zero ratios as defaults.
         */
        public SkuSetPatternInfo()
        {
            skuGuid = "";
            itemGuid = "";
            patternGuid = "";

            objectDistanceRatio = 0;
            position = "";

            objectDistanceRatioBack = 0;
            objectDistanceRatioPalm = 0;
        }
    }

    /**
     * Package-private, so callers read it only through getShimmerColorValue.
     */
    @SerializedName("shimmer_color")
    final String shimmerColor;

    /**
     * Converts the stored string through TemplateFactory.parseColor on every call; nothing is
     * cached, so each call parses the string again.
     */
    public final int getShimmerColorValue()
    {
        return TemplateFactory.parseColor(shimmerColor);
    }

    /**
     * Every field gets an empty or zero default, and both lists start as immutable empty lists
     * that must not be added to.
     */
    public SkuSetWearingStyleInfo()
    {
        skuSetGuid = "";
        wearingStyleGuid = "";
        styleGuid = "";
        thumbnail = "";
        innerRatio = 0;
        featherStrength = 0;
        gloss = 0;
        transparency = 0;
        shimmerColor = "";
        shimmerIntensity = 0;
        shimmerDensity = 0;
        shimmerGranularity = 0;
        fullness = 0;
        wrinkless = 0;
        colorReferences = Collections.emptyList();
        patterns = Collections.emptyList();
    }
}
