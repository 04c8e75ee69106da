/*
 * A Dagger Factory that delegates get to the wrapped module's provideHelper on every call, without
 * caching, and refuses a null result.
 */
package com.sec.android.milksdk.core.platform;

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory of BaseAnalyticsHelperModule.provideHelper, in the form the compiler gives it. */
public final class BaseAnalyticsHelperModule_ProvideHelperFactory implements Factory<BaseAnalyticsHelper> {
    private final BaseAnalyticsHelperModule module;

    public BaseAnalyticsHelperModule_ProvideHelperFactory(BaseAnalyticsHelperModule module) {
        this.module = module;
    }

    @Override
    public BaseAnalyticsHelper get() {
        // checkNotNullFromProvides throws NullPointerException when provideHelper returns null, so
        // injection fails at once instead of passing null on.
        return Preconditions.checkNotNullFromProvides(module.provideHelper());
    }

    /**
     * Equivalent to the constructor; the module is only stored here and is first called in get.
     */
    public static BaseAnalyticsHelperModule_ProvideHelperFactory create(BaseAnalyticsHelperModule module) {
        return new BaseAnalyticsHelperModule_ProvideHelperFactory(module);
    }
}
