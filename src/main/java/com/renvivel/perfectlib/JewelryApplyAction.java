package com.renvivel.perfectlib;

/**
 * Stateless shared consumer; the emitted value is ignored and only the applied hook runs.
 */
public final class JewelryApplyAction implements RxFunctions.RxConsumer {
    public static final JewelryApplyAction INSTANCE = new JewelryApplyAction();

    public JewelryApplyAction() {
    }

    public static RxFunctions.RxConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        JewelryVtoApplier.onApplied();
    }
}
