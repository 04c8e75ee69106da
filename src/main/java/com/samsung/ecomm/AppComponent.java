/*
 * Declares the Dagger component that injects the app class, its activities, fragments, dialogs, a
 * view and an adapter, and that hands out a few shared objects directly. Each void method taking
 * one argument is a members-injection method, whatever its name. The getters return bindings from
 * the modules. The nested builder collects the three modules before build creates the graph.
 */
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

    // In the generated graph this gives the application its NetHttp from the SDK module.
    void inject(ECommApp app);

    void inject(OrderCancelReasonsDialog dialog);

    void inject(ArSceneActivity activity);
    // Methods with names other than inject still work as members injection, since Dagger goes only
    // by the signature.
    void injectForceUpgradeDialog(ForceUpgradeDialog dialog);

    void inject(BottomNavigationViewWithIndicator view);
    void inject(LoginFragment fragment);
    void inject(com.samsung.ecomm.fragment.MyDevicesFragment fragment);
    void inject(com.samsung.ecomm.fragment.ReferralLogin fragment);

    void inject(com.samsung.ecomm.fragment.ReferralFragment fragment);

    void inject(CouponLoginFragment fragment);

    // Getters return the component's bindings. LoginMediator is held once per component, so every
    // call returns the same object that injected screens receive.
    LoginMediator getLoginMediator();
    void inject(AssuredBuyBackDialog dialog);
    void inject(com.samsung.ecomm.fragment.EppFragment fragment);

    void inject(com.samsung.revamp.ui.home.NewHomeFragment fragment);

    void inject(com.samsung.revamp.ui.offers.OfferFragment fragment);

    // Returns the platform component from ComponentModule; this and getCartProvider let code
    // outside injection reach the same shared objects.
    BaseNetworkComponent getPlatformManager();

    CartMediator getCartProvider();

    void inject(ProductFilterFragmentNew fragment);
    void inject(com.samsung.shop.ui.login.StoreFragment fragment);

    void inject(com.samsung.shop.ui.login.LoginFrag fragment);

    void inject(com.samsung.shop.ui.login.ReAuthenticationFragment fragment);

    void inject(com.samsung.shop.ui.profile.ProfileFragment fragment);

    void inject(com.samsung.shop.ui.profile.ProfileOverviewFragment fragment);

    void inject(com.samsung.shop.ui.epds.EpdsReminderFragment fragment);

    void inject(com.samsung.ecomm.fragment.MyAccountFragment fragment);

    void inject(com.samsung.ecomm.fragment.MyCouponsFragment fragment);

    void inject(com.samsung.shop.adapters.profile.AccountsAdapter adapter);
    void inject(com.samsung.ecomm.fragment.dialog.ECommWebViewDialogFragment fragment);

    void injectWebViewByApiResult(com.samsung.ecomm.fragment.dialog.WebViewByApiResult fragment);

    void inject(com.samsung.ecomm.fragment.CouponLandingFragment fragment);

    void inject(com.samsung.ecomm.fragment.EpdsFragment fragment);

    void inject(com.samsung.ecomm.fragment.PreReserveLandingFragment fragment);

    void inject(com.samsung.revamp.ui.humbugermenu.HumbugerMenuFragment fragment);
    void inject(com.samsung.ecomm.fragment.SearchResultsFragment fragment);

    void inject(com.samsung.ecomm.fragment.CategoriesFragment fragment);

    void inject(com.samsung.shop.ui.search.SearchFragment fragment);
    void inject(MainActivity activity);

    void inject(com.samsung.ecomm.fragment.HomeFragment fragment);
    void inject(com.samsung.ecomm.fragment.ProductDescriptionFragment fragment);

    // The builder needs all three modules set before build is called; these method names are the
    // ones callers chain.
    @Component.Builder
    interface ComponentBuilder {
        /**
         * Each setter returns the builder so the calls can be chained.
         */
        ComponentBuilder addSdkModule(SDKComponentModule module);

        ComponentBuilder applicationModule(ApplicationModule module);

        ComponentBuilder componentModule(ComponentModule module);

        AppComponent build();
    }
}
