/*
 * Registers the story block's providers in a DI module: values held by the instance, ids derived
 * from the feed resource, and audio, analytics, player and view-model factories built from other
 * entries. StoryBlockScopeConfig applies it by calling it with a module. Provider lambdas look up
 * their dependencies through module.provide when they run. Entries registered with a qualifier
 * must be requested with the same string.
 */
package com.zendevia.storyblock.internal

import android.app.Activity
import com.zendevia.common.di.ParentScopeHolder
import com.zendevia.common.feed.FeedResource
import com.zendevia.datatracking.Presentation
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.datatracking.internal.utility.LivestreamDataProxy
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.GlobalAudioManager
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.storyblock.internal.log.StoryBlockLogger
import com.zendevia.viewoptions.ViewOptions

/**
 * The constructor values are handed out as-is by providers below, and scope is read only for its
 * scopeId.
 */
internal class StoryBlockDiModuleConfig(
    val activity: Activity,
    val embedInstanceId: String,
    val options: ViewOptions,
    val scope: DiScope,
) : (DiModule) -> Unit {

    override fun invoke(module: DiModule) {
        module.singleProvide<LivestreamDataProxy> {
            val playerFeedElementRepository = module.provide<PlayerFeedElementRepository>()
            val streamableStatusMapper = StreamableStatusMapper(playerFeedElementRepository)
            // If the mapper cannot resolve an id, the proxy returns Pair(null, null) instead of
            // null, so callers always get a pair.
            LivestreamDataProxy { id -> streamableStatusMapper(id) ?: Pair(null, null) }
        }

        // Consumers ask for this Boolean with IS_STORY_BLOCK_SCOPE_QUALIFIER, and the factory
        // always answers true.
        module.singleProvide<Boolean>("IS_STORY_BLOCK_SCOPE_QUALIFIER", IsStoryBlockScopeFactory)

        module.singleProvide<StoryBlockCompactStateProvider>("", StoryBlockCompactStateProviderFactory)
        module.singleProvide { activity }
        // The audio provider below reads this value back with the same qualifier.
        module.singleProvide("embedInstanceId") { embedInstanceId }
        module.singleProvide { options }
        module.singleProvide<StoryBlockLogger>("", StoryBlockLoggerFactory)

        module.singleProvide("CHANNEL_ID_QUALIFIER") {
            // Channel, Playlist and DynamicContent resources each carry a channel id. Any other
            // resource type gives an empty string.
            when (val feedResource = options.baseOption.feedResource) {
                is FeedResource.Channel -> feedResource.channelId
                is FeedResource.Playlist -> feedResource.channelId
                is FeedResource.DynamicContent -> feedResource.channelId
                else -> ""
            }
        }
        module.singleProvide("PLAYLIST_ID_QUALIFIER") {
            // Only a Playlist resource has a playlist id. Every other type, including Channel,
            // gives an empty string.
            when (val feedResource = options.baseOption.feedResource) {
                is FeedResource.Playlist -> feedResource.playlistId
                else -> ""
            }
        }

        module.singleProvide<Presentation>("", StoryBlockPresentationProvider)

        // The key pairs an empty qualifier with the StoryBlockViewModel class. Its entry is a
        // builder that returns a cached factory, not a view model.
        val storyBlockViewModelKey = createKey("", StoryBlockViewModel::class.java)
        module.factories[storyBlockViewModelKey] = StoryBlockViewModelFactoryBuilder(
            module,
        )

        module.singleProvide<AutoPlayStatusObservable>("", AutoPlayStatusObservableFactory(module))

        module.singleProvide<AnalyticsEventsMapper>("", AnalyticsEventsMapperFactory(module))

        module.singleProvide {
            val globalAudioManager: GlobalAudioManager = module.provide()

            val rememberUserAudioStateEnabled: Boolean =
                GlobalDiScope.provide("REMEMBER_USER_AUDIO_STATE_QUALIFIER")
            // The remembered user state wins; the mute-on-launch setting is only read otherwise
            val userMuteState: Boolean = when {
                // Example: if remembering is enabled and the user last muted, this gives true and
                // the mute-on-launch flag is never read.
                rememberUserAudioStateEnabled -> globalAudioManager.userMuteState
                else -> {
                    val muteOnLaunchEnabled: Boolean = GlobalDiScope.provide("MUTE_ON_LAUNCH_QUALIFIER")
                    muteOnLaunchEnabled
                }
            }
            // The observable starts from the chosen mute state, an unqualified module dependency
            // and the id registered under embedInstanceId.
            AudioStateObservable(
                userMuteState,
                module.provide(),
                module.provide("embedInstanceId"),
            )
        }

        module.singleProvide {
            VideoAnalystsReporter(
                module.provide(),
            )
        }

        module.singleProvide<EventFilterDataStore>("", EventFilterDataStoreFactory)

        module.singleProvide {
            // The orchestrator gets the scope's id plus five module dependencies. The second is
            // looked up with provideOrNull and may be null.
            PlayerOrchestrator(
                scope.scopeId,
                module.provide(),
                module.provideOrNull(),
                module.provide(),
                module.provide(),
                module.provide(),
            )
        }
        module.singleProvide<ParentScopeHolder>("", ParentScopeHolderFactory)
    }
}
