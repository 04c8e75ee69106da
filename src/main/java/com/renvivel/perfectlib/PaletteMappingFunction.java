/*
 * Rx Function bound to one SubPalette that turns each SubItemInfo into the result of
 * VtoPalette.SubPalette.createPattern for that palette; the palette stays the same for every item
 * mapped.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PaletteMappingFunction implements Function {
    public final VtoPalette.SubPalette palette;

    public PaletteMappingFunction(final VtoPalette.SubPalette palette) {
        this.palette = palette;
    }

    public static Function create(final VtoPalette.SubPalette palette) {
        return new PaletteMappingFunction(palette);
    }

    @Override
    public final Object apply(final Object item) throws Exception {
        return VtoPalette.SubPalette.createPattern(palette, (SubItemInfo) item);
    }
}
