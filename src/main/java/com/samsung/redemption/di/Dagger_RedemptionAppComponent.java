/*
 * Implements RedemptionComponent directly. The builder gathers the two modules; build requires an
 * ApplicationModule, creates a RedemptionModule when none was given, and keeps only the
 * application's context. Each inject call fills the target's fields on the spot and nothing is
 * cached, so every injection asks the module for a new view-model factory.
 */
package com.samsung.redemption.di;

import android.content.Context;

import com.samsung.ecomm.di.ApplicationModule;
import com.samsung.redemption.RedemptionCheckEligibilityDialog;
import com.samsung.redemption.di.module.RedemptionModule;

/** The RedemptionComponent graph, in the form the Dagger compiler gives it. */
public final class Dagger_RedemptionAppComponent implements RedemptionComponent {

    private final RedemptionModule redemptionModule;
    private final Context context;

    private Dagger_RedemptionAppComponent(RedemptionModule redemptionModule, Context context) {
        this.redemptionModule = redemptionModule;
        this.context = context;
    }

    public static RedemptionComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(RedemptionCheckEligibilityDialog dialog) {
        // RedemptionModule.viewModelFactory builds a whole shop component from the context each
        // time it is called.
        dialog.viewModelFactory = redemptionModule.viewModelFactory(context);
        dialog.mediator = redemptionModule.screenMediator();
    }

    @Override
    public void inject(com.samsung.redemption.PromoOfferFragment fragment) {
        // Each provider is a lambda or method reference that runs inside injectMembers. The cart
        // provider is therefore read from ECommApp's app component at injection time, not when the
        // component is built.
        new com.samsung.redemption.PromoOfferFragment_MembersInjector(() -> redemptionModule.viewModelFactory(context),
                () -> com.samsung.ecomm.ECommApp.getAppComponent().getCartProvider(),
                com.sec.android.milksdk.core.Mediators.AuthManager::getInstance,
                com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper::getInstance).injectMembers(fragment);
    }

    private static final class Builder implements RedemptionComponent.Builder {
        private RedemptionModule redemptionModule;
        private ApplicationModule applicationModule;

        @Override
        public Builder redemptionModule(RedemptionModule module) {
            this.redemptionModule = module;
            return this;
        }

        @Override
        public Builder applicationModule(ApplicationModule module) {
            this.applicationModule = module;
            return this;
        }

        @Override
        public RedemptionComponent build() {
            // The ApplicationModule check comes first, and the message names that module's class.
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (redemptionModule == null) {
                redemptionModule = new RedemptionModule();
            }
            // Only the context is taken from the ApplicationModule; the module itself is not kept.
            return new Dagger_RedemptionAppComponent(redemptionModule, applicationModule.getContext());
        }
    }
}
