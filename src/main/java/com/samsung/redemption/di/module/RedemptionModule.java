/*
 * Supplies the redemption screens' view-model factory and mediator. Each viewModelFactory call
 * builds a new shop component from the given context and returns its factory, so no factory is
 * shared between calls. screenMediator hands back ScreenMediator.getInstance().
 */
package com.samsung.redemption.di.module;

import android.content.Context;

import com.samsung.ecomm.di.ApplicationModule;
import com.samsung.shop.di.DaggerShopComponent;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;
import com.sec.android.milksdk.core.Mediators.ScreenMediator;

import dagger.Module;
import dagger.Provides;

/**
 * The redemption screens' objects: the shop's view-model factory (RedemptionViewModel over the
 * redemption repository) and the redemption screens' mediator.
 */
@Module
public class RedemptionModule {

    @Provides
    public ViewModelFactory viewModelFactory(Context context) {
        return DaggerShopComponent.builder().applicationModule(new ApplicationModule(context)).build().viewModelFactory();
    }

    @Provides
    public ScreenMediator screenMediator() {
        return ScreenMediator.getInstance();
    }
}
