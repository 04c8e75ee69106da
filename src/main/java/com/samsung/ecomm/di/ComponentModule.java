package com.samsung.ecomm.di;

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
}
