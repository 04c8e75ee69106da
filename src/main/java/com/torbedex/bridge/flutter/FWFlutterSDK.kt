package com.torbedex.bridge.flutter

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.os.LocaleListCompat
import applocale.AppLocaleManager
import com.zendevia.imageloading.ImageLoader
import com.zendevia.livestream.LivestreamPlayerInitializer
import com.zendevia.sdk.TorbeDex
import com.zendevia.sdk.TorbeDexConfig
import com.torbedex.bridge.models.FWSDKInitOptionsModel
import com.torbedex.bridge.models.FWSdkInitResultModel
import com.torbedex.bridge.models.enums.FWPlayerLaunchBehavior
import com.torbedex.bridge.models.enums.FWSwitchLanguageBehavior
import com.torbedex.bridge.utils.FWGlobalDataUtil
import com.torbedex.bridge.utils.FWImageLoaderUtil
import com.torbedex.bridge.utils.FWLanguageUtil
import com.torbedex.bridge.utils.FWLiveStreamUtil
import com.torbedex.bridge.utils.FWLogUtils

/**
 * FWFlutterSDK is a singleton class responsible for managing the interactions
 * between your Flutter app and the Firework SDK. This class provides methods
 * for initializing the SDK, and setting up language preferences.
 */
object FWFlutterSDK {

    /**
     * Responsible for initializing the Firework SDK with the provided configurations.
     * This method reads the app id from the manifest, sets the client ID, and
     * applies any optional initialization settings.
     *
     * @param context The application context.
     * @param sdkInitOptions Optional settings.
     */
    fun init(
        context: Context,
        sdkInitOptions: FWSDKInitOptionsModel?
    ) {
        // Call the SDK initialization method
        initSdkInternal(
            context = context,
            sdkInitOptions = sdkInitOptions,
            onSuccess = {
                // Handle successful initialization
                FWGlobalDataUtil.setSdkInitResult(
                    // Update initialization result
                    FWSdkInitResultModel(
                        initResult = true,
                        initError = null
                    )
                )

                // Invoke any onSdkInitCompletedListener if set
                FWGlobalDataUtil.getSdkInitCompletedListener()?.invoke()
            },
            onError = { errorMessage ->
                // Handle initialization error
                FWGlobalDataUtil.setSdkInitResult(
                    // Update initialization result with error message
                    FWSdkInitResultModel(
                        initResult = false,
                        initError = errorMessage
                    )
                )

                // Invoke any onSdkInitCompletedListener if set
                FWGlobalDataUtil.getSdkInitCompletedListener()?.invoke()
            }
        )
    }

    /**
     * Configures different actions when the user attempts to change the app language.
     *
     * @param behavior The behavior enum that dictates how the interface should act on a language change
     *  - [FWSwitchLanguageBehavior.RestartingActivity]: Recreate the current activity to apply language changes.
     */
    fun setSwitchLanguageBehavior(
        behavior: FWSwitchLanguageBehavior
    ) {
        FWGlobalDataUtil.setSwitchLanguageBehavior(
            behavior
        )
    }

    /**
     * Closes the Firework SDK's global Picture in Picture (PiP) player.
     */
    fun closePip() {
        TorbeDex.closePip()
    }

    /**
     * Sets the application language to the given locale.
     *
     * @param localeTag The desired locale represented as a language tag (e.g., "en-US", "fr").
     * @param context The application context.
     * @return `true` if the language is already active or was successfully set, `false` otherwise.
     */
    fun setLanguage(
        localeTag: String?,
        context: Context
    ): Boolean {
        // Nothing to change if the locale is already the current one
        if (FWLanguageUtil.getInstance(context).isCurrentLanguage(localeTag)) {
            // Returns early without touching the app locales or restarting the activity, so
            // repeated calls with the same tag have no side effects.
            return true
        }

        // Set the local preferences for the specified locale
        val result = FWLanguageUtil.getInstance(context).changeLanguage(localeTag)

        // If the language change was successful, update the app's locales
        if (result) {
            // The app-wide locales are updated only after the stored preference has changed. A
            // failed change returns false and leaves both the locales and the activity untouched.
            AppLocaleManager.setAppLocales(LocaleListCompat.forLanguageTags(localeTag))
            // A restart is possible only when the given context is an Activity. With an
            // application context the locale is stored, and screens already open keep their old
            // language until they are recreated.
            if (context is Activity &&
                FWGlobalDataUtil.getSwitchLanguageBehavior() == FWSwitchLanguageBehavior.RestartingActivity
            ) {
                FWLanguageUtil.getInstance(context).restartActivity(context)
            }
        }

        // Reflects only changeLanguage; the locale and activity steps above do not alter it.
        return result
    }

    /**
     * Allows you to supply a custom `LivestreamPlayerInitializer` to the Firework SDK during initialization,
     * enabling customization of the live video player functionality.
     *
     * @param livestreamPlayerInitializer An instance of [LivestreamPlayerInitializer]
     * that configures the live video player's behavior, appearance, and features.
     */
    fun setLivestreamPlayerInitializer(livestreamPlayerInitializer: LivestreamPlayerInitializer?) {
        FWLiveStreamUtil.addLivestreamPlayerInitializer(livestreamPlayerInitializer)
    }

    /**
     * Assigns a custom image loading engine to the Firework SDK.
     * This enables Firework to use your chosen library for efficiently loading and
     * displaying images.
     *
     * @param imageLoader An implementation of the [ImageLoader] interface.
     */
    fun setImageLoader(imageLoader: ImageLoader?) {
        FWImageLoaderUtil.setImageLoader(imageLoader)
    }

    /**
     * Initializes the Firework SDK with the necessary configurations and options.
     *
     */
    fun initSdkInternal(
        context: Context,
        sdkInitOptions: FWSDKInitOptionsModel?,
        onSuccess: (() -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        // Retrieve the client ID from the manifest meta-data
        val clientId = getAppId(context)

        // A missing or blank appid stops here: TorbeDex.init is never called, and onError gets
        // the same message that is logged.
        if (clientId.isNullOrBlank()) {
            FWLogUtils.log {
                "The appid is invalid"
            }
            onError?.invoke("The appid is invalid")
            return
        }

        // Set up the initialization configuration with the client ID
        val initConfigBuilder = TorbeDexConfig.Builder(context).apply {
            // An initializer registered through setLivestreamPlayerInitializer after this point is
            // not picked up until init runs again, because the list is read only once below. The
            // same holds for the image loader.
            clientId(clientId)
            enableCache(true)
        }

        // Retrieve the user ID from optional settings
        val userId = sdkInitOptions?.userId

        // If a valid user ID is available, include it in the initialization configuration
        if (!userId.isNullOrBlank()) {
            // A blank user ID is treated the same as none, so the builder keeps its default.
            initConfigBuilder.userId(userId)
        }

        // Iterate through the list of LivestreamPlayerInitializers and add them to the SDK configuration
        FWLiveStreamUtil.getLivestreamPlayerInitializers().forEach { livestreamPlayerInitializer ->
            initConfigBuilder.addLivestreamPlayerInitializer(livestreamPlayerInitializer)
        }

        // Retrieve the player launch behavior from the optional settings
        val playerLaunchBehavior = sdkInitOptions?.videoLaunchBehavior

        // Apply the appropriate launch behavior based on the user's preference
        playerLaunchBehavior?.let {
            when (it) {
                // Only MuteOnFirstLaunch changes the config. Every other launch behavior leaves
                // the builder's default in place.
                FWPlayerLaunchBehavior.MuteOnFirstLaunch -> {
                    initConfigBuilder.muteOnLaunch(true)
                }

                else -> { /* No specific action needed for other behaviors */
                }
            }
        }

        // A null loader leaves the SDK's own default image loader in place.
        FWImageLoaderUtil.getImageLoader()?.let { imageLoader ->
            initConfigBuilder.imageLoader(imageLoader)
        }

        // Initialize the Firework SDK with the constructed configuration
        TorbeDex.init(
            torbeDexConfig = initConfigBuilder.build(),
            onSuccess = {
                // If onSuccess is provided, invoke it
                onSuccess?.invoke()
            },
            onError = { error ->
                onError?.invoke(
                    error.toString()
                )
            }
        )
    }

    /**
     * Retrieves the application's ID (App Id) from meta-data within the app's AndroidManifest.xml.
     *
     * @param context The context of the application.
     * @return The App Id if found, otherwise `null`.
     */
    fun getAppId(context: Context): String? {
        // getApplicationInfo throws NameNotFoundException if the package cannot be found; here the
        // context's own package is always the one used.
        val applicationInfo = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // If the application has no meta-data, metaData is null and indexing it throws. If the
        // value is not a string, the cast throws ClassCastException.
        return applicationInfo.metaData["Firework:Appid"] as String?
    }

    /**
     * Returns a context that uses the language configured for the app.
     */
    fun localizeContext(context: Context): Context {
        // Returns whatever updateContextLocale produces, which can be a different Context object
        // from the one passed in, so callers should use the returned value.
        return FWLanguageUtil.getInstance(context).updateContextLocale(context)
    }
}
