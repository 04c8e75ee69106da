/*
 * Static entry point that drives the SDK's lifecycle through the four State values. init moves the
 * state to INITIALIZING unless it is already INITIALIZED or INITIALIZING, and starts an RxJava
 * pipeline on the IO scheduler that ends in onInitialized on the main thread; release moves to
 * RELEASING and runs the same pieces in reverse through buildReleaseChain. The two operations are
 * serialised through the shared initFuture and releaseFuture: each new init waits on the last
 * release and each release waits on the last init, and callers attach callbacks to whichever
 * future is current. Session data such as effectParams, photoMakeupParams, configuration and
 * availableFunctionalities lives in static volatile fields set during init and reset on release.
 * Many steps swallow their own errors through small log-and-complete handlers, so only unguarded
 * steps can fail a whole chain.
 */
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
import com.renvivel.perfectlib.internal.DebugConfig;
import com.renvivel.perfectlib.internal.DebugDumper;
import com.renvivel.perfectlib.internal.InternalErrors;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.internal.SdkInternals;
import com.renvivel.perfectlib.ymk.kernelctrl.KernelControl;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableSet;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.CompletableSource;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.SingleSource;
import com.renvivel.thirdparty.io.reactivex.android.schedulers.AndroidSchedulers;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.renvivel.thirdparty.io.reactivex.plugins.RxJavaPlugins;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;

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

    /**
     * Log tag, also used as the result value of the initial release and preload futures and of a
     * finished release in onReleased2.
     */
    private static final String TAG = "PerfectLib";

    /**
     * Loaded by restoreSavedParams and set to false on both release paths; volatile so a write
     * made on one thread is seen by readers on others without locking.
     */
    public static volatile boolean featureEnabled;

    /**
     * True only when both stored flags read by restoreSavedParams are true, each defaulting to
     * true when absent.
     */
    public static volatile boolean fullFeatureEnabled;

    /**
     * Loaded from preferences with a default of false, unlike the effect toggles, which default to
     * true.
     */
    public static volatile boolean developerModeEnabled;

    /**
     * Set to null on both the successful and the failed release path.
     */
    public static volatile File cacheDirectory;

    /**
     * Guards the one-time setup inside init; not volatile, and only read and written in init after
     * ThreadGuard.checkMain. It is never reset, so a re-init after release skips that setup.
     */
    public static boolean loggingInitialized;

    /**
     * Effect toggles: restoreSavedParams fills them from preferences, getAvailableFunctionalities
     * switches off the ones without a usable licence, and release replaces the object with a fresh
     * one.
     */
    public static volatile effects.BeautyParams effectParams = new effects.BeautyParams();

    /**
     * Second set of toggles with its own preference keys for most effects, narrowed by the licence
     * check in the same way as effectParams.
     */
    public static volatile effects.BeautyParams photoMakeupParams = new effects.BeautyParams();

    /**
     * Rebuilt from preferences in restoreSavedParams and replaced by a default instance on
     * release.
     */
    public static volatile HandFunctionalities handFunctionalities = new HandFunctionalities();

    /**
     * Rebuilt from preferences in restoreSavedParams; neither release path in this class resets
     * it.
     */
    public static volatile AccessoryFunctionalities accessoryFunctionalities = new AccessoryFunctionalities();

    /**
     * Result of the licence check, published by onInitialized; empty before the first init and
     * after each release.
     */
    public static volatile Set<Functionality> availableFunctionalities = Collections.emptySet();

    /**
     * Read from preferences in onInitialized; the release paths do not clear it.
     */
    public static volatile Set<String> enabledAiFaceConditions = Collections.emptySet();

    /**
     * Loaded in restoreSavedParams with an empty default and set back to empty on release.
     */
    public static volatile Set<String> blockedFunctionalities = Collections.emptySet();

    /**
     * The Configuration of the last successful init; DEFAULT before init and after release.
     */
    public static volatile Configuration configuration = Configuration.DEFAULT;

    /**
     * Changed only through setDownloadCacheStrategy, which has no init check, so it can be set in
     * any state.
     */
    public static volatile DownloadCacheStrategy downloadCacheStrategy = DownloadCacheStrategy.CACHE_FIRST;

    /**
     * Disposables of the current session. The release task chain disposes it and onInitialized
     * installs a new one, because a disposed CompositeDisposable immediately disposes anything
     * added to it afterwards.
     */
    public static volatile CompositeDisposable lookCache = new CompositeDisposable();

    /**
     * Lifecycle state; init and release read it on the calling thread to decide whether to start
     * new work, join work in progress or skip.
     */
    public static volatile State state = State.RELEASED;

    /**
     * Future of the current or last init. It starts already completed, so a first release does not
     * wait; init replaces it before registering callbacks.
     */
    public static ListenableFuture<Set<Functionality>> initFuture = Futures.immediateFuture(Collections.emptySet());

    /**
     * Future of the current or last release. It starts already completed, so the first init begins
     * at once, since init chains its work on this future.
     */
    public static ListenableFuture<Object> releaseFuture = Futures.immediateFuture(TAG);

    /**
     * Replaced each time createInitTasks builds its chain and handed to cleanUpCache; init cancels
     * the previous one before starting a session.
     */
    public static ListenableFuture<Object> preloadFuture = Futures.immediateFuture(TAG);

    /**
     * Fetched once when the class loads; initHandlers registers it and buildReleaseChain releases
     * it.
     */
    public static final SdkInternals sdkInternals = SdkInternals.get();

    private PerfectLib() {
        // No Instantiation.
    }

    /**
     * Builds, without subscribing, the chain that switches preview mode. When the stored flag
     * already equals configuration.previewMode it returns a completed Completable and nothing is
     * cleared. Otherwise five deferred clear steps run one after another, each followed by an
     * onErrorResumeNext handler so a failing step can be replaced and the chain go on; then
     * PerfectLibToggleAction applies the new value and the end is logged. Example: stored false,
     * requested true: every clear step runs and the toggle action receives true.
     */
    public static CompletableSource updatePreviewMode(Configuration configuration) throws Exception {
        boolean isEnable = configuration.previewMode;
        Logger2.info(TAG, "setPreviewMode start. isEnable=" + isEnable);
        // Compared with the stored preference, not an in-memory value, so a mode saved in an
        // earlier run also counts as unchanged.
        if (sdk.settings.SdkPreferences.getInstance().isPreviewModeEnabled() == isEnable) {
            Logger2.info(TAG, "setPreviewMode (unchanged) end. isEnable=" + isEnable);
            return Completable.complete();
        }
        // Clear all cached handler contents one after another before switching the mode.
        return Completable.defer(PerfectLibCallable2.getInstance()).onErrorResumeNext(PerfectLibErrorFunction2.getInstance())
                .andThen(Completable.defer(PerfectLibCallable3.getInstance())).onErrorResumeNext(PerfectLibErrorMapper3.getInstance())
                .andThen(Completable.defer(PerfectLibCallable4.getInstance())).onErrorResumeNext(PerfectLib::onClearNailError)
                .andThen(Completable.defer(PerfectLib::clearJewelryCompletable)).onErrorResumeNext(ThrowableToResultMapper.getInstance())
                .andThen(Completable.defer(PerfectLibDefaultTask.getInstance())).onErrorResumeNext(ErrorMapFunction3.get())
                .andThen(Completable.fromAction(PerfectLibToggleAction.create(isEnable)))
                .doOnComplete(() -> onPreviewModeSet(isEnable));
    }

    /**
     * Log-and-complete error handler: returning Completable.complete() turns the failure into
     * success, so a chain that uses it with onErrorResumeNext goes on to its next step.
     */
    public static CompletableSource onClearLooksError(Throwable e) throws Exception {
        Logger2.error(TAG, "LookHandler::clearAllCompletable", e);
        return Completable.complete();
    }

    /**
     * Returns a completed source when the product-handler module is off, so callers can chain this
     * step without checking the module themselves.
     */
    public static CompletableSource clearSkuCompletable() throws Exception {
        if (!ModuleConfig.supportProductHandler) {
            return Completable.complete();
        }
        return SkuHandler.clearAllCompletable();
    }

    /**
     * Same log-and-complete pattern, for the SKU clear step.
     */
    public static CompletableSource onClearSkusError(Throwable e) throws Exception {
        Logger2.error(TAG, "SkuHandler::clearAllCompletable", e);
        return Completable.complete();
    }

    /**
     * Reloads the SDK config from configuration.configFile, from assets or the filesystem as its
     * isAssets flag says, or from the default source when no file is given. An invalid result
     * throws IOException before the hair-style licence setup, the log dump or the tracking start,
     * so none of those run on a bad config.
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

        // The API key is masked as *** in this dump; the other config values are logged as loaded.
        Logger2.info(TAG,
                MoreObjects.toStringHelper("SDK configurations")
                        .add("VERSION", getVersion())
                        .add("COUNTLY_ID", app.sdkconfig.SdkConfigLoader.config.countlyId)
                        .add("COUNTLY_DOMAIN", app.sdkconfig.SdkConfigLoader.config.countlyDomain)
                        .add("API_KEY", "***")
                        .add("PARAMETER_PLATFORM", app.sdkconfig.SdkConfigLoader.config.platform)
                        .add("PARAMETER_PRODUCT", app.sdkconfig.SdkConfigLoader.config.product)
                        .add("PARAMETER_VERSION", app.sdkconfig.SdkConfigLoader.config.version)
                        .add("PARAMETER_VERSION_TYPE", app.sdkconfig.SdkConfigLoader.config.versionType)
                        .add("DOMAINS", app.sdkconfig.SdkConfigLoader.config.domains).toString());

        Logger2.info(TAG, "localeCode=" + app.helper.LibraryInitializer.getLocale());
        Logger2.info(TAG, "countryCode=" + app.helper.LibraryInitializer.getCountry());

        tracking.TrackingService.start(app.common.AppContext.getContext());
    }

    /**
     * Sets preview mode on the init handler and then sends the init request. The request future is
     * bridged to a Single; on success ResultConsumer3 receives the response together with the
     * preferences, the value is dropped with ignoreElement, and any failure is handed to
     * ThrowableMapper5.
     */
    public static CompletableSource loadConfigurationState(Configuration configuration) throws Exception {
        sdk.init.InitProviders.getInitHandler().setPreviewMode(configuration.previewMode);
        // With directExecutor the bridge callback runs on whichever thread completes the network
        // future.
        Single initRequest = app.concurrent.FutureBridge.toSource(
                sdk.init.InitProviders.getNetworkClient().initSdk(), MoreExecutors.directExecutor());
        sdk.settings.SdkPreferences preferences = sdk.settings.SdkPreferences.getInstance();
        return initRequest.doOnSuccess(ResultConsumer3.create(preferences)).ignoreElement().onErrorResumeNext(ThrowableMapper5.getInstance());
    }

    /**
     * Log-and-complete handler for the disposal step.
     */
    public static CompletableSource onDisposeTasksError(Throwable e) throws Exception {
        Logger2.error(TAG, "taskDisposables::dispose", e);
        return Completable.complete();
    }

    /**
     * Calls the static release method by reflection with a null receiver; a missing class throws
     * ClassNotFoundException, and an exception from release itself arrives wrapped in
     * InvocationTargetException.
     */
    public static void releaseTutorialHandler() throws Exception {
        Class.forName("com.renvivel.perfectlib.TutorialHandler").getDeclaredMethod("release").invoke(null);
    }

    /**
     * Log-and-complete handler for the cleanup step.
     */
    public static CompletableSource onCleanUpError(Throwable e) throws Exception {
        Logger2.error(TAG, "cleanUp", e);
        return Completable.complete();
    }

    /**
     * Reflective call of the static LookHandler.release; failures surface as reflection
     * exceptions, as in releaseTutorialHandler.
     */
    public static void releaseLookHandler() throws Exception {
        LookHandler.class.getDeclaredMethod("release").invoke(null);
    }

    /**
     * Used by createInitTasks after the tutorial task, so a failing tutorial step is logged and
     * the chain continues.
     */
    public static CompletableSource onTutorialReleaseError(Throwable e) throws Exception {
        Logger2.error(TAG, "TutorialHandler::release", e);
        return Completable.complete();
    }

    public static void releaseSkuHandler() throws Exception {
        SkuHandler.release();
    }

    /**
     * Log-and-complete handler for the look-handler release.
     */
    public static CompletableSource onLookReleaseError(Throwable e) throws Exception {
        Logger2.error(TAG, "lookHandler::release", e);
        return Completable.complete();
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

    /**
     * Log-and-complete handler for the SKU-handler release.
     */
    public static CompletableSource onSkuReleaseError(Throwable e) throws Exception {
        Logger2.error(TAG, "skuHandler::release", e);
        return Completable.complete();
    }

    /**
     * Copies the saved feature toggles into effectParams and photoMakeupParams and loads the other
     * session fields. Each effect toggle missing from preferences defaults to true, developer mode
     * defaults to false and the blocked list to empty. The two param objects read separate keys
     * for most toggles but take faceFeature, eyeFeature and teethWhitening from the same getters.
     */
    public static void restoreSavedParams() throws Exception {
        effectParams.faceFeature = sdk.settings.SdkPreferences.getInstance().isFaceFeatureEnabled();
        effectParams.eyeFeature = sdk.settings.SdkPreferences.getInstance().isEyeFeatureEnabled();
        effectParams.teethWhitening = sdk.settings.SdkPreferences.getInstance().isTeethWhiteningEnabled();
        effects.BeautyParams params = effectParams;
        app.prefs.BaseSharedPreferences preferences = sdk.settings.SdkPreferences.getInstance();
        // Event logging stays on unless cached init info exists and turns it off; with no cached
        // info it stays true.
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
        // The first of the two keys is the one featureEnabled was read from, so fullFeatureEnabled
        // can be true only when featureEnabled is.
        PerfectLib.fullFeatureEnabled = featurePreferences.getBoolean("fabe521a-8db3-4acc-86e2-54fca06645c0", true)
                && featurePreferences.getBoolean("c5f8d538-52b0-4ed4-ad25-e2830c2870a4", true);
        PerfectLib.developerModeEnabled = sdk.settings.SdkPreferences.getInstance().getBoolean("bfaf5b94-5ed9-4bde-a3f3-59f5f2885dec", false);

        PerfectLib.blockedFunctionalities = sdk.settings.SdkPreferences.getInstance().getStringSet("a80035bc-615b-4422-925d-e48d7e79262c", Collections.<String>emptySet());

        sdk.model.InitResponse.CountlyConfig countlyConfig = sdk.settings.SdkPreferences.getInstance().getCachedInfo();

        // Example: collectData ["consoleReport"] keeps logging on, while null or ["crash"] turns
        // it off. The queue size is copied only when cached info exists; otherwise StatsTracker
        // keeps its previous value.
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

    /**
     * Used by preloadThenNotify, so a failure to stop event logging is only logged and the release
     * still reports success.
     */
    public static CompletableSource onStopEventLoggingError(Throwable e) throws Exception {
        Logger2.error(TAG, "CLFlurryAgentHelper::onStop", e);
        return Completable.complete();
    }

    /**
     * Loads DebugConfig.current from file; setDebugMode later consults the same object. A set
     * logcat flag turns logcat on at VERBOSE. A set file flag restarts the file logger in the
     * app's external files directory at VERBOSE; disabling first replaces a logger that is already
     * running. DebugDumper.dumpAll runs whatever the flags are.
     */
    public static void initLogging() throws Exception {
        DebugConfig.loadFromFile();

        DebugConfig debugConfig = DebugConfig.current;

        if (debugConfig.logcat) {
            app.filelog.LogController.enableLogcat(true);
            app.filelog.LogController.setLogcatLevel(Log.VERBOSE);
        }

        if (debugConfig.file) {
            app.filelog.LogController.disableFileLogger();
            app.filelog.LogController.enableFileLogger(app.common.AppContext.getContext().getExternalFilesDir(null));
            app.filelog.LogController.setFileLoggerLevel(Log.VERBOSE);
        }

        DebugDumper.dumpAll();
    }

    /**
     * Each call builds a new chain through buildReleaseChain, with the side effects that method
     * has at build time.
     */
    public static Completable createReleaseCompletable() {
        return buildReleaseChain();
    }

    /**
     * Error handler of the init pipeline: runs the whole release chain, blocking the current
     * thread until it ends, then re-emits the original error. If the release itself fails,
     * blockingAwait rethrows inside fromRunnable and that release error is emitted instead of e.
     */
    public static SingleSource releaseAfterInitError(Throwable e) throws Exception {
        return Completable.fromRunnable(() -> createReleaseCompletable().blockingAwait()).andThen(Single.error(e));
    }

    /**
     * Release order: the init handler is released first, then the handler tasks and disposables,
     * then sdkInternals, then the final cleanup. The whole chain runs on the scheduler from
     * Schedulers.io().
     */
    public static Completable buildReleaseChain() {
        sdk.init.SdkInitHandler initHandler = sdk.init.InitProviders.getInitHandler();
        // Built eagerly: createInitTasks runs when this method is called, not on subscription, so
        // preloadFuture is replaced and lookCache captured at build time. resetInitState runs
        // first when the chain is subscribed.
        Completable chain = Completable.fromRunnable(initHandler::resetInitState).andThen(createInitTasks());
        SdkInternals internals = PerfectLib.sdkInternals;
        // sdkInternals.release runs only after the handler tasks finish, the reverse of
        // initHandlers, where register comes last. subscribeOn(Schedulers.io()) at the end moves
        // the subscription, and with it the first step, onto an IO thread.
        return chain.andThen(Completable.fromRunnable(internals::release))
                .andThen(Completable.fromRunnable(InternalCleanupRunnable.getInstance()))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Log-and-complete handler for a failed preload.
     */
    public static CompletableSource onPreloadError(Throwable e) throws Exception {
        Logger2.error(TAG, "preload failed.", e);
        return Completable.complete();
    }

    /**
     * Builds the task chain that buildReleaseChain runs. With the product-handler module, two
     * handler tasks run with their own error mappers, then a tutorial task when that module is on,
     * then cache cleanup with a new preloadFuture. Without the module the chain only disposes
     * lookCache. Errors reaching the final disposal step are handled by PerfectLibErrorMapper2.
     */
    public static Completable createInitTasks() {
        Completable preloadTasks = Completable.complete();

        if (ModuleConfig.supportProductHandler) {
            Completable handlerTasks = preloadTasks
                    .andThen(Completable.fromAction(PerfectLibTask.getInstance())).onErrorResumeNext(ThrowableMapper.getInstance())
                    .andThen(Completable.fromAction(PerfectLibInitRunnable.getInstance())).onErrorResumeNext(ErrorMapFunction.getInstance());

            Completable allHandlerTasks = ModuleConfig.supportTutorial
                    ? handlerTasks.andThen(Completable.fromAction(PerfectLibInitAction.getInstance())).onErrorResumeNext(PerfectLib::onTutorialReleaseError)
                    : handlerTasks;

            // The local is captured by the lambda below, so a later reassignment of preloadFuture
            // does not change which future this cleanup receives.
            SettableFuture<Object> newPreloadFuture = SettableFuture.create();
            preloadFuture = newPreloadFuture;

            // defer delays cleanUpCache, including its reflective lookup and its read of the cache
            // size, until the handler tasks before it have completed.
            preloadTasks = allHandlerTasks.andThen(Completable.defer(() -> cleanUpCache(newPreloadFuture)).onErrorResumeNext(PerfectLibErrorMapper.getInstance()));
        }

        // Read now, at build time, so the instance that gets disposed is this session's, even
        // after onInitialized installs a replacement.
        CompositeDisposable disposables = PerfectLib.lookCache;
        return preloadTasks.andThen(Completable.fromRunnable(disposables::dispose)).onErrorResumeNext(PerfectLibErrorMapper2.getInstance());
    }

    /**
     * Log-and-complete handler for a failed DebugConfig setup.
     */
    public static CompletableSource onDebugConfigError(Throwable e) throws Exception {
        Logger2.error(TAG, "DebugConfig::init.", e);
        return Completable.complete();
    }

    /**
     * Decides whether a failed init request fails initialization. An AuthorizationFailedException
     * stores its status code under the shared key and fails. Any other error completes, keeping
     * the earlier cached response, when the stored code is 200; otherwise it fails with the
     * network-aware error. Example: a timeout with a stored 200 completes; the same timeout with
     * the default 0, or after an authorization failure stored 401, fails.
     */
    public static CompletableSource onInitRequestError(Throwable e) throws Exception {
        if (e instanceof AuthorizationFailedException) {
            int statusCode = ((AuthorizationFailedException) e).getStatusCode();
            sdk.settings.SdkPreferences.getInstance().putInt2("45619df4-1ce2-41cf-bc62-64d8c0fc00dc", statusCode);
            Logger2.error(TAG, "[Authorization] server return error");
            return Completable.error(e);
        }

        if (sdk.settings.SdkPreferences.getInstance().getInt("45619df4-1ce2-41cf-bc62-64d8c0fc00dc", 0) == 200) {
            Logger2.warn(TAG, "[Authorization] get the latest init response failed, use the previous one", e);
            return Completable.complete();
        }

        // Throwing and catching the converted error also catches anything toNetworkAwareError
        // throws itself; both end as Completable.error.
        try {
            throw InternalErrors.toNetworkAwareError(e);
        } catch (Throwable error) {
            Logger2.error(TAG, "[Authorization] network error");
            return Completable.error(error);
        }
    }

    /**
     * Reflective call of the tutorial clear-all, skipped with a completed source when the tutorial
     * module is off.
     */
    public static CompletableSource clearTutorialCompletable() throws Exception {
        Logger2.info(TAG, "clear jewelry look finish");
        if (!ModuleConfig.supportTutorial) {
            return Completable.complete();
        }
        return (Completable) Class.forName("com.renvivel.perfectlib.TutorialHandler")
                .getDeclaredMethod("clearAllCompletable").invoke(null);
    }

    /**
     * Runs only with the product-handler module and completes otherwise. It requires an installed
     * HttpResponseCache and throws HttpCacheNotInstalledException at once when there is none,
     * before any database work. Database init and cleanup run immediately by reflection, and a
     * failure is logged and rethrown. Only the content update, ConfigurationInitTask and the
     * preload are returned as a chain; preloadContent is deferred so it is built after the earlier
     * steps complete.
     */
    public static CompletableSource initCacheAndUpdate(Configuration configuration, InitErrorCollector initErrorCollector) throws Exception {
        if (ModuleConfig.supportProductHandler) {
            // HttpResponseCache.getInstalled returns null when the app has not installed a
            // response cache.
            if (HttpResponseCache.getInstalled() == null) {
                Logger2.error(TAG, "HttpResponseCache doesn't be installed. Please refer to the doc of android.net.http.HttpResponseCache.");
                throw new HttpCacheNotInstalledException("HttpResponseCache doesn't be installed, please check starting guide.");
            }

            try {
                Class.forName("com.renvivel.perfectlib.hc.YMKDatabase").getDeclaredMethod("initDbAndCleanUp").invoke(null);
            } catch (Throwable error) {
                Logger2.error(TAG, "[initDbAndCleanUp] failed.", error);
                throw error;
            }

            Object[] arguments = {configuration.imageSource};
            Class[] parameterTypes = {Configuration.ImageSource.class};
            // parameterTypes must match the declared signature exactly, or getDeclaredMethod
            // throws NoSuchMethodException.
            Completable updateContent = (Completable) CacheStrategyContentUpdater.class
                    .getDeclaredMethod("updateCacheFirstThenUpdateContent", parameterTypes).invoke(null, arguments);
            return updateContent
                    .andThen(Completable.fromAction(ConfigurationInitTask.create(configuration)))
                    .andThen(Completable.defer(() -> preloadContent(configuration, initErrorCollector)));
        }
        return Completable.complete();
    }

    /**
     * Log-and-complete handler for the tutorial clear step.
     */
    public static CompletableSource onClearTutorialsError(Throwable e) throws Exception {
        Logger2.error(TAG, "TutorialHandler::clearAllCompletable", e);
        return Completable.complete();
    }

    /**
     * Calls CacheCleaner.cleanUp by reflection with the max cache size in megabytes, read from
     * preferences at call time, and the preload future created by createInitTasks.
     */
    public static CompletableSource cleanUpCache(SettableFuture newPreloadFuture) throws Exception {
        Class[] parameterTypes = {int.class, Future.class};
        return (Completable) CacheCleaner.class.getDeclaredMethod("cleanUp", parameterTypes)
                .invoke(null, sdk.settings.SdkPreferences.getInstance().getMaxCacheSizeInMb(), newPreloadFuture);
    }

    /**
     * Computes the session's functionalities. With no cached licence status it grants by module
     * flags and toggles alone, with no date checks. With licences, each candidate goes through
     * addLicensedFunctionality, and in the makeup group each toggle whose licence is missing,
     * expired or not started is switched off in the shared params. Shade finder is checked first
     * because the makeup fallback looks for it. Returns an immutable copy.
     */
    public static Set getAvailableFunctionalities(Configuration config) throws Exception {
        sdk.model.InitResponse.FeatureLicenses featureLicenses = sdk.settings.SdkPreferences.getInstance().getCachedStatus();

        // No cached licences: the toggles are left unchanged, and hair colour is granted whenever
        // either param object has it on.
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
                // Example: both makeup toggles false and SHADE_FINDER present: MAKEUP is still
                // added, but marked as for the shade finder only.
                if (effectParams.makeup || photoMakeupParams.makeup) {
                    functionalities.add(Functionality.MAKEUP);
                } else {
                    if (functionalities.contains(Functionality.SHADE_FINDER)) {
                        addMakeupForShadeFinder(functionalities);
                    }
                }

                if (effectParams.hairColor || photoMakeupParams.hairColor) {
                    functionalities.add(Functionality.HAIR_COLOR);
                }
            }

            return ImmutableSet.copyOf(functionalities);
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
            // Example: makeup toggle true and a licence whose endDate has passed: MAKEUP is not
            // added, so the block below clears face, eye, teeth and makeup on both objects, then
            // adds MAKEUP back for the shade finder if SHADE_FINDER was granted.
            if (effectParams.makeup || photoMakeupParams.makeup) {
                addLicensedFunctionality(featureLicenses.makeup, functionalities, Functionality.MAKEUP, config.developerMode);
            }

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

            // Each toggle is cleared when its functionality is absent, whether the toggle was off
            // before or the licence failed.
            if (!functionalities.contains(Functionality.HAIR_COLOR)) {
                effectParams.hairColor = false;
                photoMakeupParams.hairColor = false;
            }

            // Fun stickers are checked and cleared on effectParams only;
            // photoMakeupParams.funSticker is neither read nor changed here.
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

        // From here on, grants depend only on the module flag and the licence, not on any toggle.
        if (ModuleConfig.supportAccessory) {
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
            // The stacking licence grants JEWELRY.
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

        return ImmutableSet.copyOf(functionalities);
    }

    /**
     * Success handler of the init pipeline, run on the main thread. It sets the state and session
     * fields first and completes newInitFuture last, so callbacks added through addInitCallback
     * see the finished state. lookCache is replaced because the release chain disposed the
     * previous one.
     */
    public static void onInitialized(Configuration config, SettableFuture newInitFuture, Set<Functionality> functionalities) throws Exception {
        state = State.INITIALIZED;
        effectParams.label = "";
        PerfectLib.configuration = config;
        tracking.TrackingService.userId = config.userId;

        app.prefs.BaseSharedPreferences preferences = sdk.settings.SdkPreferences.getInstance();
        // The activation event is sent only when the stored marker differs from 11900, and the
        // marker is then saved, so later inits skip it while the init event below is sent on every
        // successful init.
        if (preferences.getInt("ACTIVATION_EVENT_SENT_VERSION", 0) != 11900) {
            tracking.SdkEvent.activation().send();
            preferences.putInt2("ACTIVATION_EVENT_SENT_VERSION", 11900);
        }

        new tracking.SdkEvent().sendInit();

        // Both debug flags follow the configuration's developerMode and are cleared again on
        // release.
        com.torletro.clgpuimage.GpuImageConfig.debugFlag = config.developerMode;
        flags.LogFlags.enabled = config.developerMode;

        lookCache = new CompositeDisposable();

        PerfectLib.availableFunctionalities = functionalities;

        PerfectLib.enabledAiFaceConditions = sdk.settings.SdkPreferences.getInstance().getStringSet("f0a4e420-6682-45ec-abf2-79604f725e66", Collections.<String>emptySet());

        Logger2.info(TAG, "SDK initialized. availableFunctionalities=" + functionalities +
                ", enabledAiFaceConditions=" + PerfectLib.enabledAiFaceConditions);

        newInitFuture.set(PerfectLib.availableFunctionalities);
    }

    /**
     * Attaches to whatever initFuture is current when called. directExecutor runs the subscriber
     * on the thread that completes the future, or right away on the calling thread if it is
     * already done.
     */
    public static void addInitCallback(InitErrorCollector initErrorCollector) {
        Futures.addCallback(initFuture, new InitCallbackSubscriber(initErrorCollector), MoreExecutors.directExecutor());
    }

    /**
     * Returns the country code used by the SDK. The SDK must be initialized.
     */
    public static String getCountryCode() {
        checkInitialized();
        return app.helper.LibraryInitializer.getCountry();
    }

    public static DownloadCacheStrategy getDownloadCacheStrategy() {
        return downloadCacheStrategy;
    }

    /**
     * Returns the locale code used by the SDK. The SDK must be initialized.
     */
    public static String getLocaleCode() {
        checkInitialized();
        return app.helper.LibraryInitializer.getLocale();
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

    /**
     * No checkInitialized call here, unlike the other getters, so it can be read in any state.
     */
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

    /**
     * Same as addInitCallback, for the current releaseFuture.
     */
    public static void addReleaseCallback(ReleaseCallback newCallback) {
        Futures.addCallback(releaseFuture, new ReleaseCallbackSubscriber(newCallback), MoreExecutors.directExecutor());
    }

    /**
     * Adds the functionality only for a present licence that has not ended. Dates are compared
     * with System.currentTimeMillis, so they are epoch milliseconds. Expiry is checked before the
     * start date, so developer mode cannot grant an expired licence; it only grants one whose
     * start lies ahead. Example: start 2000, end 9000: now 1000 adds only in developer mode, now
     * 5000 adds, now 9500 skips. An endDate equal to now still counts as valid.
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

        // Read once so both comparisons use the same instant.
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

        // Only INITIALIZED and INITIALIZING skip work; RELEASED and RELEASING both start a new
        // init, which then waits for releaseFuture.
        if (state == State.INITIALIZED) {
            infoMessage = "SDK already initialized.";
        } else if (state == State.INITIALIZING) {
            infoMessage = "SDK is initializing.";
        } else {
            Logger2.info(TAG, "SDK start initializing.");
            // Set before any background work starts, so a second call sees INITIALIZING and only
            // adds its callback.
            state = State.INITIALIZING;

            // One-time setup, kept across release so a re-init does not repeat it.
            if (!loggingInitialized) {
                Context applicationContext = context.getApplicationContext();
                new app.sdkconfig.SdkApplication(applicationContext).init();

                Logger2.info(TAG, "isDebug=" + app.common.AppContext.isDebuggable());

                // Routes RxJava errors that have no subscriber left to receive them to this
                // handler.
                RxJavaPlugins.setErrorHandler(new app.concurrent.UnhandledErrorHandler());
                loggingInitialized = true;
            }

            // cancel(false) marks the previous session's preload future as cancelled without
            // interrupting a thread that is running it.
            preloadFuture.cancel(false);

            SettableFuture<Set<Functionality>> newInitFuture = SettableFuture.create();
            // Replaced before addInitCallback at the end, so this call's callback attaches to the
            // new init.
            initFuture = newInitFuture;

            // Initialization starts once the previous release has finished.
            Futures.addCallback(releaseFuture,
                    new InitReleaseCallback(newInitFuture, configuration, initErrorCollector), AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if (infoMessage != null) {
            Logger2.info(TAG, infoMessage);
        }

        // Reached on every path, including already initialized and initializing; with a completed
        // initFuture the callback fires at once.
        addInitCallback(initErrorCollector);
    }

    /**
     * Adds MAKEUP and marks both param objects so makeup is limited to the shade-finder case. If
     * MAKEUP is already in the set the add changes nothing, but the flags are still set.
     */
    public static void addMakeupForShadeFinder(Collection<Functionality> functionalities) {
        Logger2.info(TAG, "Add makeup functionality for shade finder. Only foundation can be used.");
        functionalities.add(Functionality.MAKEUP);

        effectParams.makeupForShadeFinder = true;
        photoMakeupParams.makeupForShadeFinder = true;
    }

    /**
     * The init steps run strictly in sequence: logging, configuration file, init request, saved
     * parameters, preview mode, cache and preload, handlers, and finally the licence check.
     * Success or failure is delivered on the main thread through AndroidSchedulers.mainThread(). A failure in any step
     * that is not swallowed skips the rest and reaches InitFailureConsumer.
     */
    public static void runInitPipeline(SettableFuture newInitFuture, Configuration configuration, InitErrorCollector initErrorCollector) {
        // The steps run in order on the IO scheduler; the result is delivered on the main thread.
        Completable.fromAction(SdkCleanupRunnable.getInstance())
                .subscribeOn(Schedulers.io())
                .andThen(Completable.fromAction(PerfectLibStartAction.getInstance()).onErrorResumeNext(ThrowableMapper4.getInstance()))
                .doOnComplete(ConfigurationRunnable.create(configuration))
                .andThen(Completable.defer(ConfigurationCallable4.create(configuration)))
                .doOnComplete(PerfectLibReleaseAction.getInstance())
                .andThen(Completable.defer(ConfigurationCallable.create(configuration)))
                .andThen(Completable.defer(ConfigurationCallable2.create(configuration, initErrorCollector)))
                .doOnComplete(PerfectLibInitTask.create(configuration))
                .andThen(Single.fromCallable(ConfigurationCallable3.create(configuration)))
                .onErrorResumeNext(e -> releaseAfterInitError((Throwable) e))
                .doFinally(() -> Logger2.info(TAG, "init pipeline end"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(functionalities -> onInitialized(configuration, newInitFuture, (Set<Functionality>) functionalities), PerfectLibErrorConsumer.create(newInitFuture));
    }

    /**
     * Failure counterpart of onReleased2: it resets the same session fields and sets RELEASED even
     * though release did not finish, so a new init can start. It then fails newReleaseFuture, so
     * callbacks added through addReleaseCallback receive the error.
     */
    public static void onReleaseFailed(SettableFuture newReleaseFuture, Throwable error) throws Exception {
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

        newReleaseFuture.setException(error);
    }

    public static void onPreviewModeSet(boolean isEnable) throws Exception {
        Logger2.info(TAG, "setPreviewMode end. isEnable=" + isEnable);
    }

    /**
     * Used by the public getters and setters; throws IllegalStateException in every state except
     * INITIALIZED, including INITIALIZING.
     */
    public static void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Use SDK without initialized.");
        }
    }

    /**
     * Reflective call of JewelryLookHandler's clear-all, skipped with a completed source when the
     * product-handler module is off.
     */
    public static CompletableSource clearJewelryCompletable() throws Exception {
        Logger2.info(TAG, "clear nail look finish");
        if (!ModuleConfig.supportProductHandler) {
            return Completable.complete();
        }
        return (Completable) JewelryLookHandler.class.getDeclaredMethod("clearAllCompletable").invoke(null);
    }

    /**
     * Preloads only when preloadPath is set and its path string is non-empty. The preloader class
     * is loaded by name and built through its four-argument constructor with the path, the error
     * collector, the image source and the fun-sticker quality; errors from its preload completable
     * are handled by PerfectLibErrorFunction. With no path it logs and completes.
     */
    public static CompletableSource preloadContent(Configuration configuration, InitErrorCollector initErrorCollector) throws Exception {
        Path preloadPath = configuration.preloadPath;

        if (preloadPath != null && !TextUtils.isEmpty(preloadPath.path)) {
            Class[] parameterTypes = {Path.class, InitErrorCollector.class, Configuration.ImageSource.class, Configuration.FunStickerQuality.class};
            // Lookup and construction failures are thrown by this method rather than emitted.
            // Called inside Completable.defer, as initCacheAndUpdate does, they become the chain's
            // error.
            Constructor declaredConstructor = Class.forName("com.renvivel.perfectlib.ContentPreloader").getDeclaredConstructor(parameterTypes);
            Completable preload = (Completable) Class.forName("com.renvivel.perfectlib.ContentPreloader").getDeclaredMethod("preload")
                    .invoke(declaredConstructor.newInstance(preloadPath, initErrorCollector, configuration.imageSource, configuration.funStickerQuality));
            return preload.onErrorResumeNext(PerfectLibErrorFunction.getInstance());
        }

        Logger2.info(TAG, "preloadPath is empty, ignore preload step");
        return Completable.complete();
    }

    /**
     * Log-and-complete handler for the jewelry clear step.
     */
    public static CompletableSource onClearJewelryError(Throwable e) throws Exception {
        Logger2.error(TAG, "JewelryLookHandler::clearAllCompletable", e);
        return Completable.complete();
    }

    /**
     * Sets up settings and globals, then the handlers in order: with the product-handler module,
     * SkuHandler before LookHandler, LookHandler deletes looks by server response right after its
     * own init, and TutorialHandler comes last when its module is on. sdkInternals.register
     * follows all handlers, and the release chain undoes it.
     */
    public static void initHandlers(Configuration config) throws Exception {
        settings.SettingsLoader.load();
        app.sdkconfig.SdkApplication.initGlobals();

        Logger2.info(TAG, "maxTextureSize=" + gl.context.GlCapabilities.maxTextureSize);

        if (KernelControl.getInstance().isTestConfigEnabled()) {
            Logger2.info(TAG, "enable test config");
        }

        if (ModuleConfig.supportProductHandler) {
            SkuHandler.init(config.imageSource);
            Class[] lookParameterTypes = {Configuration.ImageSource.class};
            // Invoked by reflection with the image source as the only argument; the parameter
            // types must match the declared signature.
            LookHandler.class.getDeclaredMethod("init", lookParameterTypes).invoke(null, config.imageSource);

            LookHandler.class.getDeclaredMethod("deleteLooksByServerResponse").invoke(null);
            if (ModuleConfig.supportTutorial) {
                Class.forName("com.renvivel.perfectlib.TutorialHandler").getDeclaredMethod("init").invoke(null);
            }
        }

        sdkInternals.register();
    }

    /**
     * Callable only after ThreadGuard.checkMain; the callback is wrapped before use. In RELEASED
     * it posts the callback and returns without touching releaseFuture. In RELEASING it joins the
     * release in progress. Otherwise it moves to RELEASING, creates a new releaseFuture and starts
     * releasing only after initFuture completes, so an init in progress is allowed to finish
     * first.
     */
    public static void release(ReleaseCallback releaseCallback) {
        ThreadGuard.checkMain();
        Objects.requireNonNull(releaseCallback, "releaseCallback can't be null");
        releaseCallback = callbacks.CallbackWrapper.wrap(ReleaseCallback.class, releaseCallback);

        if (state == State.RELEASED) {
            Logger2.info(TAG, "SDK already released.");
            // Posted to the main thread rather than called directly, so the callback runs after
            // release has returned.
            app.common.AppContext.postToMainThread(ReleaseRunnable.create(releaseCallback));
            return;
        }

        if (state == State.RELEASING) {
            Logger2.info(TAG, "SDK is releasing.");
        } else {
            Logger2.info(TAG, "SDK start releasing.");
            // Set at once, so a repeated call joins this release instead of starting a second one.
            state = State.RELEASING;

            SettableFuture<Object> newReleaseFuture = SettableFuture.create();

            releaseFuture = newReleaseFuture;

            // Release starts once the pending initialization has finished.
            Futures.addCallback(initFuture,
                    new ReleaseAfterInitCallback(newReleaseFuture),
                    AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // Attaches to the releaseFuture current after the branch above, so this callback hears
        // about both a new and a joined release.
        addReleaseCallback(releaseCallback);
    }

    /**
     * Success handler of a release: resets the session fields loaded during init, turns logging
     * off, then completes newReleaseFuture last, so an init already waiting on it starts from the
     * reset fields.
     */
    public static void onReleased2(SettableFuture newReleaseFuture) throws Exception {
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

        newReleaseFuture.set(TAG);
    }

    /**
     * Sets the country code used by the SDK. The value must be two letters.
     *
     * @param countryCode the country code.
     * @return true, if the country code matches the pattern and was set.
     */
    public static boolean setCountryCode(String countryCode) {
        // Bad input returns false with an error log rather than throwing; only the uninitialized
        // case throws. Example: "us" and "US" pass; "USA", "u1" and "" fail.
        checkInitialized();

        String errorMessage;

        if (TextUtils.isEmpty(countryCode)) {
            errorMessage = "countryCode is empty string or null.";
        } else {
            if (Pattern.compile("^[a-zA-Z]{2}$").matcher(countryCode).matches()) {
                Logger2.debug(TAG, "Set countryCode=\"" + countryCode + "\" to SDK.");
                app.helper.LibraryInitializer.setCountry(countryCode);
                return true;
            } else {
                errorMessage = "countryCode doesn't match the pattern /" + "^[a-zA-Z]{2}$" + "/.";
            }
        }

        Logger2.error(TAG, errorMessage);
        return false;
    }

    /**
     * A debug flag in DebugConfig.current overrides the requested setting for that output: with
     * the logcat flag on, the debugMode logcat fields are ignored, and likewise for the file
     * logger. There is no init check, so it can be called in any state.
     */
    public static void setDebugMode(DebugMode debugMode) {
        Objects.requireNonNull(debugMode, "debugMode can't be null");

        Logger2.info(TAG, "[setDebugMode] debugMode=" + debugMode);

        if (DebugConfig.current.logcat) {
            Logger2.info(TAG, "[setDebugMode] logcat debug flag on, skip config");
        } else if (debugMode.logcatEnabled) {
            app.filelog.LogController.enableLogcat(true);
            app.filelog.LogController.setLogcatLevel(debugMode.logcatLevel);
        } else {
            app.filelog.LogController.enableLogcat(false);
        }

        if (DebugConfig.current.file) {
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
        // Same checks as setCountryCode. Example: "en_US" passes; "en-US", "eng_US" and "en" fail.
        checkInitialized();

        String errorMessage;

        if (TextUtils.isEmpty(localeCode)) {
            errorMessage = "localeCode is empty string or null.";
        } else {
            if (Pattern.compile("^[a-zA-Z]{2}_[a-zA-Z]{2}$").matcher(localeCode).matches()) {
                Logger2.debug(TAG, "Set localeCode=\"" + localeCode + "\" to SDK.");
                app.helper.LibraryInitializer.setLocale(localeCode);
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
        // Zero is accepted; only negative sizes throw. The value is stored in preferences and read
        // back by getMaxCacheSize and by cleanUpCache in the next release task chain.
        checkInitialized();

        if (maxCacheSizeInMb < 0) {
            throw new IllegalArgumentException("maxCacheSizeInMb can't less than zero.");
        }

        sdk.settings.SdkPreferences.getInstance().putInt2("MAX_CACHE_SIZE_IN_MB", maxCacheSizeInMb);
        Logger2.info(TAG, "setMaxCacheSize=" + maxCacheSizeInMb);
    }

    /**
     * Resets only the state, not the session fields, and fails newInitFuture so callbacks added
     * through addInitCallback receive the error.
     */
    public static void onInitFailed(SettableFuture newInitFuture, Throwable failure) throws Exception {
        state = State.RELEASED;

        Logger2.error(TAG, "SDK init failed.", failure);

        newInitFuture.setException(failure);
    }

    public static void setTutorialFinished(boolean finished) throws Exception {
        Logger2.info(TAG, "clear tutorial finish");
        sdk.init.SdkInitHandler.applyPreviewMode(finished);
    }

    /**
     * Reflective call of NailLookHandler's clear-all, skipped when the product-handler module is
     * off.
     */
    public static CompletableSource clearNailCompletable() throws Exception {
        Logger2.info(TAG, "clear makeup look finish");
        if (!ModuleConfig.supportProductHandler) {
            return Completable.complete();
        }
        return (Completable) NailLookHandler.class.getDeclaredMethod("clearAllCompletable").invoke(null);
    }

    /**
     * Used in updatePreviewMode after the fourth clear step, so a failure there is logged and the
     * switch continues.
     */
    public static CompletableSource onClearNailError(Throwable e) throws Exception {
        Logger2.error(TAG, "NailLookHandler::clearAllCompletable", e);
        return Completable.complete();
    }

    /**
     * Compares the stored fun-sticker quality, SD when none is stored, with the configured one. On
     * a change it deletes the affected looks by reflection and then stores the new name, so the
     * delete runs once per change. Example: stored SD, configured HD: looks are deleted and HD is
     * stored; the next init with HD does nothing. A stored string that is not a constant name
     * makes valueOf throw IllegalArgumentException.
     */
    public static void checkFunStickerQuality(Configuration configuration) throws Exception {
        if (Configuration.FunStickerQuality.valueOf(sdk.settings.SdkPreferences.getInstance()
                .getString("FUN_STICKER_QUALITY", Configuration.FunStickerQuality.SD.name())) != configuration.funStickerQuality) {
            Logger2.info(TAG, "fun sticker quality changed");
            LookHandler.class.getDeclaredMethod("deleteLooksForFunStickerQualityChanged").invoke(null);
            sdk.settings.SdkPreferences.getInstance().putString2("FUN_STICKER_QUALITY", configuration.funStickerQuality.name());
        }
    }

    /**
     * Runs the release chain, then stops event logging with errors only logged, and reports on the
     * main thread: ReleaseAction on success and ErrorConsumer on failure, both given
     * newReleaseFuture.
     */
    public static void preloadThenNotify(SettableFuture newReleaseFuture) {
        buildReleaseChain()
                .andThen(Completable.fromAction(PerfectLib::stopEventLogging).onErrorResumeNext(PerfectLib::onStopEventLoggingError))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReleaseAction.create(newReleaseFuture), ErrorConsumer.create(newReleaseFuture));
    }

    /**
     * Reflective call of LookHandler's clear-all, skipped when the product-handler module is off.
     */
    public static CompletableSource clearLookCompletable() throws Exception {
        Logger2.info(TAG, "clear sku finish");
        if (!ModuleConfig.supportProductHandler) {
            return Completable.complete();
        }
        return (Completable) LookHandler.class.getDeclaredMethod("clearAllCompletable").invoke(null);
    }

    /**
     * RELEASED is the starting state and also the state after a failed init or release;
     * INITIALIZING and RELEASING mark work in progress that later calls join.
     */
    @Keep
    @KeepPublicClassMembers
    public enum State {
        INITIALIZED, INITIALIZING, RELEASED, RELEASING
    }

    /**
     * Callback passed to release; it is wrapped with CallbackWrapper before use.
     */
    @Keep
    @KeepPublicClassMembers
    public interface ReleaseCallback {

        void onReleased();
    }

    /**
     * Collects per-step init errors by key and holds the wrapped user callback. A
     * ConcurrentHashMap lets steps on different threads add errors; it rejects null keys and
     * values with NullPointerException.
     */
    public static class InitErrorCollector {

        public final Map<String, Throwable> errors = new ConcurrentHashMap<>();

        public final InitialCallback callback;

        public InitErrorCollector(InitialCallback initialCallback) {
            // Checked before wrapping, so a null callback fails here with this message.
            Objects.requireNonNull(initialCallback, "initialCallback can't be null!");
            this.callback = callbacks.CallbackWrapper.wrap(InitialCallback.class, initialCallback);
        }

        /**
         * Keeps only the first error reported for a key.
         */
        public void addError(String key, Throwable error) {
            if (!this.errors.containsKey(key)) {
                this.errors.put(key, error);
            }
        }
    }

    /**
     * Callback passed to init; every call to init registers it on the current initFuture through
     * the collector.
     */
    @Keep
    @KeepPublicClassMembers
    public interface InitialCallback {

        void onFailure(Throwable error, Map<String, Throwable> errors);

        void onInitialized(Set<Functionality> functionalities, Map<String, Throwable> errors);
    }

    /**
     * Immutable location of model files, in app assets or on the filesystem, with the path
     * normalised by IoUtils.ensureTrailingSlash.
     */
    @Keep
    @KeepPublicClassMembers
    public static final class ModelPath {

        public final boolean isAssets;

        public final String path;

        public ModelPath(boolean isAssets, String path) {
            this.isAssets = isAssets;
            // Checked before normalising so a null path fails here; file() relies on this check,
            // while assets() checks first with its own message.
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
            return MoreObjects.toStringHelper("ModelPath")
                    .add("isAssets", isAssets)
                    .add("path", path)
                    .toString();
        }
    }
}
