/*
 * JSON-mapped value for one supported pattern of a SKU set, built by SkuSetSupportedPatternDao
 * from a row's metadata plus the two injected ids. Annotated fields take snake_case JSON keys,
 * while skuSetGuid, supportedPatternGuid and thumbnail use their field names.
 */
package com.renvivel.perfectlib.ph.database.ymk.skuset;

import com.renvivel.common.gson.Gsonlizable;

import com.zendevia.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
@SuppressWarnings({ "unused", "FieldMayBeFinal", "CanBeFinal" })
public final class SkuSetSupportedPatternInfo
{
    public final String skuSetGuid;
    public final String supportedPatternGuid;
    public final String thumbnail;
    @SerializedName("pattern_guid")
    public final String patternGuid;
    @SerializedName("ombre_range")
    public final float ombreRange;
    @SerializedName("ombre_line_offset")
    public final float ombreLineOffset;
    @SerializedName("color_references")
    public final List<SkuSetColorInfo> colorReferences;

    // One entry of color_references, naming a palette and color index with four integer
    // intensities.
    @Gsonlizable
    public static final class SkuSetColorInfo
    {
        /**
         * Starts with an empty palette GUID and zero index and intensities.
         */
        public SkuSetColorInfo()
        {
            paletteGuid = "";
            paletteColorIndex = 0;
            colorIntensity = 0;
            shineIntensity = 0;
            shimmerIntensity = 0;
            metallicIntensity = 0;
        }

        @SerializedName("palette_guid")
        public final String paletteGuid;
        @SerializedName("palette_color_index")
        public final int paletteColorIndex;
        @SerializedName("color_intensity")
        public final int colorIntensity;
        @SerializedName("shine_intensity")
        public final int shineIntensity;
        @SerializedName("shimmer_intensity")
        public final int shimmerIntensity;
        @SerializedName("metallic_intensity")
        public final int metallicIntensity;
    }

    // Gives every field an empty or zero default; colorReferences starts as an immutable empty
    // list, so callers must not add to it.
    public SkuSetSupportedPatternInfo()
    {
        skuSetGuid = "";
        supportedPatternGuid = "";
        patternGuid = "";
        thumbnail = "";
        ombreRange = 0;
        ombreLineOffset = 0;
        colorReferences = Collections.emptyList();
    }
}
