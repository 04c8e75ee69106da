package com.renvivel.perfectlib.ph.database.ymk.skuset;

import com.renvivel.common.gson.Gsonlizable;

import mapping.JsonField;

import java.util.Collections;
import java.util.List;

/**
 * Gson model for one supported-pattern row. Metadata supplies the snake_case fields, and the DAO
 * injects skuSetGuid and supportedPatternGuid.
 */
@Gsonlizable
@SuppressWarnings({ "unused", "FieldMayBeFinal", "CanBeFinal" })
public final class SkuSetSupportedPatternInfo
{
    public final String skuSetGuid;
    public final String supportedPatternGuid;
    public final String thumbnail;
    @JsonField("pattern_guid")
    public final String patternGuid;
    @JsonField("ombre_range")
    public final float ombreRange;
    @JsonField("ombre_line_offset")
    public final float ombreLineOffset;
    @JsonField("color_references")
    public final List<SkuSetColorInfo> colorReferences;

    // One colour reference of a supported pattern. The defaults in the constructor remain for keys
    // missing from the JSON.
    @Gsonlizable
    public static final class SkuSetColorInfo
    {
        public SkuSetColorInfo()
        {
            paletteGuid = "";
            paletteColorIndex = 0;
            colorIntensity = 0;
            shineIntensity = 0;
            shimmerIntensity = 0;
            metallicIntensity = 0;
        }

        @JsonField("palette_guid")
        public final String paletteGuid;
        @JsonField("palette_color_index")
        public final int paletteColorIndex;
        @JsonField("color_intensity")
        public final int colorIntensity;
        @JsonField("shine_intensity")
        public final int shineIntensity;
        @JsonField("shimmer_intensity")
        public final int shimmerIntensity;
        @JsonField("metallic_intensity")
        public final int metallicIntensity;
    }

    // Defaults apply to keys absent from Metadata, so lists are never null and strings start
    // empty.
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
