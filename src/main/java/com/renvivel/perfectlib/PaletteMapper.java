/*
 * Maps each SubItemInfo to the result of VtoPalette.PaletteMajorPalette.createPattern, passing the
 * palette captured at construction as the first argument so that every item uses the same palette.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PaletteMapper implements Function {
    public final VtoPalette.PaletteMajorPalette palette;

    public PaletteMapper(VtoPalette.PaletteMajorPalette palette) {
        this.palette = palette;
    }

    public static Function create(VtoPalette.PaletteMajorPalette palette) {
        return new PaletteMapper(palette);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return VtoPalette.PaletteMajorPalette.createPattern(this.palette, (SubItemInfo) obj);
    }
}
