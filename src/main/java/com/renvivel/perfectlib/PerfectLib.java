package com.renvivel.perfectlib;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.exceptions.AuthorizationFailedException;
import com.renvivel.perfectlib.exceptions.HttpCacheNotInstalledException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DebugConfig;
import com.renvivel.perfectlib.internal.DebugDumper;
import com.renvivel.perfectlib.internal.InternalErrors;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.internal.SdkInternals;
import com.renvivel.perfectlib.ymk.kernelctrl.KernelControl;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Pattern;
import app.prefs.Logger2;
import app.concurrent.ThreadGuard;

@Keep
@KeepPublicClassMembers
public final class PerfectLib {

    private static final String TAG = "PerfectLib";

    public static volatile boolean featureEnabled;

    public static volatile boolean fullFeatureEnabled;

    public static volatile boolean developerModeEnabled;

    public static volatile File cacheDirectory;

    public static boolean loggingInitialized;

    public static volatile effects.BeautyParams effectParams = new effects.BeautyParams();

    public static volatile effects.BeautyParams photoMakeupParams = new effects.BeautyParams();

    public static volatile HandFunctionalities handFunctionalities = new HandFunctionalities();

    public static volatile AccessoryFunctionalities accessoryFunctionalities = new AccessoryFunctionalities();

    public static volatile Set<Functionality> availableFunctionalities = Collections.emptySet();

    public static volatile Set<String> enabledAiFaceConditions = Collections.emptySet();

    public static volatile Set<String> blockedFunctionalities = Collections.emptySet();

    public static volatile Configuration configuration = Configuration.DEFAULT;

    public static volatile DownloadCacheStrategy downloadCacheStrategy = DownloadCacheStrategy.CACHE_FIRST;

    public static volatile Ii.a_2 lookCache = new Ii.a_2();

    public static volatile State state = State.RELEASED;

    public static ListenableFuture<Set<Functionality>> initFuture = xi.b_2.h(Collections.emptySet());

    public static ListenableFuture<Object> releaseFuture = xi.b_2.h(TAG);

    public static ListenableFuture<Object> preloadFuture = xi.b_2.h(TAG);

    public static final SdkInternals sdkInternals = SdkInternals.get();

    private PerfectLib() {
        // No Instantiation.
    }

    /**
     * Switches preview mode only when the requested value differs from the stored one. Otherwise
     * the method completes at once. Each clear step logs and swallows its own error, so every
     * later clear step still runs before the mode is applied.
     */
    public static Fi.m_2 updatePreviewMode(Configuration configuration) throws Exception {
        boolean isEnable = configuration.previewMode;
        Logger2.info(TAG, "setPreviewMode start. isEnable=" + isEnable);
        if (sdk.settings.SdkPreferences.getInstance().isPreviewMode() == isEnable) {
            Logger2.info(TAG, "setPreviewMode (unchanged) end. isEnable=" + isEnable);
            return Fi.a_2.k();
        }
        // Clear all cached handler contents one after another before switching the mode.
        return Fi.a_2.m(ClearSkusCallable.create()).v(ClearSkusErrorFunction.create())
                .f(Fi.a_2.m(ClearLooksCallable.create())).v(ClearLooksErrorFunction.create())
                .f(Fi.a_2.m(ClearNailLooksCallable.create())).v(ClearNailLooksErrorFunction.create())
                .f(Fi.a_2.m(ClearJewelryLooksCallable.create())).v(ClearJewelryLooksErrorFunction.create())
                .f(Fi.a_2.m(ClearTutorialsCallable.create())).v(ClearTutorialsErrorFunction.create())
                .f(Fi.a_2.s(TutorialFinishedAction.create(isEnable)))
                .r(PreviewModeSetAction.create(isEnable));
    }

    public static Fi.m_2 onClearLooksError(Throwable e) throws Exception {
        Logger2.error(TAG, "LookHandler::clearAllCompletable", e);
        return Fi.a_2.k();
    }

    public static Fi.m_2 clearSkuCompletable() throws Exception {
        if (!ModuleConfig.supportProductHandler) {
            return Fi.a_2.k();
        }
        return (Fi.a_2) SkuHandler.class.getDeclaredMethod("clearAllCompletable").invoke(null);
    }

    public static Fi.m_2 onClearSkusError(Throwable e) throws Exception {
        Logger2.error(TAG, "SkuHandler::clearAllCompletable", e);
        return Fi.a_2.k();
    }

    /**
     * Reloads either the given config file or the default one, and throws IOException when the
     * result is invalid. Tracking starts only after a valid config is loaded. The API key is
     * logged masked.
     */
    public static void loadSdkConfiguration(Configuration configuration) throws Exception {
        Path configFile = configuration.configFile;
        if (configFile != null) {
            app.sdkconfig.SdkConfigLoader.reloadFrom(configFile.isAssets, configFile.path);
        } else {
            app.sdkconfig.SdkConfigLoader.reload();
        }

        if (!app.sdkconfig.SdkConfigLoader.config.isValid()) {
            throw new IOException("No valid configuration file.");
        }

        app.sdkconfig.SdkConfigLoader.setupHairStyleLicense();

        Logger2.info(TAG,
                qi.c_2.d("SDK configurations")
                        .g("VERSION", getVersion())
                        .g("COUNTLY_ID", app.sdkconfig.SdkConfigLoader.config.countlyId)
                        .g("COUNTLY_DOMAIN", app.sdkconfig.SdkConfigLoader.config.countlyDomain)
                        .g("API_KEY", "***")
                        .g("PARAMETER_PLATFORM", app.sdkconfig.SdkConfigLoader.config.platform)
                        .g("PARAMETER_PRODUCT", app.sdkconfig.SdkConfigLoader.config.product)
                        .g("PARAMETER_VERSION", app.sdkconfig.SdkConfigLoader.config.version)
                        .g("PARAMETER_VERSION_TYPE", app.sdkconfig.SdkConfigLoader.config.versionType)
                        .g("DOMAINS", app.sdkconfig.SdkConfigLoader.config.domains).toString());

        Logger2.info(TAG, "localeCode=" + locale.LibraryInitializer.getLocaleCode());
        Logger2.info(TAG, "countryCode=" + locale.LibraryInitializer.getCountryCode());

        tracking.TrackingService.start(VtoRequests.AppContext.getContext());
    }

    public static Fi.m_2 loadConfigurationState(Configuration configuration) throws Exception {
        sdk.init.InitProviders.getInitHandler().setDeveloperMode(configuration.developerMode);
        Fi.h_2 initRequest = app.concurrent.FutureBridge.toSource(
                FutureUtils.FutureFactory.wrap(sdk.init.InitProviders.getNetworkClient().initSdk()),
                ThreadUtils.ThreadMode.ANY);
        sdk.settings.SdkPreferences preferences = sdk.settings.SdkPreferences.getInstance();
        return initRequest.m(SaveInitResponseFunction.create(preferences)).x().v(InitRequestErrorFunction.create());
    }

    public static Fi.m_2 onDisposeTasksError(Throwable e) throws Exception {
        Logger2.error(TAG, "taskDisposables::dispose", e);
        return Fi.a_2.k();
    }

    public static void releaseTutorialHandler() throws Exception {
        Class.forName("com.renvivel.perfectlib.TutorialHandler").getDeclaredMethod("release").invoke(null);
    }

    public static Fi.m_2 onCleanUpError(Throwable e) throws Exception {
        Logger2.error(TAG, "cleanUp", e);
        return Fi.a_2.k();
    }

    public static void releaseLookHandler() throws Exception {
        LookHandler.class.getDeclaredMethod("release").invoke(null);
    }

    public static Fi.m_2 onTutorialReleaseError(Throwable e) throws Exception {
        Logger2.error(TAG, "TutorialHandler::release", e);
        return Fi.a_2.k();
    }

    public static void releaseSkuHandler() throws Exception {
        SkuHandler.class.getDeclaredMethod("release").invoke(null);
    }

    public static Fi.m_2 onLookReleaseError(Throwable e) throws Exception {
        Logger2.error(TAG, "lookHandler::release", e);
        return Fi.a_2.k();
    }

    public static void stopEventLogging() throws Exception {
        tracking.TrackingService.stop();
    }

    /**
     * Returns true if the SDK finished initialization, the same as {@code getState() == State.INITIALIZED}.
     */
    public static boolean isInitialized() {
        return state == State.INITIALIZED;
    }

    public static Fi.m_2 onSkuReleaseError(Throwable e) throws Exception {
        Logger2.error(TAG, "skuHandler::release", e);
        return Fi.a_2.k();
    }

    /**
     * Loads the saved effect switches. Every key without a stored value defaults to true, except
     * developerModeEnabled, which defaults to false. Each field is read separately from
     * preferences.
     */
    public static void restoreSavedParams() throws Exception {
        effectParams.faceFeature = sdk.settings.SdkPreferences.getInstance().isFaceFeatureEnabled();
        effectParams.eyeFeature = sdk.settings.SdkPreferences.getInstance().isEyeFeatureEnabled();
        effectParams.teethWhitening = sdk.settings.SdkPreferences.getInstance().isTeethWhiteningEnabled();
        effects.BeautyParams params = effectParams;
        app.prefs.BaseSharedPreferences preferences = sdk.settings.SdkPreferences.getInstance();
        boolean needToLogEvents = true;
        params.makeup = preferences.getBoolean("8c533e4d-8dee-472b-88ae-23958087a236", true);
        effectParams.hairColor = sdk.settings.SdkPreferences.getInstance().getBoolean("5392ce5e-fb36-4c65-864a-45e27399802f", true);
        effectParams.funSticker = sdk.settings.SdkPreferences.getInstance().getBoolean("770cb509-08c2-4004-ad1c-fe00050c5155", true);
        effectParams.reshape = sdk.settings.SdkPreferences.getInstance().getBoolean("a5d92b49-599e-4647-94bb-0cb5c4b39b54", true);
        effectParams.eyewear = sdk.settings.SdkPreferences.getInstance().getBoolean("db6c20d6-9772-440a-83b5-7c7cd45c22d6", true);
        effectParams.eyewear3D = sdk.settings.SdkPreferences.getInstance().getBoolean("b354a7ba-9828-44bb-b6b8-e529b1b1a2da", true);
        effectParams.earring = sdk.settings.SdkPreferences.getInstance().getBoolean("05982a41-e607-43af-a1da-9c9ac30681f8", true);
        effectParams.background = sdk.settings.SdkPreferences.getInstance().getBoolean("163a3804-45c7-49fa-8fb4-e12c2fe1f99f", true);
        effectParams.skincare = sdk.settings.SdkPreferences.getInstance().isSkincareFeatureEnabled();

        photoMakeupParams.faceFeature = sdk.settings.SdkPreferences.getInstance().isFaceFeatureEnabled();
        photoMakeupParams.eyeFeature = sdk.settings.SdkPreferences.getInstance().isEyeFeatureEnabled();
        photoMakeupParams.teethWhitening = sdk.settings.SdkPreferences.getInstance().isTeethWhiteningEnabled();
        photoMakeupParams.makeup = sdk.settings.SdkPreferences.getInstance().getBoolean("a04adc79-a0ab-4726-bee8-4dc857a8672e", true);
        photoMakeupParams.hairColor = sdk.settings.SdkPreferences.getInstance().getBoolean("089d2498-8bf1-411d-bc73-66cd9262897d", true);
        photoMakeupParams.reshape = sdk.settings.SdkPreferences.getInstance().getBoolean("8db48cd5-5537-44a2-9280-347994063ac1", true);
        photoMakeupParams.eyewear = sdk.settings.SdkPreferences.getInstance().getBoolean("0e409f66-17cd-4bcd-99f9-f0faaf885790", true);
        photoMakeupParams.eyewear3D = sdk.settings.SdkPreferences.getInstance().getBoolean("f3162186-d3c4-465b-af95-4da31cb1851a", true);
        photoMakeupParams.earring = sdk.settings.SdkPreferences.getInstance().getBoolean("5d60e3a7-a146-4cef-bab8-6a00860c29de", true);
        photoMakeupParams.background = sdk.settings.SdkPreferences.getInstance().getBoolean("93b923b7-81da-4336-a0fb-3d5a1b7a00ba", true);
        photoMakeupParams.skincare = sdk.settings.SdkPreferences.getInstance().isSkincareHdFeatureEnabled();

        Logger2.info(TAG, "effectParams=" + effectParams);
        Logger2.info(TAG, "photoMakeupParams=" + photoMakeupParams);

        PerfectLib.handFunctionalities = new HandFunctionalities(sdk.settings.SdkPreferences.getInstance());
        Logger2.info(TAG, "handFunctionalities=" + PerfectLib.handFunctionalities);
        PerfectLib.accessoryFunctionalities = new AccessoryFunctionalities(sdk.settings.SdkPreferences.getInstance());
        Logger2.info(TAG, "accessoryFunctionalities=" + PerfectLib.accessoryFunctionalities);

        PerfectLib.featureEnabled = sdk.settings.SdkPreferences.getInstance().getBoolean("fabe521a-8db3-4acc-86e2-54fca06645c0", true);
        app.prefs.BaseSharedPreferences featurePreferences = sdk.settings.SdkPreferences.getInstance();
        // fullFeatureEnabled requires both flags, and featureEnabled mirrors only the first of
        // them.
        PerfectLib.fullFeatureEnabled = featurePreferences.getBoolean("fabe521a-8db3-4acc-86e2-54fca06645c0", true)
                && featurePreferences.getBoolean("c5f8d538-52b0-4ed4-ad25-e2830c2870a4", true);
        PerfectLib.developerModeEnabled = sdk.settings.SdkPreferences.getInstance().getBoolean("bfaf5b94-5ed9-4bde-a3f3-59f5f2885dec", false);

        PerfectLib.blockedFunctionalities = sdk.settings.SdkPreferences.getInstance().getStringSet("a80035bc-615b-4422-925d-e48d7e79262c", Collections.<String>emptySet());

        sdk.model.InitResponse.CountlyConfig countlyConfig = sdk.settings.SdkPreferences.getInstance().getCachedInfo();

        // Event logging stays on when no cached config exists. It is turned off only when a config
        // is present and its collectData is null or lacks "consoleReport".
        if (countlyConfig != null) {
            List<String> collectData = countlyConfig.collectData;
            if (collectData == null || !collectData.contains("consoleReport")) {
                needToLogEvents = false;
            }

            Logger2.info(TAG, "countlyEventQueueSize=" + countlyConfig.countlyEventQueueSize);
            app.net.tls.StatsTracker.eventQueueSize = countlyConfig.countlyEventQueueSize;
        }

        tracking.TrackingService.logEnabled = needToLogEvents;

        Logger2.info(TAG, "needToLogEvents=" + needToLogEvents);
    }

    public static Fi.m_2 onStopEventLoggingError(Throwable e) throws Exception {
        Logger2.error(TAG, "CLFlurryAgentHelper::onStop", e);
        return Fi.a_2.k();
    }

    /**
     * The file logger is disabled before it is enabled again, so a repeated init does not keep an
     * older file logger running.
     */
    public static void initLogging() throws Exception {
        DebugConfig.loadFromFile();

        DebugConfig debugConfig = DebugConfig.instance;

        if (debugConfig.logcat) {
            app.filelog.LogController.enableLogcat(true);
            app.filelog.LogController.setLogcatLevel(Log.VERBOSE);
        }

        if (debugConfig.file) {
            app.filelog.LogController.disableFileLogger();
            app.filelog.LogController.enableFileLogger(VtoRequests.AppContext.getContext().getExternalFilesDir(null));
            app.filelog.LogController.setFileLoggerLevel(Log.VERBOSE);
        }

        DebugDumper.dumpAll();
    }

    public static Fi.a_2 createReleaseCompletable() {
        return buildReleaseChain();
    }

    /**
     * Used when init has failed. The cleanup runs first, and then the original error is passed on,
     * so callers still see the failure.
     */
    public static Fi.j_2 releaseAfterInitError(Throwable e) throws Exception {
        return Fi.a_2.t(InitErrorCleanupRunnable.create()).h(Fi.h_2.o(e));
    }

    /**
     * Release order: the init handler is released first, then the handler tasks and disposables,
     * then sdkInternals, then the final cleanup. The whole chain runs on the scheduler from
     * cj.a_2.b().
     */
    public static Fi.a_2 buildReleaseChain() {
        sdk.init.SdkInitHandler initHandler = sdk.init.InitProviders.getInitHandler();
        Fi.a_2 chain = Fi.a_2.t(ReleaseInitHandlerRunnable.create(initHandler)).f(createInitTasks());
        SdkInternals internals = PerfectLib.sdkInternals;
        return chain.f(Fi.a_2.t(ReleaseSdkInternalsRunnable.create(internals)))
                .f(Fi.a_2.t(ReleaseCleanupRunnable.create()))
                .x(cj.a_2.b());
    }

    public static Fi.m_2 onPreloadError(Throwable e) throws Exception {
        Logger2.error(TAG, "preload failed.", e);
        return Fi.a_2.k();
    }

    /**
     * Builds the handler release steps. Each step has its own error function that logs and
     * completes, so one failing handler does not stop the others from being released. The
     * disposables step always runs, even without product handler support.
     */
    public static Fi.a_2 createInitTasks() {
        Fi.a_2 preloadTasks = Fi.a_2.k();

        if (ModuleConfig.supportProductHandler) {
            Fi.a_2 handlerTasks = preloadTasks
                    .f(Fi.a_2.s(ReleaseLookHandlerAction.create())).v(LookReleaseErrorFunction.create())
                    .f(Fi.a_2.s(ReleaseSkuHandlerAction.create())).v(SkuReleaseErrorFunction.create());

            Fi.a_2 allHandlerTasks = ModuleConfig.supportTutorial
                    ? handlerTasks.f(Fi.a_2.s(ReleaseTutorialHandlerAction.create())).v(TutorialReleaseErrorFunction.create())
                    : handlerTasks;

            // A fresh preloadFuture is published before the cleanup step is built. The cleanup
            // receives that same future, and the next init can cancel it through the field.
            xi.d_2<Object> newPreloadFuture = xi.d_2.E();
            preloadFuture = newPreloadFuture;

            preloadTasks = allHandlerTasks.f(Fi.a_2.m(CleanUpCacheCallable.create(newPreloadFuture)).v(CleanUpErrorFunction.create()));
        }

        Ii.a_2 disposables = PerfectLib.lookCache;
        return preloadTasks.f(Fi.a_2.t(DisposeTasksRunnable.create(disposables))).v(DisposeTasksErrorFunction.create());
    }

    public static Fi.m_2 onDebugConfigError(Throwable e) throws Exception {
        Logger2.error(TAG, "DebugConfig::init.", e);
        return Fi.a_2.k();
    }

    /**
     * Handles failure of the init request. An authorization failure stores the server status code
     * and fails the chain. Any other error is tolerated only when the last stored code is 200: the
     * earlier cached response is kept and the chain completes. Otherwise the error is converted
     * and fails init. The stored code defaults to 0, so a first run with no network always fails.
     */
    public static Fi.m_2 onInitRequestError(Throwable e) throws Exception {
        if (e instanceof AuthorizationFailedException) {
            int statusCode = ((AuthorizationFailedException) e).getStatusCode();
            sdk.settings.SdkPreferences.getInstance().putInt("45619df4-1ce2-41cf-bc62-64d8c0fc00dc", statusCode);
            Logger2.error(TAG, "[Authorization] server return error");
            return Fi.a_2.d(e);
        }

        if (sdk.settings.SdkPreferences.getInstance().getInt("45619df4-1ce2-41cf-bc62-64d8c0fc00dc", 0) == 200) {
            Logger2.warn(TAG, "[Authorization] get the latest init response failed, use the previous one", e);
            return Fi.a_2.k();
        }

        // toNetworkAwareError produces the throwable to report. It is thrown and caught here so
        // that it can be returned as a failed completable.
        try {
            throw InternalErrors.toNetworkAwareError(e);
        } catch (Throwable error) {
            Logger2.error(TAG, "[Authorization] network error");
            return Fi.a_2.d(error);
        }
    }

    public static Fi.m_2 clearTutorialCompletable() throws Exception {
        Logger2.info(TAG, "clear jewelry look finish");
        if (!ModuleConfig.supportTutorial) {
            return Fi.a_2.k();
        }
        return (Fi.a_2) Class.forName("com.renvivel.perfectlib.TutorialHandler")
                .getDeclaredMethod("clearAllCompletable").invoke(null);
    }

    /**
     * Product content needs an installed HttpResponseCache. Without one, init fails with
     * HttpCacheNotInstalledException. The database is initialized before the content update, and
     * errors there are logged and rethrown.
     */
    public static Fi.m_2 initCacheAndUpdate(Configuration configuration, InitErrorCollector initErrorCollector) throws Exception {
        if (ModuleConfig.supportProductHandler) {
            if (HttpResponseCache.getInstalled() == null) {
                Logger2.error(TAG, "HttpResponseCache doesn't be installed. Please refer to the doc of android.net.http.HttpResponseCache.");
                throw new HttpCacheNotInstalledException("HttpResponseCache doesn't be installed, please check starting guide.");
            }

            try {
                YMKDatabase.class.getDeclaredMethod("initDbAndCleanUp").invoke(null);
            } catch (Throwable error) {
                Logger2.error(TAG, "[initDbAndCleanUp] failed.", error);
                throw error;
            }

            Object[] arguments = {configuration.imageSource};
            Class[] parameterTypes = {Configuration.ImageSource.class};
            Fi.a_2 updateContent = (Fi.a_2) CacheStrategyContentUpdater.class
                    .getDeclaredMethod("updateCacheFirstThenUpdateContent", parameterTypes).invoke(null, arguments);
            return updateContent
                    .f(Fi.a_2.s(CheckFunStickerQualityAction.create(configuration)))
                    .f(Fi.a_2.m(PreloadContentCallable.create(configuration, initErrorCollector)));
        }
        return Fi.a_2.k();
    }

    public static Fi.m_2 onClearTutorialsError(Throwable e) throws Exception {
        Logger2.error(TAG, "TutorialHandler::clearAllCompletable", e);
        return Fi.a_2.k();
    }

    /**
     * The reflected signature (int, Future) must match CacheCleaner.cleanUp exactly, or
     * getDeclaredMethod throws NoSuchMethodException.
     */
    public static Fi.m_2 cleanUpCache(xi.d_2 newPreloadFuture) throws Exception {
        Class[] parameterTypes = {int.class, Future.class};
        return (Fi.a_2) CacheCleaner.class.getDeclaredMethod("cleanUp", parameterTypes)
                .invoke(null, sdk.settings.SdkPreferences.getInstance().getMaxCacheSizeInMb(), newPreloadFuture);
    }

    /**
     * Decides which functionalities the app may use. With no cached license status, only the
     * module flags and the saved effect switches are used, and no dates are checked. With
     * licenses, each feature also needs a valid license. Unlicensed features have their switches
     * in effectParams and photoMakeupParams forced off, so the stored parameters never enable a
     * functionality that is missing from the returned set.
     */
    public static Set getAvailableFunctionalities(Configuration config) throws Exception {
        sdk.model.InitResponse.FeatureLicenses featureLicenses = sdk.settings.SdkPreferences.getInstance().getCachedStatus();

        if (featureLicenses == null) {
            Set<Functionality> functionalities = EnumSet.noneOf(Functionality.class);

            if (ModuleConfig.supportShadeFinder) {
                functionalities.add(Functionality.SHADE_FINDER);
            }

            if (ModuleConfig.supportSkinCare3) {
                functionalities.add(Functionality.SKIN_CARE);
                functionalities.add(Functionality.SKIN_CARE_HD);
            }

            if (ModuleConfig.supportMakeup) {
                if (effectParams.makeup || photoMakeupParams.makeup) {
                    functionalities.add(Functionality.MAKEUP);
                } else {
                    // Without license data, shade finder still brings MAKEUP back when both makeup
                    // switches are off, but it only sets makeupForShadeFinder.
                    if (functionalities.contains(Functionality.SHADE_FINDER)) {
                        addMakeupForShadeFinder(functionalities);
                    }
                }

                if (effectParams.hairColor || photoMakeupParams.hairColor) {
                    functionalities.add(Functionality.HAIR_COLOR);
                }
            }

            return si.g_2.r(functionalities);
        }

        Set<Functionality> functionalities = EnumSet.noneOf(Functionality.class);

        if (ModuleConfig.supportShadeFinder) {
            addLicensedFunctionality(featureLicenses.shadeFinder, functionalities, Functionality.SHADE_FINDER, config.developerMode);
        }

        if (ModuleConfig.supportSkinCare3) {
            addLicensedFunctionality(featureLicenses.skincare, functionalities, Functionality.SKIN_CARE, config.developerMode);
            addLicensedFunctionality(featureLicenses.skincareHD, functionalities, Functionality.SKIN_CARE_HD, config.developerMode);
        }

        if (ModuleConfig.supportMakeup) {
            if (effectParams.makeup || photoMakeupParams.makeup) {
                addLicensedFunctionality(featureLicenses.makeup, functionalities, Functionality.MAKEUP, config.developerMode);
            }

            // When makeup is not licensed, the makeup-related switches are cleared first. MAKEUP
            // may then be added back for shade finder alone, with makeupForShadeFinder set. So
            // MAKEUP in the result does not always mean that full makeup is enabled.
            if (!functionalities.contains(Functionality.MAKEUP)) {
                effectParams.faceFeature = false;
                effectParams.eyeFeature = false;
                effectParams.teethWhitening = false;
                effectParams.makeup = false;

                photoMakeupParams.faceFeature = false;
                photoMakeupParams.eyeFeature = false;
                photoMakeupParams.teethWhitening = false;
                photoMakeupParams.makeup = false;

                if (functionalities.contains(Functionality.SHADE_FINDER)) {
                    addMakeupForShadeFinder(functionalities);
                }
            }

            if (effectParams.hairColor || photoMakeupParams.hairColor) {
                addLicensedFunctionality(featureLicenses.hairColor, functionalities, Functionality.HAIR_COLOR, config.developerMode);
            }

            if (!functionalities.contains(Functionality.HAIR_COLOR)) {
                effectParams.hairColor = false;
                photoMakeupParams.hairColor = false;
            }

            // The fun sticker, reshape, eyewear, eyewear 3D, earring and background licenses are
            // checked only when the switch in effectParams is on. The photo switch alone never
            // adds these.
            if (effectParams.funSticker) {
                addLicensedFunctionality(featureLicenses.funSticker, functionalities, Functionality.FUN_STICKER, config.developerMode);
            }

            if (!functionalities.contains(Functionality.FUN_STICKER)) {
                effectParams.funSticker = false;
            }

            if (effectParams.reshape) {
                addLicensedFunctionality(featureLicenses.reshape, functionalities, Functionality.RESHAPE, config.developerMode);
            }

            if (!functionalities.contains(Functionality.RESHAPE)) {
                effectParams.reshape = false;
                photoMakeupParams.reshape = false;
            }

            if (effectParams.eyewear) {
                addLicensedFunctionality(featureLicenses.eyewear, functionalities, Functionality.EYEWEAR, config.developerMode);
            }

            if (!functionalities.contains(Functionality.EYEWEAR)) {
                effectParams.eyewear = false;
                photoMakeupParams.eyewear = false;
            }

            if (effectParams.eyewear3D) {
                addLicensedFunctionality(featureLicenses.eyewear3D, functionalities, Functionality.EYEWEAR_3D, config.developerMode);
            }

            if (!functionalities.contains(Functionality.EYEWEAR_3D)) {
                effectParams.eyewear3D = false;
                photoMakeupParams.eyewear3D = false;
            }

            if (effectParams.earring) {
                addLicensedFunctionality(featureLicenses.earring, functionalities, Functionality.EARRINGS, config.developerMode);
            }

            if (!functionalities.contains(Functionality.EARRINGS)) {
                effectParams.earring = false;
                photoMakeupParams.earring = false;
            }

            if (effectParams.background) {
                addLicensedFunctionality(featureLicenses.background, functionalities, Functionality.BACKGROUND, config.developerMode);
            }

            if (!functionalities.contains(Functionality.BACKGROUND)) {
                effectParams.background = false;
                photoMakeupParams.background = false;
            }
        }

        if (ModuleConfig.supportNecklace) {
            addLicensedFunctionality(featureLicenses.necklace, functionalities, Functionality.NECKLACE, config.developerMode);
        }

        if (ModuleConfig.supportFaceAttribute) {
            addLicensedFunctionality(featureLicenses.aiFaceAnalyzer, functionalities, Functionality.FACE_ATTRIBUTE, config.developerMode);
        }

        if (ModuleConfig.supportHand) {
            addLicensedFunctionality(featureLicenses.nail, functionalities, Functionality.NAIL, config.developerMode);

            addLicensedFunctionality(featureLicenses.ring, functionalities, Functionality.RING, config.developerMode);
            addLicensedFunctionality(featureLicenses.watch, functionalities, Functionality.WATCH, config.developerMode);
            addLicensedFunctionality(featureLicenses.bracelet, functionalities, Functionality.BRACELET, config.developerMode);
            addLicensedFunctionality(featureLicenses.stacking, functionalities, Functionality.JEWELRY, config.developerMode);
        }

        if (ModuleConfig.supportHairStylist) {
            addLicensedFunctionality(featureLicenses.hairStyle, functionalities, Functionality.HAIR_STYLIST, config.developerMode);
        }
        if (ModuleConfig.supportTutorial) {
            addLicensedFunctionality(featureLicenses.tutorial, functionalities, Functionality.TUTORIAL, config.developerMode);
        }

        Logger2.info(TAG, "[getAvailableFunctionalities] effectParams=" + effectParams);
        Logger2.info(TAG, "[getAvailableFunctionalities] photoMakeupParams=" + photoMakeupParams);

        return si.g_2.r(functionalities);
    }

    /**
     * The state and configuration are set before newInitFuture is completed. Callbacks fired by
     * that completion therefore already see INITIALIZED and the new functionality set.
     */
    public static void onInitialized(Configuration config, xi.d_2 newInitFuture, Set<Functionality> functionalities) throws Exception {
        state = State.INITIALIZED;
        effectParams.label = "";
        PerfectLib.configuration = config;
        tracking.TrackingService.userId = config.userId;

        app.prefs.BaseSharedPreferences preferences = sdk.settings.SdkPreferences.getInstance();
        // The activation event is sent at most once for each stored value of 11900. Other values,
        // or a missing entry (0), send it and then record 11900.
        if (preferences.getInt("ACTIVATION_EVENT_SENT_VERSION", 0) != 11900) {
            tracking.SdkEvent.activation().send();
            preferences.putInt("ACTIVATION_EVENT_SENT_VERSION", 11900);
        }

        new tracking.SdkEvent().sendInit();

        com.torletro.clgpuimage.GpuImageConfig.debugFlag = config.developerMode;
        flags.LogFlags.enabled = config.developerMode;

        lookCache = new Ii.a_2();

        PerfectLib.availableFunctionalities = functionalities;

        PerfectLib.enabledAiFaceConditions = sdk.settings.SdkPreferences.getInstance().getStringSet("f0a4e420-6682-45ec-abf2-79604f725e66", Collections.<String>emptySet());

        Logger2.info(TAG, "SDK initialized. availableFunctionalities=" + functionalities +
                ", enabledAiFaceConditions=" + PerfectLib.enabledAiFaceConditions);

        newInitFuture.B(PerfectLib.availableFunctionalities);
    }

    public static void addInitCallback(InitErrorCollector initErrorCollector) {
        FutureUtils.FutureResolver.addCallback(initFuture, new InitCallbackSubscriber(initErrorCollector));
    }

    /**
     * Returns the country code used by the SDK. The SDK must be initialized.
     */
    public static String getCountryCode() {
        checkInitialized();
        return locale.LibraryInitializer.getCountryCode();
    }

    public static DownloadCacheStrategy getDownloadCacheStrategy() {
        return downloadCacheStrategy;
    }

    /**
     * Returns the locale code used by the SDK. The SDK must be initialized.
     */
    public static String getLocaleCode() {
        checkInitialized();
        return locale.LibraryInitializer.getLocaleCode();
    }

    /**
     * Gets the max size of cache file in megabyte.
     *
     * @return max size of cache file.
     * @see #setMaxCacheSize(int)
     */
    public static int getMaxCacheSize() {
        checkInitialized();
        return sdk.settings.SdkPreferences.getInstance().getMaxCacheSizeInMb();
    }

    public static String getSkinCareFeatureList() {
        return sdk.settings.SdkPreferences.getInstance().getCachedFeatureList();
    }

    /**
     * Returns current state of SDK.
     *
     * @return current state of SDK.
     * @see PerfectLib.State
     */
    public static State getState() {
        return state;
    }

    /**
     * Returns the version of the Perfect Library SDK.
     *
     * @return version String
     */
    public static String getVersion() {
        return "5.18.1.100151640";
    }

    public static void addReleaseCallback(ReleaseCallback newCallback) {
        FutureUtils.FutureResolver.addCallback(releaseFuture, new ReleaseCallbackSubscriber(newCallback));
    }

    /**
     * Adds the functionality when its license is currently valid. A null license, or an endDate
     * earlier than now, adds nothing. An endDate equal to now still counts as valid. A license
     * that has not started yet is accepted only in developer mode. Example: startDate 1000,
     * endDate 5000 and now 500 add the functionality only when developerMode is true. With now
     * 3000 it is always added.
     */
    public static void addLicensedFunctionality(
            sdk.model.InitResponse.FeatureLicenses.License license,
            Collection<Functionality> availableFunctionalities,
            Functionality functionality,
            boolean developerMode) {

        if (license == null) {
            Logger2.warn(TAG, functionality + " has no license.");
            return;
        }

        long currentTime = System.currentTimeMillis();

        if (license.endDate < currentTime) {
            Logger2.warn(TAG, functionality + " license has expired.");
            return;
        }

        if (license.startDate > currentTime) {
            if (developerMode) {
                Logger2.info(TAG, functionality + " license hasn't started yet but developer mode enabled.");
                availableFunctionalities.add(functionality);
            } else {
                Logger2.warn(TAG, functionality + " license hasn't started yet.");
            }
            return;
        }

        Logger2.info(TAG, functionality + " license is valid.");

        availableFunctionalities.add(functionality);
    }

    /**
     * Entry point for starting the SDK. The call is checked by ThreadGuard before
     * anything else, and it does nothing new while the state is INITIALIZED or INITIALIZING. In
     * those cases it only logs and registers the callback, so every caller is notified from the
     * same initFuture. A null context or configuration throws a NullPointerException. The
     * InitErrorCollector is built first, so a null callback is rejected before the null checks on
     * the other arguments.
     */
    public static void init(Context context, Configuration configuration, InitialCallback initialCallback) {
        InitErrorCollector initErrorCollector = new InitErrorCollector(initialCallback);

        ThreadGuard.checkMain();

        Objects.requireNonNull(context, "applicationContext can't be null");
        Objects.requireNonNull(configuration, "configuration can't be null");

        Logger2.info(TAG, "SDK start init. configuration=" + configuration);

        String infoMessage = null;

        if (state == State.INITIALIZED) {
            infoMessage = "SDK already initialized.";
        } else if (state == State.INITIALIZING) {
            infoMessage = "SDK is initializing.";
        } else {
            Logger2.info(TAG, "SDK start initializing.");
            state = State.INITIALIZING;

            // Application-level setup and the global unhandled-error handler are installed only
            // once per process. Later init calls after a release skip this block. The flag is not
            // volatile, and only init writes it.
            if (!loggingInitialized) {
                Context applicationContext = context.getApplicationContext();
                new app.sdkconfig.SdkApplication(applicationContext).init();

                Logger2.info(TAG, "isDebug=" + VtoRequests.AppContext.isDebug());

                bj.a_2.c(new app.concurrent.UnhandledErrorHandler());
                loggingInitialized = true;
            }

            // The pending preload is cancelled without interrupting it (false), so a cleanup step
            // that is already running can finish before the new init starts.
            preloadFuture.cancel(false);

            // initFuture is replaced before any callback is added. Callers that arrive during
            // INITIALIZING, and any later release, therefore wait on this new attempt and not on
            // an earlier result.
            xi.d_2<Set<Functionality>> newInitFuture = xi.d_2.E();
            initFuture = newInitFuture;

            // Initialization starts once the previous release has finished.
            FutureUtils.FutureResolver.addCallbackOn(releaseFuture,
                    new InitReleaseCallback(newInitFuture, configuration, initErrorCollector), AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if (infoMessage != null) {
            Logger2.info(TAG, infoMessage);
        }

        addInitCallback(initErrorCollector);
    }

    public static void addMakeupForShadeFinder(Collection<Functionality> functionalities) {
        Logger2.info(TAG, "Add makeup functionality for shade finder. Only foundation can be used.");
        functionalities.add(Functionality.MAKEUP);

        effectParams.makeupForShadeFinder = true;
        photoMakeupParams.makeupForShadeFinder = true;
    }

    /**
     * The init steps run strictly in sequence: logging, configuration file, init request, saved
     * parameters, preview mode, cache and preload, handlers, and finally the licence check.
     * Success or failure is delivered on the main thread through Hi.a_2.a(). A failure in any step
     * that is not swallowed skips the rest and reaches InitFailureConsumer.
     */
    public static void runInitPipeline(xi.d_2 newInitFuture, Configuration configuration, InitErrorCollector initErrorCollector) {
        // The steps run in order on the IO scheduler; the result is delivered on the main thread.
        Fi.a_2.s(PrepareInitAction.create())
                .x(cj.a_2.b())
                .f(Fi.a_2.s(InitLoggingAction.create()).v(DebugConfigErrorFunction.create()))
                .o(LoadSdkConfigurationAction.create(configuration))
                .f(Fi.a_2.m(LoadConfigurationStateCallable.create(configuration)))
                .o(RestoreSavedParamsAction.create())
                .f(Fi.a_2.m(UpdatePreviewModeCallable.create(configuration)))
                .f(Fi.a_2.m(InitCacheCallable.create(configuration, initErrorCollector)))
                .o(InitHandlersAction.create(configuration))
                .h(Fi.h_2.u(AvailableFunctionalitiesCallable.create(configuration)))
                .m(InitErrorFunction.create())
                .B(InitCompleteAction.create())
                .A(Hi.a_2.a())
                .D(InitSuccessConsumer.create(configuration, newInitFuture), InitFailureConsumer.create(newInitFuture));
    }

    /**
     * Applies the same reset as a successful release, so a failed release still leaves the SDK
     * RELEASED and ready to init again. The only difference is that the future completes with the
     * error.
     */
    public static void onReleaseFailed(xi.d_2 newReleaseFuture, Throwable error) throws Exception {
        state = State.RELEASED;
        effectParams = new effects.BeautyParams();
        photoMakeupParams = new effects.BeautyParams();
        handFunctionalities = new HandFunctionalities();
        featureEnabled = false;
        PerfectLib.fullFeatureEnabled = false;
        developerModeEnabled = false;
        blockedFunctionalities = Collections.emptySet();
        configuration = Configuration.DEFAULT;

        tracking.TrackingService.userId = null;

        com.torletro.clgpuimage.GpuImageConfig.debugFlag = false;
        flags.LogFlags.enabled = false;

        availableFunctionalities = Collections.emptySet();

        cacheDirectory = null;

        Logger2.error(TAG, "SDK release failed.", error);

        app.filelog.LogController.disableAll();

        newReleaseFuture.C(error);
    }

    public static void onPreviewModeSet(boolean isEnable) throws Exception {
        Logger2.info(TAG, "setPreviewMode end. isEnable=" + isEnable);
    }

    public static void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Use SDK without initialized.");
        }
    }

    public static Fi.m_2 clearJewelryCompletable() throws Exception {
        Logger2.info(TAG, "clear nail look finish");
        if (!ModuleConfig.supportProductHandler) {
            return Fi.a_2.k();
        }
        return (Fi.a_2) JewelryLookHandler.class.getDeclaredMethod("clearAllCompletable").invoke(null);
    }

    /**
     * Preload runs only when a path is given and is non-empty. Preload errors are swallowed by
     * PreloadErrorFunction.
     */
    public static Fi.m_2 preloadContent(Configuration configuration, InitErrorCollector initErrorCollector) throws Exception {
        Path preloadPath = configuration.preloadPath;

        if (preloadPath != null && !TextUtils.isEmpty(preloadPath.path)) {
            Class[] parameterTypes = {Path.class, InitErrorCollector.class, Configuration.ImageSource.class, Configuration.FunStickerQuality.class};
            Constructor declaredConstructor = ContentPreloader.class.getDeclaredConstructor(parameterTypes);
            Fi.a_2 preload = (Fi.a_2) ContentPreloader.class.getDeclaredMethod("preload")
                    .invoke(declaredConstructor.newInstance(preloadPath, initErrorCollector, configuration.imageSource, configuration.funStickerQuality));
            return preload.v(PreloadErrorFunction.create());
        }

        Logger2.info(TAG, "preloadPath is empty, ignore preload step");
        return Fi.a_2.k();
    }

    public static Fi.m_2 onClearJewelryError(Throwable e) throws Exception {
        Logger2.error(TAG, "JewelryLookHandler::clearAllCompletable", e);
        return Fi.a_2.k();
    }

    /**
     * The SKU handler is initialized before the look handler. Stale looks are deleted only after
     * the look handler init. The tutorial handler is touched only when that module is supported.
     */
    public static void initHandlers(Configuration config) throws Exception {
        settings.SettingsLoader.load();
        app.sdkconfig.SdkApplication.initGlobals();

        Logger2.info(TAG, "maxTextureSize=" + gl.context.GlCapabilities.maxTextureSize);

        if (KernelControl.getInstance().isTestConfigEnabled()) {
            Logger2.info(TAG, "enable test config");
        }

        if (ModuleConfig.supportProductHandler) {
            Class[] skuParameterTypes = {Configuration.ImageSource.class};
            SkuHandler.class.getDeclaredMethod("init", skuParameterTypes).invoke(null, config.imageSource);
            Class[] lookParameterTypes = {Configuration.ImageSource.class};
            LookHandler.class.getDeclaredMethod("init", lookParameterTypes).invoke(null, config.imageSource);

            LookHandler.class.getDeclaredMethod("deleteLooksByServerResponse").invoke(null);
            if (ModuleConfig.supportTutorial) {
                Class.forName("com.renvivel.perfectlib.TutorialHandler").getDeclaredMethod("init").invoke(null);
            }
        }

        sdkInternals.register();
    }

    /**
     * Mirrors init. If the state is already RELEASED, the callback is posted through the app
     * context and never called synchronously. A second call during RELEASING only attaches its
     * callback to the pending releaseFuture.
     */
    public static void release(ReleaseCallback releaseCallback) {
        ThreadGuard.checkMain();
        Objects.requireNonNull(releaseCallback, "releaseCallback can't be null");
        releaseCallback = callbacks.CallbackWrapper.wrap(ReleaseCallback.class, releaseCallback);

        if (state == State.RELEASED) {
            Logger2.info(TAG, "SDK already released.");
            VtoRequests.AppContext.post(ReleasedCallbackRunnable.create(releaseCallback));
            return;
        }

        if (state == State.RELEASING) {
            Logger2.info(TAG, "SDK is releasing.");
        } else {
            Logger2.info(TAG, "SDK start releasing.");
            state = State.RELEASING;

            xi.d_2<Object> newReleaseFuture = xi.d_2.E();

            releaseFuture = newReleaseFuture;

            // Release starts once the pending initialization has finished.
            FutureUtils.FutureResolver.addCallbackOn(initFuture,
                    new ReleaseAfterInitCallback(newReleaseFuture),
                    AsyncTask.THREAD_POOL_EXECUTOR);
        }

        addReleaseCallback(releaseCallback);
    }

    /**
     * Resets every public static field to its default and marks the SDK RELEASED. The future is
     * completed last, so release callbacks observe the reset state.
     */
    public static void onReleased2(xi.d_2 newReleaseFuture) throws Exception {
        state = State.RELEASED;
        effectParams = new effects.BeautyParams();
        photoMakeupParams = new effects.BeautyParams();
        PerfectLib.handFunctionalities = new HandFunctionalities();
        PerfectLib.featureEnabled = false;
        PerfectLib.fullFeatureEnabled = false;
        PerfectLib.developerModeEnabled = false;
        PerfectLib.blockedFunctionalities = Collections.emptySet();
        PerfectLib.configuration = Configuration.DEFAULT;

        tracking.TrackingService.userId = null;

        com.torletro.clgpuimage.GpuImageConfig.debugFlag = false;
        flags.LogFlags.enabled = false;

        PerfectLib.availableFunctionalities = Collections.emptySet();

        PerfectLib.cacheDirectory = null;

        Logger2.info(TAG, "SDK released.");

        app.filelog.LogController.disableAll();

        newReleaseFuture.B(TAG);
    }

    /**
     * Sets the country code used by the SDK. The value must be two letters.
     *
     * @param countryCode the country code.
     * @return true, if the country code matches the pattern and was set.
     */
    public static boolean setCountryCode(String countryCode) {
        // Accepts exactly two ASCII letters, for example "US" or "tw"; "USA" or "U1" returns
        // false. Requires an initialized SDK.
        checkInitialized();

        String errorMessage;

        if (TextUtils.isEmpty(countryCode)) {
            errorMessage = "countryCode is empty string or null.";
        } else {
            if (Pattern.compile("^[a-zA-Z]{2}$").matcher(countryCode).matches()) {
                Logger2.debug(TAG, "Set countryCode=\"" + countryCode + "\" to SDK.");
                locale.LibraryInitializer.setCountryCode(countryCode);
                return true;
            } else {
                errorMessage = "countryCode doesn't match the pattern /" + "^[a-zA-Z]{2}$" + "/.";
            }
        }

        Logger2.error(TAG, errorMessage);
        return false;
    }

    /**
     * The debug config flags read at init override this call. When a flag is set, that logger is
     * left untouched.
     */
    public static void setDebugMode(DebugMode debugMode) {
        Objects.requireNonNull(debugMode, "debugMode can't be null");

        Logger2.info(TAG, "[setDebugMode] debugMode=" + debugMode);

        if (DebugConfig.instance.logcat) {
            Logger2.info(TAG, "[setDebugMode] logcat debug flag on, skip config");
        } else if (debugMode.logcatEnabled) {
            app.filelog.LogController.enableLogcat(true);
            app.filelog.LogController.setLogcatLevel(debugMode.logcatLevel);
        } else {
            app.filelog.LogController.enableLogcat(false);
        }

        if (DebugConfig.instance.file) {
            Logger2.info(TAG, "[setDebugMode] file logger debug flag on, skip config");
        } else if (debugMode.fileLoggerEnabled) {
            app.filelog.LogController.enableFileLogger(debugMode.fileLoggerFolder);
            app.filelog.LogController.setFileLoggerLevel(debugMode.fileLoggerLevel);
        } else {
            app.filelog.LogController.disableFileLogger();
        }
    }

    public static void setDownloadCacheStrategy(DownloadCacheStrategy strategy) {
        Objects.requireNonNull(strategy, "downloadCacheStrategy can't be null");
        downloadCacheStrategy = strategy;
    }

    /**
     * Sets the locale code used by the SDK, in the form of two letters, an underscore and two letters.
     *
     * @param localeCode the locale code.
     * @return true, if the locale code matches the pattern and was set.
     */
    public static boolean setLocaleCode(String localeCode) {
        // Accepts a form such as "en_US". "en-US" or "en" returns false.
        checkInitialized();

        String errorMessage;

        if (TextUtils.isEmpty(localeCode)) {
            errorMessage = "localeCode is empty string or null.";
        } else {
            if (Pattern.compile("^[a-zA-Z]{2}_[a-zA-Z]{2}$").matcher(localeCode).matches()) {
                Logger2.debug(TAG, "Set localeCode=\"" + localeCode + "\" to SDK.");
                locale.LibraryInitializer.setLocaleCode(localeCode);
                return true;
            } else {
                errorMessage = "localeCode doesn't match the pattern /" + "^[a-zA-Z]{2}_[a-zA-Z]{2}$" + ".";
            }
        }

        Logger2.error(TAG, errorMessage);
        return false;
    }

    /**
     * Sets the max size of cache file in megabyte.
     *
     * @param maxCacheSizeInMb The max size of cache file to be set.
     * @see #getMaxCacheSize()
     */
    public static void setMaxCacheSize(int maxCacheSizeInMb) {
        // Zero is accepted and stored. Only negative sizes throw.
        checkInitialized();

        if (maxCacheSizeInMb < 0) {
            throw new IllegalArgumentException("maxCacheSizeInMb can't less than zero.");
        }

        sdk.settings.SdkPreferences.getInstance().putInt("MAX_CACHE_SIZE_IN_MB", maxCacheSizeInMb);
        Logger2.info(TAG, "setMaxCacheSize=" + maxCacheSizeInMb);
    }

    /**
     * A failed init returns the state to RELEASED without resetting fields. Failing the future
     * also unblocks a release that is waiting on it.
     */
    public static void onInitFailed(xi.d_2 newInitFuture, Throwable failure) throws Exception {
        state = State.RELEASED;

        Logger2.error(TAG, "SDK init failed.", failure);

        newInitFuture.C(failure);
    }

    public static void setTutorialFinished(boolean finished) throws Exception {
        Logger2.info(TAG, "clear tutorial finish");
        sdk.init.SdkInitHandler.applyPreviewMode(finished);
    }

    public static Fi.m_2 clearNailCompletable() throws Exception {
        Logger2.info(TAG, "clear makeup look finish");
        if (!ModuleConfig.supportProductHandler) {
            return Fi.a_2.k();
        }
        return (Fi.a_2) NailLookHandler.class.getDeclaredMethod("clearAllCompletable").invoke(null);
    }

    public static Fi.m_2 onClearNailError(Throwable e) throws Exception {
        Logger2.error(TAG, "NailLookHandler::clearAllCompletable", e);
        return Fi.a_2.k();
    }

    /**
     * An absent stored value counts as SD. Changing the quality deletes the cached looks before
     * the new value is stored, so a failure in the delete keeps the old value, and the check is
     * retried on the next init. valueOf throws for a stored name that is not a constant.
     */
    public static void checkFunStickerQuality(Configuration configuration) throws Exception {
        if (Configuration.FunStickerQuality.valueOf(sdk.settings.SdkPreferences.getInstance()
                .getString("FUN_STICKER_QUALITY", Configuration.FunStickerQuality.SD.name())) != configuration.funStickerQuality) {
            Logger2.info(TAG, "fun sticker quality changed");
            LookHandler.class.getDeclaredMethod("deleteLooksForFunStickerQualityChanged").invoke(null);
            sdk.settings.SdkPreferences.getInstance().putString("FUN_STICKER_QUALITY", configuration.funStickerQuality.name());
        }
    }

    public static void preloadThenNotify(xi.d_2 newReleaseFuture) {
        buildReleaseChain()
                .f(Fi.a_2.t(StopEventLoggingRunnable.create()).v(StopEventLoggingErrorFunction.create()))
                .u(Hi.a_2.a())
                .w(ReleaseSuccessAction.create(newReleaseFuture), ReleaseFailureConsumer.create(newReleaseFuture));
    }

    public static Fi.m_2 clearLookCompletable() throws Exception {
        Logger2.info(TAG, "clear sku finish");
        if (!ModuleConfig.supportProductHandler) {
            return Fi.a_2.k();
        }
        return (Fi.a_2) LookHandler.class.getDeclaredMethod("clearAllCompletable").invoke(null);
    }

    @Keep
    @KeepPublicClassMembers
    public enum State {
        INITIALIZED, INITIALIZING, RELEASED, RELEASING
    }

    @Keep
    @KeepPublicClassMembers
    public interface ReleaseCallback {

        void onReleased();
    }

    public static class InitErrorCollector {

        public final Map<String, Throwable> errors = new ConcurrentHashMap<>();

        public final InitialCallback callback;

        /**
         * The callback is wrapped once here, so every reporting path uses the same wrapper.
         */
        public InitErrorCollector(InitialCallback initialCallback) {
            Objects.requireNonNull(initialCallback, "initialCallback can't be null!");
            this.callback = callbacks.CallbackWrapper.wrap(InitialCallback.class, initialCallback);
        }

        /**
         * Keeps only the first error reported for a key.
         */
        public void addError(String key, Throwable error) {
            // The first error for a key wins, and later ones are dropped. ConcurrentHashMap throws
            // NullPointerException on a null key or error.
            if (!this.errors.containsKey(key)) {
                this.errors.put(key, error);
            }
        }
    }

    @Keep
    @KeepPublicClassMembers
    public interface InitialCallback {

        void onFailure(Throwable error, Map<String, Throwable> errors);

        void onInitialized(Set<Functionality> functionalities, Map<String, Throwable> errors);
    }

    @Keep
    @KeepPublicClassMembers
    public static final class ModelPath {

        public final boolean isAssets;

        public final String path;

        /**
         * The path is stored with a trailing slash added. A null path throws NullPointerException.
         * file() passes null through to this check without its own message.
         */
        public ModelPath(boolean isAssets, String path) {
            this.isAssets = isAssets;
            Objects.requireNonNull(path);
            this.path = app.io.IoUtils.ensureTrailingSlash(path);
        }

        public static ModelPath assets(String path) {
            Objects.requireNonNull(path, "path can't be null");
            return new ModelPath(true, path);
        }

        public static ModelPath file(String path) {
            return new ModelPath(false, path);
        }

        @Override
        public final String toString() {
            return qi.c_2.d("ModelPath")
                    .f("isAssets", isAssets)
                    .g("path", path)
                    .toString();
        }
    }
}
