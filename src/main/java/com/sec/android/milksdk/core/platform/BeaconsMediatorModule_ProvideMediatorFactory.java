/*
 * Dagger Factory that returns the module's AuthLogger on each get() and fails at once if the
 * module method returns null.
 */
package com.sec.android.milksdk.core.platform;

import com.sec.android.milksdk.util.AuthLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory of BeaconsMediatorModule.provideMediator, in the form the compiler gives it. */
public final class BeaconsMediatorModule_ProvideMediatorFactory implements Factory<AuthLogger> {
    private final BeaconsMediatorModule module;

    public BeaconsMediatorModule_ProvideMediatorFactory(BeaconsMediatorModule module) {
        this.module = module;
    }

    @Override
    public AuthLogger get() {
        // checkNotNullFromProvides throws a NullPointerException when provideMediator returns
        // null, so a missing logger shows at injection time, not at first use.
        return Preconditions.checkNotNullFromProvides(module.provideMediator());
    }

    public static BeaconsMediatorModule_ProvideMediatorFactory create(BeaconsMediatorModule module) {
        return new BeaconsMediatorModule_ProvideMediatorFactory(module);
    }
}
