/*
 * Produces one progress report. It holds a double and, when the dispatcher hands it an observer,
 * calls TagHandler.reportProgressScaled50 with that value and the observer.
 */
package com.renvivel.perfectlib;

public final class DoubleValueListener implements CallbackUtils.CallbackDispatcher.ValueProducer {
    public final double value;

    public DoubleValueListener(double d) {
        this.value = d;
    }

    public static CallbackUtils.CallbackDispatcher.ValueProducer create(double d) {
        return new DoubleValueListener(d);
    }

    @Override
    public void dispatch(CallbackUtils.CallbackDispatcher.ValueObserver valueObserver) {
        // An observer that does not implement TagHandler.SyncServerCallback makes this cast throw
        // ClassCastException.
        TagHandler.reportProgressScaled50(this.value, (TagHandler.SyncServerCallback) valueObserver);
    }
}
