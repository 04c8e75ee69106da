/*
 * Dagger member injection for an ArSceneActivity, using four providers. injectMembers first sets
 * the analytics and localization fields that BaseActivityInjector manages. It then sets the
 * activity's own mCart and mAnalytics fields.
 */
package com.samsung.ar.arStub;

import com.samsung.ecomm.commons.ui.BaseActivityInjector;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.LocalizationMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArSceneActivity_MembersInjector implements MembersInjector<ArSceneActivity> {
    private final Provider<BaseAnalyticsHelper> mAnalyticsProvider;
    private final Provider<BaseAnalyticsHelper> mBaseAnalyticsProvider;
    private final Provider<CartMediator> mCartProvider;
    private final Provider<LocalizationMediator> mLocalizationProvider;

    /**
     * The two BaseAnalyticsHelper providers share a type, so their order matters: the first feeds
     * the BaseActivityInjector analytics field and the fourth feeds mAnalytics. Swapping them
     * still compiles but sends each helper to the other field.
     */
    public ArSceneActivity_MembersInjector(Provider<BaseAnalyticsHelper> provider, Provider<LocalizationMediator> provider2, Provider<CartMediator> provider3, Provider<BaseAnalyticsHelper> provider4) {
        this.mBaseAnalyticsProvider = provider;
        this.mLocalizationProvider = provider2;
        this.mCartProvider = provider3;
        this.mAnalyticsProvider = provider4;
    }

    public static MembersInjector<ArSceneActivity> create(Provider<BaseAnalyticsHelper> provider, Provider<LocalizationMediator> provider2, Provider<CartMediator> provider3, Provider<BaseAnalyticsHelper> provider4) {
        return new ArSceneActivity_MembersInjector(provider, provider2, provider3, provider4);
    }

    /**
     * Each provider's get() is called once per injection, in a fixed order: first the
     * BaseActivityInjector fields, then this activity's own fields.
     */
    public void injectMembers(ArSceneActivity arSceneActivity) {
        BaseActivityInjector.injectAnalytics(arSceneActivity, (BaseAnalyticsHelper) this.mBaseAnalyticsProvider.get());
        BaseActivityInjector.injectLocalization(arSceneActivity, (LocalizationMediator) this.mLocalizationProvider.get());
        injectMCart(arSceneActivity, (CartMediator) this.mCartProvider.get());
        injectMAnalytics(arSceneActivity, (BaseAnalyticsHelper) this.mAnalyticsProvider.get());
    }

    /**
     * Static, so a single field can be set directly; it assigns a field of the activity without
     * any check.
     */
    public static void injectMAnalytics(ArSceneActivity arSceneActivity, BaseAnalyticsHelper baseAnalyticsHelper) {
        arSceneActivity.mAnalytics = baseAnalyticsHelper;
    }

    public static void injectMCart(ArSceneActivity arSceneActivity, CartMediator cartMediator) {
        arSceneActivity.mCart = cartMediator;
    }
}
