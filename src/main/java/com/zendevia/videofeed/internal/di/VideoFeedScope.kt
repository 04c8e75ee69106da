/*
 * Configures a dependency-injection scope for one video feed instance by registering modules into
 * the given DiScope. It first adds the image loader module, then an inline module that binds this
 * instance's embed id and view options and builds the feed's own services (logger, autoplay
 * manager, view model, event filter store, livestream data proxy) from other bindings. After that
 * it appends the shared scoped modules in a fixed order. The AudioStateObservable binding is
 * conditional on a global flag, which is read while the scope is being configured rather than when
 * a binding is resolved.
 */
package com.zendevia.videofeed.internal.di

import com.zendevia.ads.AdsServiceScopedModule
import com.zendevia.channelconn.lightChannelConnectorScopedModule
import com.zendevia.common.di.ParentScopeHolder
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.toPayloadValue
import com.zendevia.common.playerCoreScopedModule
import com.zendevia.datatracking.dataTrackingServiceScopedModule
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.datatracking.internal.utility.LivestreamDataProxy
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.createKey
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.scope.DiScope
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.errorReportingServiceScopedModule
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.feedServiceScopedModule
import com.zendevia.imageloading.firework.imageLoaderModule
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.GlobalAudioManager
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.pip.PipCommander
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockScopedModuleInit
import com.zendevia.player.pager.feedViewDataScopedModule
import com.zendevia.player.pager.livestreamplayer.livestreamPlayerWidgetFeatureModule
import com.zendevia.player.pager.playerOrchestratorScopedModule
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.videofeed.internal.FeedViewModel
import com.zendevia.videofeed.internal.log.VideoFeedLogger
import com.zendevia.viewoptions.ViewOptions
import com.zendevia.viewoptions.viewOptionsScopedModule

/**
 * Being a (DiScope) -> Unit, an instance can be passed wherever a scope-configuring function is
 * expected; the two constructor values are captured and later handed out as bindings.
 */
internal class VideoFeedScope(
    private val embedInstanceId: String,
    private val viewOptions: ViewOptions
) : (DiScope) -> Unit {

    override operator fun invoke(scope: DiScope) {
        scope.module(imageLoaderModule)
        scope.module {
            // Logger
            singleProvide<VideoFeedLogger>("") {
                VideoFeedLogger()
            }
            // Embed Instance Id
            singleProvide<String>("embedInstanceId") {
                // Bound under the "embedInstanceId" qualifier, so FeedViewModel and
                // AudioStateObservable both read this same value through that qualifier.
                embedInstanceId
            }

            // ViewOptions
            singleProvide<ViewOptions>("") {
                viewOptions
            }

            // AutoplayPlayerManager
            singleProvide<AutoplayPlayerManager>("") {
                AutoplayPlayerManager(
                    orchestrator = inject<PlayerOrchestrator>("")
                )
            }

            // Scopes
            singleProvide<ParentScopeHolder>("") { ParentScopeHolder() }

            // FeedViewModel
            factoryProvide<FeedViewModel>("") {
                // Registered with factoryProvide while the bindings around it use singleProvide;
                // its six arguments come from the bindings resolved here.
                FeedViewModel(
                    embedInstanceId = inject<String>("embedInstanceId"),
                    feedRepository = inject<FeedRepository>(""),
                    autoplayPlayerManager = inject<AutoplayPlayerManager>(""),
                    pipObservable = inject<PipObservable>(""),
                    pipCommander = inject<PipCommander>(""),
                    errorReporter = inject<FwErrorReporter>("")
                )
            }

            // Event filter data store
            singleProvide<EventFilterDataStore>("") {
                EventFilterDataStore()
            }

            // Livestream data proxy
            singleProvide<LivestreamDataProxy>("") {
                // The repository is resolved once when the proxy is built, and the lambda captures
                // it, so every id lookup goes through that same repository.
                val feedRepository = inject<FeedRepository>("")
                // Gives a pair of nulls when the id is unknown or the element is not Streamable;
                // otherwise pairs the element's id with its status as a payload value.
                LivestreamDataProxy { targetId ->
                    val livestream = feedRepository.getFeedElementById(targetId) as? Streamable

                    livestream?.run {
                        Pair<String?, String?>(id, status.toPayloadValue())
                    } ?: Pair(null, null)
                }
            }

            // Audio State Observable
            val rememberUserAudioState = GlobalDiScope.provide(
                createKey("REMEMBER_USER_AUDIO_STATE_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder()
            ) ?: throw IllegalStateException("No value found for type ${Boolean::class.javaObjectType}")
            // The flag comes from GlobalDiScope; if it is missing, the check above throws
            // IllegalStateException and invoke stops before any module from here on is added. When
            // the flag is true, this module binds no AudioStateObservable at all; when false, one
            // is built from the mute-on-launch flag, the global audio manager and this scope's
            // embed id.
            if (!(rememberUserAudioState as Boolean)) {
                singleProvide<AudioStateObservable>("") {
                    AudioStateObservable(
                        muteOnLaunch = inject<Boolean>("MUTE_ON_LAUNCH_QUALIFIER"),
                        globalAudioManager = inject<GlobalAudioManager>(""),
                        embedInstanceId = inject<String>("embedInstanceId")
                    )
                }

            }
        }

        // The shared modules are appended after the inline module, in the order written below.
        scope.module(feedViewDataScopedModule)

        scope.module(viewOptionsScopedModule)

        scope.module(playerOrchestratorScopedModule)

        scope.module(playerCoreScopedModule)

        scope.module(AdsServiceScopedModule)

        scope.module(errorReportingServiceScopedModule)

        scope.module(dataTrackingServiceScopedModule)

        scope.module(StoryBlockScopedModuleInit)

        scope.module(lightChannelConnectorScopedModule)

        scope.module(feedServiceScopedModule)

        scope.module(livestreamPlayerWidgetFeatureModule)
    }
}
