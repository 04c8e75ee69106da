/*
 * Maps each SkuInfo to the palette produced by VtoPattern.PaletteMajorPattern.toPalette, so one
 * instance converts every emitted SkuInfo against the same pattern bound at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuInfoPatternMapper implements Function
{
    public final VtoPattern.PaletteMajorPattern pattern;

    public SkuInfoPatternMapper(VtoPattern.PaletteMajorPattern pattern)
    {
        this.pattern = pattern;
    }

    public static Function create(VtoPattern.PaletteMajorPattern pattern)
    {
        return new SkuInfoPatternMapper(pattern);
    }

    @Override
    public Object apply(Object obj) throws Exception
    {
        return VtoPattern.PaletteMajorPattern.toPalette(this.pattern, (SkuInfo) obj);
    }
}
