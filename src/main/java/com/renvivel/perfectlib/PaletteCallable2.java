/*
 * Defers VtoPalette.PaletteMajorPalette.build on the palette captured at creation until call runs.
 * The build therefore happens only when the callable is invoked, and on the invoking thread.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PaletteCallable2 implements Callable {
    public final VtoPalette.PaletteMajorPalette source;

    public PaletteCallable2(VtoPalette.PaletteMajorPalette paletteMajorPalette) {
        this.source = paletteMajorPalette;
    }

    public static Callable create(VtoPalette.PaletteMajorPalette paletteMajorPalette) {
        return new PaletteCallable2(paletteMajorPalette);
    }

    @Override
    public Object call() throws Exception {
        return VtoPalette.PaletteMajorPalette.build(this.source);
    }
}
