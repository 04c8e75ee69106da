/*
 * Connects a Flutter host to a native try-on controller and screen, keeping the settings it
 * receives in process-wide companion state. Attaching to the engine registers a local broadcast
 * receiver and builds the outbound Dart-side APIs. Incoming calls either store configuration
 * (device, URLs, colours, texts, product lists) or hand work to PerfectLibController. preInit must
 * run before isSupportFilesSyncRequired and init, which fail while no device is stored. openVTO
 * picks a light or dark palette and launches WatchVTOActivity. Broadcast log and event messages
 * are forwarded back to Dart.
 */
package com.samsung.ecomm.perfect_lib

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.samsung.ecomm.perfect_lib.ui.WatchVTOActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import app.util.InitializationListener
import unnamed.VTODevice
import unnamed.DownloadCallbackApi
import unnamed.EventLoggerApi
import unnamed.LogLevel
import unnamed.LoggerApi
import unnamed.PerfectLibHostApi
import unnamed.PigeonApiBase
import unnamed.VTORing
import unnamed.VTOBand
import unnamed.VTOCase
import unnamed.VTOColor
import unnamed.VTOProduct
import unnamed.VTOWatch

class PerfectLib: FlutterPlugin,  PerfectLibHostApi {
    /**
     * Companion fields are shared by every plugin instance and by the UI classes that read them;
     * the lists stay null until setWatchData or setRingData is called.
     */
    companion object {
        // VTO params
        var darkThemeEnabled: Boolean = false
        var watches: List<VTOWatch>? = null
        var cases: List<VTOCase>? = null
        var bands: List<VTOBand>? = null
        var colors: List<VTOColor>? = null
        var rings: List<VTORing>? = null

        /**
         * Stays null until preInit, so isSupportFilesSyncRequired and init report a failure while
         * it is null.
         */
        var device: VTODevice? = null
        var supportFilesUrl: String? = null
        var lightUiColors: Map<String, String>? = null
        var darkUiColors: Map<String, String>? = null
        var uiTexts: Map<String, String>? = null

        /**
         * Backed by Compose state, so composables that read it recompose when applyUiColors swaps
         * the map.
         */
        var uiColors: Map<String, String> by mutableStateOf(mapOf())
        /**
         * A missing key falls back to defaultHex. For example, with {"bg" to "#000000"},
         * getColor("bg") is black and getColor("x") is white. A stored string that parseColor
         * cannot read throws IllegalArgumentException.
         */
        fun getColor(key: String, defaultHex: String = "#ffffff"): Color {
            return Color(android.graphics.Color.parseColor(uiColors[key] ?: defaultHex))
        }
        /** As getColor, but a stored value that is not a colour gives the default (white) too. */
        fun getColorOrDefault(key: String): Color = runCatching { getColor(key) }.getOrDefault(Color.White)
    }

    /**
     * Non-null only between onAttachedToEngine and onDetachedFromEngine.
     */
    private var context : Context? = null
    var watchApi: DownloadCallbackApi? = null
    var casesApi: PigeonApiBase? = null
    private var dataApi: EventLoggerApi? = null
    private var logApi: LoggerApi? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(
            context!!,
            messageReceiver,
            IntentFilter("com.perfect_lib.MESSAGE_PIPE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Routes host calls to this instance; onDetachedFromEngine passes null to undo it.
        PerfectLibHostApi.setUp(binding.binaryMessenger, this)
        watchApi = DownloadCallbackApi(binding.binaryMessenger)
        casesApi = PigeonApiBase(binding.binaryMessenger)
        dataApi = EventLoggerApi(binding.binaryMessenger)
        logApi =   LoggerApi(binding.binaryMessenger)
    }
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The receiver must be unregistered before context is cleared, because the context is
        // needed to unregister it.
        context?.unregisterReceiver(messageReceiver)
        context = null
        PerfectLibHostApi.setUp(binding.binaryMessenger, null)
        watchApi = null
        casesApi = null
        dataApi = null
        logApi = null
    }

    // Define the receiver
    private val messageReceiver = object : BroadcastReceiver() {
        // Dispatches on MESSAGE_TYPE; a missing type or any value other than the two handled here
        // is ignored.
        override fun onReceive(contxt: Context?, intent: Intent?) {
            if (intent == null) return
            val msgType = intent.getStringExtra("MESSAGE_TYPE") ?: return
            if (msgType == "LOG_MESSAGE") {
                // An absent level defaults to ERROR; a name that matches no LogLevel constant
                // makes valueOf throw.
                val logLevel = intent.getStringExtra("LOG_LEVEL")?.let { LogLevel.valueOf(it) } ?: LogLevel.ERROR
                val logContent = intent.getStringExtra("LOG_CONTENT") ?: ""
                logApi?.log(logLevel, logContent) {}
            } else if (msgType == "EVENT_MESSAGE") {
                val evName = intent.getStringExtra("EVENT_NAME")
                val bundle = intent.getBundleExtra("EVENT_CONTENT")
                val map = HashMap<String, String>()
                // Only String entries are copied, since Bundle.getString yields null for values of
                // other types, so those keys are dropped.
                bundle?.keySet()?.forEach { key ->
                    bundle.getString(key)?.let { value ->
                        map[key] = value
                    }
                }
                // A missing event name is sent as an empty string.
                dataApi?.logEvent(evName ?: "", map) {}
            }
        }
    }

    override fun getWatches(callback: (Result<List<VTOProduct>>) -> Unit) {
        // The controller completes the callback; nothing is cached here.
        PerfectLibController.syncWatchSkus(callback)
    }

    override fun getRings(callback: (Result<List<VTOProduct>>) -> Unit) {
        PerfectLibController.syncRingSkus(callback)
    }

    /**
     * Stores values only, with no validation; the dark flag later gates the dark palette in
     * openVTO.
     */
    override fun preInit(
        device: VTODevice,
        sdkSupportFilesDownloadUrl: String,
        enableDarkThemeSupport: Boolean
    ) {
        darkThemeEnabled = enableDarkThemeSupport
        PerfectLib.device = device
        PerfectLib.supportFilesUrl = sdkSupportFilesDownloadUrl
    }

    override fun isSupportFilesSyncRequired(callback: (Result<Boolean>) -> Unit) {
        val localDevice = device ?: run {
            callback(Result.failure(Exception("preInit should be called prior before calling any sdk functions")))
            return
        }
        val localCtx = context

        localCtx?.let {
            // An unset download URL is passed as an empty string.
            PerfectLibController.isSameFileName(it, localDevice, supportFilesUrl ?: "", callback)
        } ?: callback(Result.failure(Exception("isSupportFilesSyncRequired failed as the applicationContext is null")))
    }

    override fun setUIColorsDark(uiColors: Map<String, String>) {
        darkUiColors = uiColors
    }

    override fun setUIColorsLight(uiColors: Map<String, String>) {
        lightUiColors = uiColors
    }

    override fun setUITexts(uiTexts: Map<String, String>) {
        PerfectLib.uiTexts = uiTexts
    }

    override fun setWatchData(
        watches: List<VTOWatch>,
        cases: List<VTOCase>,
        colors: List<VTOColor>,
        bands: List<VTOBand>
    ) {
        PerfectLib.watches = watches
        PerfectLib.cases = cases
        PerfectLib.colors = colors
        PerfectLib.bands = bands
    }
    override fun setRingData(rings: List<VTORing>) {
        PerfectLib.rings = rings
    }

    /**
     * Does nothing when detached; progress and results are reported through watchApi.
     */
    override fun downloadSupportFiles() {
        context?.applicationContext?.let { ctx ->
            PerfectLibController.downloadFile(ctx, supportFilesUrl ?: "", watchApi)
        }
    }

    override fun init(
        localeCode: String,
        countryCode: String,
        doPreload: Boolean,
        callback: (Result<Unit>) -> Unit
    ) {
        // The device is checked before the context, so a missing preInit is reported first.
        val localDevice = device ?: run {
            callback(Result.failure(Exception("preInit should be called prior before calling any sdk functions")))
            return
        }
        // Adapts the controller's listener to the host's Result callback; a null throwable becomes
        // a generic exception.
        val initialCallback = object : InitializationListener {

            override fun onFailure(throwable: Throwable?) {
                callback(Result.failure(throwable ?: Exception("Unknown error")))
            }

            override fun onInitialized() {
                callback(Result.success(Unit))
            }
        }

        val localApplicationContext = context?:run {
            callback(Result.failure(Exception("Failed to initialize Perfect Lib as the activity is null")))
            return
        }

        PerfectLibController.initSdk(localDevice, localApplicationContext, countryCode, localeCode, callback = initialCallback, doPreload = doPreload)
    }

    /**
     * Writing the state-backed field triggers recomposition of any visible UI that uses it.
     */
    fun applyUiColors(uiColors: Map<String, String>) {
        PerfectLib.uiColors = uiColors
    }

    override fun openVTO(
        defaultGuid: String?,
        isRtl: Boolean,
        callback: (Result<Unit>) -> Unit
        ) {
        try {
            // The controller is reset before each launch.
            PerfectLibController.resetInstances()
            // Masks uiMode down to its night bits; the result is null when detached.
            val uiMode = context?.resources?.configuration?.uiMode?.and(android.content.res.Configuration.UI_MODE_NIGHT_MASK)
            // The dark palette is used only when the system is in night mode, dark colours were
            // supplied, and preInit enabled dark support. Otherwise the light palette is used, and
            // if none was set, uiColors keeps its previous value.
            if (uiMode == android.content.res.Configuration.UI_MODE_NIGHT_YES && darkUiColors != null && darkThemeEnabled) {
                applyUiColors(darkUiColors!!)
            } else {
                lightUiColors?.let { applyUiColors(it) }
            }
            val intent = Intent(context, WatchVTOActivity::class.java).apply {
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context, not from an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("DEFAULT_GUID", defaultGuid)
                putExtra("IS_RTL", isRtl)
            }
            context?.startActivity(intent)
            callback(Result.success(Unit))
        } catch (e: Exception) {
            callback(Result.failure(e))
        }
    }
}
