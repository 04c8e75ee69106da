package com.samsung.ecomm;

import com.samsung.ar.arStub.ArSceneActivity;
import com.samsung.ecomm.commons.ui.CommonsComponent;
import com.samsung.ecomm.di.ApplicationModule;
import com.samsung.ecomm.di.ComponentModule;
import com.samsung.ecomm.fragment.CouponLoginFragment;
import com.samsung.ecomm.fragment.LoginFragment;
import com.samsung.ecomm.fragment.AssuredBuyBackDialog;
import com.samsung.ecomm.fragment.dialog.ForceUpgradeDialog;
import com.samsung.ecomm.widget.BottomNavigationViewWithIndicator;
import com.samsung.ecomm.fragment.dialog.OrderCancelReasonsDialog;
import com.samsung.ecomm.mediator.LoginMediator;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule;
import com.samsung.shop.ui.plp.ProductFilterFragmentNew;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.platform.BaseNetworkComponent;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app's injection graph (implemented by DaggerAppComponent): the content-services SDK module,
 * the app-wide objects and the platform components registered at start.
 */
@Singleton
@Component(modules = {SDKComponentModule.class, ApplicationModule.class, ComponentModule.class})
public interface AppComponent extends CommonsComponent {

    void inject(ECommApp app);

    void inject(OrderCancelReasonsDialog dialog);

    void inject(ArSceneActivity activity);
    void injectForceUpgradeDialog(ForceUpgradeDialog dialog);

    void inject(BottomNavigationViewWithIndicator view);
    void inject(LoginFragment fragment);

    void inject(CouponLoginFragment fragment);

    LoginMediator getLoginMediator();
    void inject(AssuredBuyBackDialog dialog);

    void inject(com.samsung.revamp.ui.home.NewHomeFragment fragment);

    void inject(com.samsung.revamp.ui.offers.OfferFragment fragment);

    BaseNetworkComponent getPlatformManager();

    CartMediator getCartProvider();

    void inject(ProductFilterFragmentNew fragment);
    void inject(com.samsung.shop.ui.login.StoreFragment fragment);

    void inject(com.samsung.ecomm.fragment.ProductDescriptionFragment fragment);

    @Component.Builder
    interface ComponentBuilder {
        ComponentBuilder addSdkModule(SDKComponentModule module);

        ComponentBuilder applicationModule(ApplicationModule module);

        ComponentBuilder componentModule(ComponentModule module);

        AppComponent build();
    }
}
