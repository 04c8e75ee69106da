/*
 * Holds one double and, on dispatch, reports it through TagHandler.reportProgressScaled49 to the
 * given observer cast to TagHandler.SyncServerCallback. It differs from DoubleValueListener only
 * in the method it calls.
 */
package com.renvivel.perfectlib;

public final class SyncValueListener implements CallbackUtils.CallbackDispatcher.ValueProducer {
    public final double value;

    public SyncValueListener(double d) {
        this.value = d;
    }

    public static CallbackUtils.CallbackDispatcher.ValueProducer create(double d) {
        return new SyncValueListener(d);
    }

    @Override
    public void dispatch(CallbackUtils.CallbackDispatcher.ValueObserver valueObserver) {
        TagHandler.reportProgressScaled49(this.value, (TagHandler.SyncServerCallback) valueObserver);
    }
}
