/*
 * Adapts the init future's outcome to the init callback: both paths pass the collector's errors
 * along with either the functionality set or the throwable.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;

import java.util.Set;

/**
 * Reports the outcome of an init attempt to the caller's callback, with the errors the init
 * steps collected on the way.
 */
public final class InitCallbackSubscriber implements FutureCallback<Set<Functionality>> {

    public final PerfectLib.InitErrorCollector collector;

    public InitCallbackSubscriber(PerfectLib.InitErrorCollector collector) {
        this.collector = collector;
    }

    @Override
    public void onSuccess(Set<Functionality> functionalities) {
        // collector.errors is passed as it stands when the future completes, so errors the steps
        // recorded before that point are included.
        collector.callback.onInitialized(functionalities, collector.errors);
    }

    @Override
    public void onFailure(Throwable t) {
        collector.callback.onFailure(t, collector.errors);
    }
}
