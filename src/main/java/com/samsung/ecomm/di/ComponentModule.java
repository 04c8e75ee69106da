/*
 * Dagger module providing two app-wide components, each scoped as a singleton so the component
 * hands every injection site the same StartClientComponent and the same CartMediator.
 */
package com.samsung.ecomm.di;

import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.net.startclient.StartClientComponent;
import com.sec.android.milksdk.core.platform.BaseNetworkComponent;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** Dagger module of the platform components the app registers at start. */
@Module
public class ComponentModule {

    /** The platform manager: the component that fetches the start-client configuration. */
    @Provides
    @Singleton
    BaseNetworkComponent getPlatformManager() {
        return new StartClientComponent();
    }

    /** The cart mediator, which the app also registers so that it hears the cart's events. */
    @Provides
    @Singleton
    CartMediator getCartProvider() {
        return new CartMediator();
    }
}
