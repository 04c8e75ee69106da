/*
 * A platform manager with no behavior of its own: it passes its simple class name to the
 * BaseManager constructor, ignores every event and signal, declares none, and reports
 * initialization as successful.
 */
package com.samsung.ecomm.components;

import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.util.List;

/**
 * The app's analytics manager, registered on the platform registry at start (ECommApp.startDeferredInit),
 * which gives it a looper of its own. It names no event of its own: the startup only creates and
 * registers it.
 */
public class AnalyticsComponent extends BaseManager {

    public AnalyticsComponent() {
        super(AnalyticsComponent.class.getSimpleName());
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        return null;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }

    @Override
    public boolean onInitialize() {
        // Reports success at once, having nothing to set up.
        return true;
    }
}
