/*
 * Callable that defers VtoPalette.SubPalette.loadPatternInfos for the captured sub-palette until
 * call() and returns whatever that static method returns. Each call runs it again.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PaletteCallable implements Callable {
    public final VtoPalette.SubPalette subPalette;
    public PaletteCallable(final VtoPalette.SubPalette subPalette) {
        this.subPalette = subPalette;
    }

    public static Callable create(final VtoPalette.SubPalette subPalette) {
        return new PaletteCallable(subPalette);
    }

    @Override
    public final Object call() throws Exception {
        return VtoPalette.SubPalette.loadPatternInfos(this.subPalette);
    }
}
