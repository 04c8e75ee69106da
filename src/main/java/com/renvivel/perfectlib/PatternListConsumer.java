/*
 * A consumer that hands each emitted list, with the captured callback, to
 * VtoPattern.SubPalettePattern.onSubPalettePatternsLoaded. The raw VtoObject.Callback type means
 * the list's element type is not checked here.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class PatternListConsumer implements Consumer {
    public final VtoObject.Callback callback;

    public PatternListConsumer(final VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(final VtoObject.Callback callback) {
        return new PatternListConsumer(callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        VtoPattern.SubPalettePattern.onSubPalettePatternsLoaded(this.callback, (List) o);
    }
}
