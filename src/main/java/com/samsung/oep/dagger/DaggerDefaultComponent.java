/*
 * Assembles the dependency graph behind DefaultComponent. Builder collects module instances, and
 * build() rejects a missing DefaultModule or PropertiesModule and supplies default
 * BeaconsMediatorModule and BaseAnalyticsHelperModule instances. The constructor then hands these
 * to initialize(), which sets up four cached providers. Each inject method fills fields on an
 * object the caller already created. Property values come straight from PropertiesModule on each
 * call, while the session manager, beacons mediator and analytics helper come from the cached
 * providers, so every object injected by one component shares them.
 */
package com.samsung.oep.dagger;

import com.samsung.chatbot.ui.fragment.viewholder.TCViewHolder;
import com.samsung.chatbot.ui.fragment.viewholder.TCViewHolder_WebViewURLSpan_MembersInjector;
import com.samsung.oep.managers.EnvironmentConfig;
import com.samsung.oep.managers.EnvironmentConfig_Factory;
import com.samsung.oep.managers.EnvironmentConfig_MembersInjector;
import com.samsung.oep.managers.OHEnvironmentConfig;
import com.samsung.oep.managers.OHSessionManager;
import com.samsung.oep.services.TCService;
import com.samsung.oep.services.TCService_MembersInjector;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.platform.BaseAnalyticsHelperModule;
import com.sec.android.milksdk.core.platform.BaseAnalyticsHelperModule_ProvideHelperFactory;
import com.sec.android.milksdk.core.platform.BeaconsMediatorModule;
import com.sec.android.milksdk.core.platform.BeaconsMediatorModule_ProvideMediatorFactory;
import com.sec.android.milksdk.util.AuthLogger;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.samsung.identitymapper.IdMapper;

import javax.inject.Provider;

/**
 * Wires the modules into the injectors. Environment config and session manager providers are
 * wrapped by DoubleCheck.a, while EnvironmentConfig and IdMapper are built anew on every request.
 */
public final class DaggerDefaultComponent implements DefaultComponent {
    /**
     * Held beyond initialize() because idMapper() calls into it on each TCService injection rather
     * than going through a provider.
     */
    private final DefaultModule defaultModule;

    /**
     * Read on every EnvironmentConfig and OHEnvironmentConfig injection; this class keeps none of
     * the returned values.
     */
    private final PropertiesModule propertiesModule;

    /**
     * Feeds getOHSessionManagerProvider, so the cached session manager is built with the same
     * cached OHEnvironmentConfig that this provider returns.
     */
    private Provider<OHEnvironmentConfig> getOhEnvironmentConfigProvider;

    private Provider<OHSessionManager> getOHSessionManagerProvider;

    private Provider<AuthLogger> provideMediatorProvider;

    private Provider<BaseAnalyticsHelper> provideHelperProvider;

    private DaggerDefaultComponent(DefaultModule defaultModuleParam, PropertiesModule propertiesModuleParam, BeaconsMediatorModule beaconsMediatorModule, BaseAnalyticsHelperModule baseAnalyticsHelperModule) {
        this.propertiesModule = propertiesModuleParam;
        this.defaultModule = defaultModuleParam;
        // Must follow the two field assignments: initialize() reads this.defaultModule, not its
        // parameter, and would pass null to the factories if it ran first.
        initialize(defaultModuleParam, propertiesModuleParam, beaconsMediatorModule, baseAnalyticsHelperModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(DefaultModule defaultModuleParam, PropertiesModule propertiesModuleParam, BeaconsMediatorModule beaconsMediatorModule, BaseAnalyticsHelperModule baseAnalyticsHelperModule) {
        this.getOhEnvironmentConfigProvider = DoubleCheck.provider(DefaultModule_GetOhEnvironmentConfigFactory.create(this.defaultModule));
        // Created after the config provider because it is given that provider as its source;
        // reversing these two lines would hand it null.
        this.getOHSessionManagerProvider = DoubleCheck.provider(DefaultModule_GetOHSessionManagerFactory.create(this.defaultModule, this.getOhEnvironmentConfigProvider));
        this.provideMediatorProvider = DoubleCheck.provider(BeaconsMediatorModule_ProvideMediatorFactory.create(beaconsMediatorModule));
        this.provideHelperProvider = DoubleCheck.provider(BaseAnalyticsHelperModule_ProvideHelperFactory.create(baseAnalyticsHelperModule));
    }

    /**
     * Sets the three property values on an existing instance and returns that same instance, so
     * environmentConfig() can build and fill one in a single expression.
     */
    private EnvironmentConfig injectEnvironmentConfig(EnvironmentConfig instance) {
        EnvironmentConfig_MembersInjector.injectLiveEngageAccountNumber(instance, propertiesModule.provideLiveEngageAccountNumber());
        EnvironmentConfig_MembersInjector.injectOepConsumerKey(instance, propertiesModule.provideServiceConsumerKey());
        EnvironmentConfig_MembersInjector.injectOepConsumerSecret(instance, propertiesModule.provideServiceConsumeSecret());
        return instance;
    }

    private EnvironmentConfig environmentConfig() {
        return injectEnvironmentConfig(EnvironmentConfig_Factory.newInstance());
    }

    /**
     * Goes through the factory's static method rather than a provider, so
     * DefaultModule.getIdMapper and its null check run on every call.
     */
    private IdMapper idMapper() {
        return DefaultModule_GetIdMapperFactory.getIdMapper(defaultModule, environmentConfig());
    }

    /**
     * Uses the EnvironmentConfig member injector to set the same three values as
     * injectEnvironmentConfig.
     */
    private OHEnvironmentConfig injectOHEnvironmentConfig(OHEnvironmentConfig instance) {
        EnvironmentConfig_MembersInjector.injectLiveEngageAccountNumber(instance, propertiesModule.provideLiveEngageAccountNumber());
        EnvironmentConfig_MembersInjector.injectOepConsumerKey(instance, propertiesModule.provideServiceConsumerKey());
        EnvironmentConfig_MembersInjector.injectOepConsumerSecret(instance, propertiesModule.provideServiceConsumeSecret());
        return instance;
    }

    /**
     * The three provider get() calls create their object only on the first injection and return it
     * afterwards, so every TCService from this component shares them.
     */
    private TCService injectTCService(TCService instance) {
        TCService_MembersInjector.injectMSessionManager(instance, getOHSessionManagerProvider.get());
        TCService_MembersInjector.injectMBeacons(instance, provideMediatorProvider.get());
        TCService_MembersInjector.injectMAnalytics(instance, provideHelperProvider.get());
        TCService_MembersInjector.injectMIdMapper(instance, idMapper());
        return instance;
    }

    /**
     * Only the analytics helper is injected, from the same cached provider that TCService uses.
     */
    private TCViewHolder.WebViewURLSpan injectWebViewURLSpan(TCViewHolder.WebViewURLSpan instance) {
        TCViewHolder_WebViewURLSpan_MembersInjector.injectMAnalytics(instance, provideHelperProvider.get());
        return instance;
    }

    @Override
    public void inject(EnvironmentConfig environmentConfig) {
        injectEnvironmentConfig(environmentConfig);
    }

    @Override
    public void inject(OHEnvironmentConfig environmentConfig) {
        injectOHEnvironmentConfig(environmentConfig);
    }

    public void inject(IdMapper idMapper) {
    }

    @Override
    public void inject(TCService tcService) {
        injectTCService(tcService);
    }

    @Override
    public void inject(TCViewHolder.WebViewURLSpan webViewURLSpan) {
        injectWebViewURLSpan(webViewURLSpan);
    }

    /**
     * defaultModule and propertiesModule must be set before build(); the other two are optional.
     * Each setter throws NullPointerException on null and returns the builder for chaining.
     */
    public static final class Builder {
        private DefaultModule defaultModule;

        private PropertiesModule propertiesModule;

        private BeaconsMediatorModule beaconsMediatorModule;

        private BaseAnalyticsHelperModule baseAnalyticsHelperModule;

        private Builder() {
        }

        public Builder baseAnalyticsHelperModule(BaseAnalyticsHelperModule baseAnalyticsHelperModule) {
            Preconditions.checkNotNull(baseAnalyticsHelperModule);
            this.baseAnalyticsHelperModule = baseAnalyticsHelperModule;
            return this;
        }

        public Builder beaconsMediatorModule(BeaconsMediatorModule beaconsMediatorModule) {
            Preconditions.checkNotNull(beaconsMediatorModule);
            this.beaconsMediatorModule = beaconsMediatorModule;
            return this;
        }

        /**
         * Throws IllegalStateException when a required module was never set; missing optional
         * modules get a no-argument instance.
         */
        public com.samsung.oep.dagger.DefaultComponent build() {
            Preconditions.checkBuilderRequirement(this.defaultModule, DefaultModule.class);
            Preconditions.checkBuilderRequirement(this.propertiesModule, PropertiesModule.class);
            if (this.beaconsMediatorModule == null) {
                this.beaconsMediatorModule = new BeaconsMediatorModule();
            }
            if (this.baseAnalyticsHelperModule == null) {
                this.baseAnalyticsHelperModule = new BaseAnalyticsHelperModule();
            }
            return new DaggerDefaultComponent(this.defaultModule, this.propertiesModule, this.beaconsMediatorModule, this.baseAnalyticsHelperModule);
        }

        public Builder defaultModule(DefaultModule defaultModule) {
            Preconditions.checkNotNull(defaultModule);
            this.defaultModule = defaultModule;
            return this;
        }

        public Builder propertiesModule(PropertiesModule propertiesModule) {
            Preconditions.checkNotNull(propertiesModule);
            this.propertiesModule = propertiesModule;
            return this;
        }

        /**
         * Checks that the argument is non-null but keeps nothing, so it has no effect on the
         * component that build() returns.
         */
        @Deprecated
        public Builder sDKComponentModule(SDKComponentModule sDKComponentModule) {
            Preconditions.checkNotNull(sDKComponentModule);
            return this;
        }
    }
}
