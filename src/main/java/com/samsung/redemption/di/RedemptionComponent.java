/*
 * Declares the two injection targets and a Builder. The static builder() returns
 * Dagger_RedemptionAppComponent's builder, so callers never name the concrete class. An
 * ApplicationModule must be set before build; the RedemptionModule is optional.
 */
package com.samsung.redemption.di;

import com.samsung.ecomm.di.ApplicationModule;
import com.samsung.redemption.RedemptionCheckEligibilityDialog;
import com.samsung.redemption.di.module.RedemptionModule;

import dagger.Component;

/** The redemption screens' injection graph (implemented by Dagger_RedemptionAppComponent). */
@Component(modules = {RedemptionModule.class, ApplicationModule.class})
public interface RedemptionComponent {

    void inject(RedemptionCheckEligibilityDialog dialog);

    void inject(com.samsung.redemption.PromoOfferFragment fragment);

    static Builder builder() {
        return Dagger_RedemptionAppComponent.builder();
    }

    interface Builder {
        Builder redemptionModule(RedemptionModule module);

        Builder applicationModule(ApplicationModule module);

        RedemptionComponent build();
    }
}
