package com.zendevia.sdk

import android.content.pm.PackageManager
import com.zendevia.common.SdkStateHolder
import com.zendevia.common.player.PlayerVersion
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.provide
import com.zendevia.di.common.provideOrNull
import com.zendevia.di.functions.module
import com.zendevia.di.functions.startDi
import com.zendevia.di.module.DiModule
import com.zendevia.environmentsettings.EnvironmentSettingsRepository
import com.zendevia.error.player.PipEnterError
import com.zendevia.imageloading.firework.FireworkImageLoaderFactory
import com.zendevia.logger.Logger
import com.zendevia.player.common.PlayerLaunchMode
import com.zendevia.player.common.pip.PipCommander
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.remotelogger.QosReporterFactory
import com.zendevia.remotelogger.RemoteLoggerFactory
import com.zendevia.remotelogger.qos.QosReporter
import com.zendevia.sdk.internal.FwLogAppenderAdapter
import com.zendevia.sdk.internal.timber.TimberLogAppender
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.tracking.TrackingLevel
import com.zendevia.utility.UniqueIdProvider
import com.zendevia.utility.getApplicationInfoCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Provides dependency-injection and configuration glue for the Firework SDK.
 *
 * Declares the DI modules used internally across the SDK and exposes helpers to initialize
 * the SDK from a [TorbeDexConfig], to control picture‑in‑picture, and to translate public
 * enums into internal representations.
 */
internal object FireworkIoc {

    /**
     * Default tracking level; read elsewhere, not set by init.
     */
    internal var trackingLevel: FwTrackingLevel = FwTrackingLevel.ALL

    /**
     * Default livestream player version, mapped through toPlayerVersion.
     */
    internal var playerVersion: FwLivestreamPlayerVersion = FwLivestreamPlayerVersion.V1

    /**
     * Default launch mode; playerLauncherMode derives from this on every read.
     */
    internal var launchMode: FwPlayerActivityLaunchMode = FwPlayerActivityLaunchMode.SINGLE_TASK

    /**
     * Creates the basic [DiModule] with bindings that depend on the [TorbeDexConfig] instance
     * provided during SDK initialization.
     *
     * @param baseUrl base url of the Firework API.
     *
     * @param pixelBaseUrl base url used for pixel tracking.
     *
     * @param oauthAppId client id taken from the SDK configuration.
     *
     * @return the basic [DiModule].
     */
    private fun TorbeDexConfig.createBasicModule(
        baseUrl: String,
        pixelBaseUrl: String,
        oauthAppId: String
    ): DiModule {
        // Binds values that depend on the config and the resolved endpoints, so it is built per
        // init call.
        return module(BasicModuleConfigurer(this, oauthAppId, baseUrl, pixelBaseUrl))
    }

    /**
     * Creates the core [DiModule] of the Firework SDK.
     *
     * @param baseUrl base url of the Firework API.
     *
     * @return the core [DiModule].
     */
    private fun createCoreModule(baseUrl: String): DiModule {
        return module(CoreModuleConfigurer(baseUrl))
    }

    /**
     * Creates the extended [DiModule] of the Firework SDK.
     *
     * Resolves [InternalUserIdProvider] and [UniqueIdProvider] from the global scope, so it can only
     * be called once dependency injection has been started.
     *
     * @param webSocket web socket url used for the realtime connection.
     *
     * @return the extended [DiModule].
     */
    internal fun TorbeDexConfig.createExtendedModule(webSocket: String): DiModule {
        // Resolved from the global scope, so this throws unless startDi has already run.
        val userIdProvider = GlobalDiScope.provide<InternalUserIdProvider>()
        val uniqueIdProvider = GlobalDiScope.provide<UniqueIdProvider>()
        return module(
            ExtendedModuleConfigurer(
                userIdProvider,
                this,
                uniqueIdProvider,
                webSocket
            )
        )
    }

    /**
     * Starts dependency injection with the given modules.
     *
     * @param basicModule The basic [DiModule] bound to the configuration.
     * @param coreModule The core [DiModule].
     * @param torbeDexConfig The SDK configuration.
     * @param webSocket Web socket url used for the realtime connection.
     */
    private fun startDi(
        basicModule: DiModule,
        coreModule: DiModule,
        torbeDexConfig: TorbeDexConfig,
        webSocket: String
    ) {
        // Starts the global container; the session manager lookup in init depends on this having
        // completed.
        startDi(
            definition = StartDiConfigurer(
                torbeDexConfig = torbeDexConfig,
                basicModule = basicModule,
                coreModule = coreModule,
                webSocket = webSocket
            )
        )
    }

    /**
     * Exhaustive when with no else branch, so adding an FwTrackingLevel value fails compilation
     * until it is mapped here.
     */
    internal fun FwTrackingLevel.toTrackingLevel(): TrackingLevel {
        return when (this) {
            FwTrackingLevel.ALL -> TrackingLevel.ALL
            FwTrackingLevel.ESSENTIAL_ONLY -> TrackingLevel.ESSENTIAL_ONLY
            FwTrackingLevel.NONE -> TrackingLevel.NONE
        }
    }

    /**
     * Recomputed on each read, so a later change to launchMode takes effect without re-init.
     */
    internal val playerLauncherMode: PlayerLaunchMode
        get() = launchMode.toPlayerLaunchMode()

    /**
     * Exhaustive mapping; a new public launch mode must be added here to compile.
     */
    internal fun FwPlayerActivityLaunchMode.toPlayerLaunchMode(): PlayerLaunchMode {
        return when (this) {
            FwPlayerActivityLaunchMode.SINGLE_TASK -> PlayerLaunchMode.SINGLE_TASK
            FwPlayerActivityLaunchMode.SINGLE_INSTANCE -> PlayerLaunchMode.SINGLE_INSTANCE
            FwPlayerActivityLaunchMode.SINGLE_TASK_WITH_OWN_AFFINITY -> PlayerLaunchMode.SINGLE_TASK_WITH_OWN_AFFINITY
        }
    }

    /**
     * Exhaustive mapping; a new public player version must be added here to compile.
     */
    internal fun FwLivestreamPlayerVersion.toPlayerVersion(): PlayerVersion {
        return when (this) {
            FwLivestreamPlayerVersion.V1 -> PlayerVersion.V1
            FwLivestreamPlayerVersion.V2 -> PlayerVersion.V2
        }
    }

    /**
     * Initializes the Firework SDK with the provided configuration.
     *
     * Endpoints are read from the application metadata, falling back to the defaults.
     * If the SDK is already initialized, [onError] is invoked with
     * [FireworkInitError.AlreadyInitializedError].
     *
     * @param torbeDexConfig The SDK configuration
     *
     * @throws IllegalStateException If the session manager cannot be resolved after starting dependency injection
     */
    internal fun init(
        torbeDexConfig: TorbeDexConfig,
        onSuccess: (() -> Unit)? = null,
        onError: ((FireworkInitError) -> Unit)? = null
    ): Unit = synchronized(lock = this) {
        // The check and the later sdkInitialized call run under the same lock, so concurrent calls
        // cannot both pass.
        if (SdkStateHolder.isSdkInitialized()) {
            onError?.invoke(FireworkInitError.AlreadyInitializedError)
            return@synchronized
        }
        val context = torbeDexConfig.context
        // metaData is null when the manifest declares none, hence the safe calls below.
        val metadata = context.getApplicationInfoCompat(PackageManager.GET_META_DATA).metaData
        // The elvis repeats the default because getString's default does not apply when metadata
        // itself is null.
        val baseUrl: String =
            metadata?.getString(BASE_URL_METADATA_KEY, "https://api.zendevia.com") ?: "https://api.zendevia.com"
        val pixelBaseUrl: String =
            metadata?.getString(PIXEL_BASE_URL_METADATA_KEY, "https://p2.fwpixel.com/") ?: "https://p2.fwpixel.com/"
        val webSocket: String = metadata?.getString(
            WEB_SOCKET_METADATA_KEY,
            "wss://api.zendevia.com/socket/websocket"
        ) ?: "wss://api.zendevia.com/socket/websocket"

        // The app's appender is registered before the Timber one; both stay registered.
        torbeDexConfig.logAppender?.let {
            Logger.registerAppender(FwLogAppenderAdapter(it))
        }
        Logger.registerAppender(appender = TimberLogAppender())
        // Built before DI starts; the extended module is created later from inside the started
        // container.
        val basicModule = torbeDexConfig.createBasicModule(
            baseUrl = baseUrl,
            pixelBaseUrl = pixelBaseUrl,
            oauthAppId = torbeDexConfig.clientId
        )
        val coreModule = createCoreModule(baseUrl = baseUrl)

        startDi(
            basicModule = basicModule,
            coreModule = coreModule,
            torbeDexConfig = torbeDexConfig,
            webSocket = webSocket
        )
        // Logs aimed at the remote target are uploaded to the pixel host.
        Logger.registerAppender(
            RemoteLoggerFactory.createRemoteLogAppender(
                trackingFilter = GlobalDiScope.provide(),
                pixelBaseUrl = pixelBaseUrl,
                authenticator = GlobalDiScope.provide(),
                httpClient = GlobalDiScope.provide(),
                clientId = GlobalDiScope.provide("CLIENT_ID_QUALIFIER"),
                deviceId = GlobalDiScope.provide("DEVICE_ID_QUALIFIER"),
                environmentInfoProvider = GlobalDiScope.provide(),
                productInfoProvider = GlobalDiScope.provide(),
                sessionManager = GlobalDiScope.provide(),
                timeHelper = GlobalDiScope.provide(),
            )
        )
        // The livestream players' QoS measurements go to the pixel host as well.
        GlobalDiScope.module {
            singleProvide<QosReporter> {
                QosReporterFactory.create(
                    trackingFilter = GlobalDiScope.provide(),
                    pixelBaseUrl = pixelBaseUrl,
                    authenticator = GlobalDiScope.provide(),
                    httpClient = GlobalDiScope.provide(),
                    clientId = GlobalDiScope.provide("CLIENT_ID_QUALIFIER"),
                    deviceId = GlobalDiScope.provide("DEVICE_ID_QUALIFIER"),
                    environmentInfoProvider = GlobalDiScope.provide(),
                    productInfoProvider = GlobalDiScope.provide(),
                    sessionManager = GlobalDiScope.provide(),
                    timeHelper = GlobalDiScope.provide(),
                )
            }
        }

        // Runs on a new scope with no owner, so it is never cancelled and may still be running
        // when onSuccess fires.
        CoroutineScope(Dispatchers.Default).launch {
            initSdkInBackground()
        }

        // Resolved eagerly; fails if no session manager is bound.
        val sessionManager = GlobalDiScope.provide<SessionManager>()

        // A config-supplied loader takes precedence over the default factory instance.
        val imageLoader = torbeDexConfig.imageLoaderImpl
            ?: FireworkImageLoaderFactory.createInstance(context)
        // Runs synchronously under the lock, before the SDK is marked initialized.
        imageLoader.invalidateDiskCacheIfNeeded()

        // Marked only after every step succeeded; if anything above throws, a later init may be
        // tried again.
        SdkStateHolder.sdkInitialized()

        // Call onSuccess after successful initialization
        onSuccess?.invoke()
    }

    /**
     * Returns false before init, because no PipObservable is bound then.
     */
    internal fun isInPip(): Boolean {
        val pipObservable = GlobalDiScope.provideOrNull<PipObservable>()
        return pipObservable?.isInPipMode(null) ?: false
    }

    /**
     * Closes the current Picture-in-Picture (PiP) window if it is active.
     *
     * If the SDK is not initialized or if PiP is not available, this method will have no effect.
     */
    internal fun closePip() {
        GlobalDiScope.provideOrNull<PipCommander>()?.closePip()
    }

    /**
     * Attempts to enter Picture-in-Picture (PiP) mode.
     *
     * @param onSuccess An optional callback that is passed on to the PiP commander.
     * @param onError An optional callback that is called if an error occurs.
     * It provides a [PipEnterError] describing the reason for the failure.
     *
     * If the SDK is not initialized, [onError] will be invoked with [PipEnterError.SdkIsNotInitialized],
     * and [onSuccess] will not be called.
     */
    internal fun enterPip(
        onSuccess: ((Boolean) -> Unit)?,
        onError: ((PipEnterError) -> Unit)?
    ) {
        // A null result means DI has no commander, treated as the SDK not being initialized.
        val pipCommand = GlobalDiScope.provideOrNull<PipCommander>()
        if (null == pipCommand) {
            onError?.invoke(PipEnterError.SdkIsNotInitialized)
            return
        }

        pipCommand.enterPip(
            forcePipIfPaused = true,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Work that need not hold up init: the feature toggles and the environment settings (the
     * latter fetched with a guest token).
     */
    private suspend fun initSdkInBackground() {
        initToggleHub()
        GlobalDiScope.provide<EnvironmentSettingsRepository>().fetch()
    }

    // Constants for metadata keys
    private const val BASE_URL_METADATA_KEY = "fw_base_url"
    /**
     * Manifest meta-data key overriding the pixel base url.
     */
    private const val PIXEL_BASE_URL_METADATA_KEY = "fw_pixel_base_url"
    /**
     * Manifest meta-data key overriding the realtime web socket url.
     */
    private const val WEB_SOCKET_METADATA_KEY = "fw_web_socket"

    private const val ADS_CONFIG_REDIRECT_RETRIES_COUNT = 5
    /**
     * 3600000 ms is one hour, so 3600000 × 240 = 864000000 ms, which is 240 hours or 10 days.
     */
    private const val DISK_CACHE_INVALIDATE_TIME_IN_MILLIS: Long = 3600000L * 240
}
