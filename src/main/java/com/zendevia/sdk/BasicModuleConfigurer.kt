/*
 * Registers the SDK's base bindings on a DiModule when invoked: the Context, an optional host
 * image loader, feature toggles, URL, cache and audio settings, and player, network and analytics
 * services. Many providers take the config or the module itself, so they can look up other
 * bindings when resolved. Every binding uses singleProvide except KeyboardUtils, which uses
 * factoryProvide. Values of one type, such as the Boolean and String settings, are told apart only
 * by their qualifier strings.
 */
package com.zendevia.sdk

import android.content.Context
import com.zendevia.common.AsteriskNotationFilterMatcher
import com.zendevia.common.NetworkMonitor
import com.zendevia.di.module.DiModule
import com.zendevia.featuretoggle.ToggleHub
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.common.GlobalAudioManager
import com.zendevia.player.common.analytics.VideoFinishedReporter
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.sdk.internal.PlayerLauncher
import com.zendevia.uikit.util.KeyboardUtils
import com.zendevia.useragent.UserAgentConfigProvider

/** Provides basic DI bindings backed by values from [TorbeDexConfig] and default implementations. */
internal class BasicModuleConfigurer(
    private val config: TorbeDexConfig,
    private val oauthAppId: String,
    private val baseUrl: String,
    private val pixelBaseUrl: String,
) : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        // Context goes under the empty qualifier, the key that KeyValueStorageBinding and
        // EnvironmentInfoBinding look up, so those core bindings need this configurer applied to
        // the same module.
        module.singleProvide(Context::class.java, "", BasicContextProvider(config))

        // The host loader is registered only when the config supplies one; otherwise no binding
        // exists under this qualifier.
        if (config.imageLoaderImpl != null) {
            // The !! means that if ImageLoaderProvider returns null at resolution, a
            // NullPointerException is thrown rather than null being handed out.
            module.singleProvide(ImageLoader::class.java, "HOST_APP_IMAGE_LOADER_QUALIFIER") { ImageLoaderProvider(config)(it)!! }
        }

        module.singleProvide(ToggleHub::class.java, "", ToggleHubProvider(module, oauthAppId))
        // javaObjectType keys this by the boxed java.lang.Boolean class rather than primitive
        // boolean, so consumers must ask with that class and the exact qualifier.
        module.singleProvide(Boolean::class.javaObjectType, "IS_STORY_BLOCK_SCOPE_QUALIFIER", FalseProvider)
        module.singleProvide(StoryBlockCompactStateProvider::class.java, "", StoryBlockCompactStateFactory)
        module.singleProvide(String::class.java, "CLIENT_ID_QUALIFIER", ClientIdProvider(config))
        module.singleProvide(Int::class.javaObjectType, "REDIRECT_COUNT_QUALIFIER", FiveProvider)
        module.singleProvide(String::class.java, "NABOO_BASE_URL_QUALIFIER", BaseUrlProvider(baseUrl))
        module.singleProvide(String::class.java, "PIXEL_BASE_URL_QUALIFIER", PixelBaseUrlProvider(pixelBaseUrl))
        module.singleProvide(Boolean::class.javaObjectType, "AUTO_PLAY_QUALIFIER", FalseValueProvider)
        module.singleProvide(Boolean::class.javaObjectType, "ENABLE_CACHE_QUALIFIER", EnableCacheProvider(config))
        module.singleProvide(Long::class.javaObjectType, "MAX_CACHE_SIZE_IN_BYTE_QUALIFIER", MaxCacheSizeProvider(config))
        module.singleProvide(Boolean::class.javaObjectType, "CHECKSUM_REQUIRED_QUALIFIER", ChecksumRequiredProvider(config))
        // Factories given the module resolve their own dependencies from it when called, so those
        // bindings must exist in the module by then.
        module.singleProvide(InternalUserIdProvider::class.java, "", UserIdProviderFactory(config, module))
        module.singleProvide(PlayerLauncher::class.java, "", PlayerLauncherFactory(module))
        module.singleProvide(UserAgentConfigProvider::class.java, "", UserAgentConfigProviderFactory(module))
        module.singleProvide(SubtitleHelper::class.java, "", SubtitleHelperFactory(config, module))
        module.factoryProvide(KeyboardUtils::class.java, "", KeyboardUtilsFactory)
        module.singleProvide(NetworkMonitor::class.java, "", NetworkMonitorProvider(module))
        module.singleProvide(AsteriskNotationFilterMatcher::class.java, "", AsteriskNotationFilterMatcherProvider)
        module.singleProvide(Boolean::class.javaObjectType, "MUTE_ON_LAUNCH_QUALIFIER", MuteOnLaunchProvider(config))
        module.singleProvide(Boolean::class.javaObjectType, "REMEMBER_USER_AUDIO_STATE_QUALIFIER", RememberUserAudioStateProvider(config))
        module.singleProvide(GlobalAudioManager::class.java, "", GlobalAudioManagerProvider(module, config))
        // Function0 is a raw type, so these three suppliers share one class key and differ only by
        // qualifier; the key does not check what each supplier returns.
        module.singleProvide(Function0::class.java, "TRACKING_LEVEL_QUALIFIER", TrackingLevelSourceProvider)
        module.singleProvide(Function0::class.java, "LIVESTREAM_PLAYER_VERSION_QUALIFIER", PlayerVersionSourceProvider)
        module.singleProvide(Function0::class.java, "PLAYER_ACTIVITY_LAUNCH_MODE_QUALIFIER", PlayerLaunchModeSourceProvider)
        module.singleProvide(VideoFinishedReporter::class.java, "", VideoFinishedReporterProvider(module))
    }
}
