/*
 * Consumer tied to a VtoObject.Callback. Each emitted List is passed with it to
 * VtoPattern.PatternMajor.onPaletteSuccess, which makes this the success handler of a palette-list
 * stream.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoListAction implements Consumer {
    public final VtoObject.Callback callback;

    public VtoListAction(final VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(final VtoObject.Callback callback) {
        return new VtoListAction(callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        VtoPattern.PatternMajor.onPaletteSuccess(callback, (List) o);
    }
}
