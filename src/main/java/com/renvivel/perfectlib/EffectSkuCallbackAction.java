/*
 * Consumer that closes over a PerfectEffect and a SkuHandler.GetListCallback. Each emitted List is
 * handed with both to SkuHandler.notifyListByEffect, so the callback learns about the list for
 * that effect. create builds one instance per effect and callback pair.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class EffectSkuCallbackAction implements Consumer {
    public final PerfectEffect effect;
    public final SkuHandler.GetListCallback callback;

    public EffectSkuCallbackAction(final PerfectEffect effect, final SkuHandler.GetListCallback callback) {
        this.effect = effect;
        this.callback = callback;
    }

    public static Consumer create(final PerfectEffect effect, final SkuHandler.GetListCallback callback) {
        return new EffectSkuCallbackAction(effect, callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        SkuHandler.notifyListByEffect(effect, callback, (List) o);
    }
}
