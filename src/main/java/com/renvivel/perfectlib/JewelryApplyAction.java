/*
 * Shared stateless Consumer whose accept ignores the emitted value and calls
 * JewelryVtoApplier.preloadJewelry. Any emission, whatever its content, starts the jewelry
 * preload.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class JewelryApplyAction implements Consumer {
    public static final JewelryApplyAction INSTANCE = new JewelryApplyAction();

    public JewelryApplyAction() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        JewelryVtoApplier.preloadJewelry();
    }
}
