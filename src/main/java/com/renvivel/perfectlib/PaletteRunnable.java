/*
 * Defers PatternMajorPalette.emitSinglePattern for a given palette and VtoObject callback until
 * run. Both references are captured at construction, so the call can be posted to another thread
 * or executor.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.VtoObject.Callback;
import com.renvivel.perfectlib.VtoPalette.PatternMajorPalette;

public final class PaletteRunnable implements Runnable {
    public final PatternMajorPalette palette;
    public final Callback callback;

    public PaletteRunnable(PatternMajorPalette patternMajorPalette, Callback callback) {
        this.palette = patternMajorPalette;
        this.callback = callback;
    }

    public static Runnable create(PatternMajorPalette patternMajorPalette, Callback callback) {
        return new PaletteRunnable(patternMajorPalette, callback);
    }

    @Override
    public final void run() {
        PatternMajorPalette.emitSinglePattern(this.palette, this.callback);
    }
}
