/*
 * Builds the dependency scope for replaying one streamable. It binds the ids, the Streamable
 * looked up from the feed repository, its VideoInfo, the replay APIs and repositories, the replay
 * use cases, the widget event repositories and a cached ViewModelProvider.Factory for
 * ReplayViewModel. It then attaches shared feature modules. Unqualified provide() calls are
 * resolved by type. Qualified ones such as "embedInstanceId", "DEVICE_ID_QUALIFIER" and
 * "STORY_BLOCK_ENABLE_AUTO_PLAY_QUALIFIER" are not bound here, so they must be resolvable in this
 * scope's chain before any binding that uses them is requested.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.feed.Streamable
import com.zendevia.common.player.PlayerVersion
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.common.widget.link.domain.usecase.ObserveLinkUseCase
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayActionsApi
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayActionsRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages.LivestreamReplayMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages.LivestreamReplayMessagesRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages.LivestreamReplayPrivateMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.LoadReplayCachesUseCase
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.ProceedReplayEventsPositionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.usecase.ResetReplayEventsToPositionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.replay.widget.announcement.data.AnnouncementRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.replay.widget.username.data.UsernameRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.AnnouncementViewModelRegistration
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.ChatMessagesRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.livestreamChatFeatureScopedModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.ShowroomGatewayScopedModuleSetup
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.data.GiveawayEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.poll.data.PollEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.HighlightProductEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.SoldOutProductEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.data.QuestionEventsRepositoryReplayImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.usernameFeatureScopedModule
import com.zendevia.shopping.shoppingFeatureScopedModule
import java.util.UUID

/**
 * Qualifier for a Boolean binding; this scope binds it to true, so code that asks for it here
 * learns it is running in replay mode.
 */
const val LIVESTREAM_IS_REPLAY_QUALIFIER = "LIVESTREAM_IS_REPLAY_QUALIFIER"

/**
 * streamableId is both the lookup key for the Streamable and the "feedElementId" value; version is
 * used only by the shopping module attached at the end and defaults to V1.
 */
internal fun livestreamReplayScope(
    streamableId: String,
    version: PlayerVersion = PlayerVersion.V1
): DiScope = scope {
    module {
        // A random UUID string that ReplayViewModel receives as its play id, giving each replay
        // scope a distinct identifier.
        singleProvide<String>(qualifier = "playId") {
            UUID.randomUUID().toString()
        }
        // Exposes the streamable id under "feedElementId"; the actions, messages, question, link,
        // sold-out, poll and giveaway repositories all take it as their first or second argument.
        singleProvide<String>(
            qualifier = "feedElementId"
        ) {
            streamableId
        }
        singleProvide<Streamable> {
            val repository: PlayerFeedElementRepository = provide()
            // The safe cast makes a missing element and a non-Streamable element behave alike:
            // both give null, so requireNotNull throws IllegalArgumentException with this message,
            // and any binding that needs the Streamable (such as VideoInfo) fails as well.
            requireNotNull(repository.getFeedElementById(streamableId) as? Streamable) {
                "Streamable FeedElement with id $streamableId not found"
            }
        }
        singleProvide<VideoInfo> {
            val streamable: Streamable = provide()
            val embedInstanceId: String = provide("embedInstanceId")
            val feedResourceInfoProvider: FeedResourceInfoProvider = provide()
            // Combines the streamable with the embed instance id and the feed type, channel id and
            // playlist id taken from FeedResourceInfoProvider.
            streamable.toVideoInfo(
                embedInstanceId,
                feedResourceInfoProvider.feedType,
                feedResourceInfoProvider.channelId,
                feedResourceInfoProvider.playlistId
            )
        }
        singleProvide(qualifier = LIVESTREAM_IS_REPLAY_QUALIFIER) { true }
        // Shared logger tagged "Replay"; the question, link, sold-out, poll and giveaway
        // repositories below get their own loggers with an extra tag instead of this one.
        singleProvide { LivestreamLogger("Replay") }
        // TimeHelper is registered with factoryProvide rather than singleProvide, unlike most
        // bindings here.
        factoryProvide { TimeHelper() }

        singleProvide<UsernameRepository> { UsernameRepositoryImpl() }

        singleProvide<AnnouncementRepository> {
            AnnouncementRepositoryReplayImpl(provide())
        }

        singleProvide {
            LivestreamReplayActionsApi(provide())
        }
        singleProvide<LivestreamReplayActionsRepository> {
            // Takes the "feedElementId" string plus one value resolved by type.
            LivestreamReplayActionsRepositoryImpl(provide("feedElementId"), provide())
        }
        singleProvide {
            LivestreamReplayMessagesApi(provide())
        }
        singleProvide {
            LivestreamReplayPrivateMessagesApi(provide())
        }
        singleProvide<LivestreamReplayMessagesRepository> {
            // Arguments are ordered: device id, then feed element id, then two values resolved by
            // parameter type.
            LivestreamReplayMessagesRepositoryImpl(
                provide("DEVICE_ID_QUALIFIER"),
                provide("feedElementId"),
                provide(),
                provide()
            )
        }

        factoryProvide {
            // The three replay use cases are registered with factoryProvide, and each takes only
            // by-type dependencies.
            ProceedReplayEventsPositionUseCase(
                provide(),
                provide()
            )
        }
        factoryProvide {
            ResetReplayEventsToPositionUseCase(provide())
        }
        factoryProvide {
            LoadReplayCachesUseCase(
                provide(),
                provide()
            )
        }

        singleProvide<ChatMessagesRepository> {
            ChatMessagesRepositoryReplayImpl(
                provide(),
                provide()
            )
        }

        singleProvide<QuestionEventsRepository> {
            // The feed element id comes first, then four by-type dependencies, then a dedicated
            // logger tagged "Replay"/"Question".
            QuestionEventsRepositoryReplayImpl(
                provide("feedElementId"),
                provide(),
                provide(),
                provide(),
                provide(),
                LivestreamLogger("Replay", "Question")
            )
        }

        singleProvide<LinkEventsRepository> {
            LinkEventsRepositoryReplayImpl(
                provide("feedElementId"),
                provide(),
                provide(),
                LivestreamLogger("Replay", "Link")
            )
        }

        singleProvide<SoldOutProductEventsRepository> {
            SoldOutProductEventsRepositoryReplayImpl(
                provide("feedElementId"),
                provide(),
                LivestreamLogger("Replay", "HighlightProduct")
            )
        }

        singleProvide {
            // The type arguments pin these use cases to the repository interfaces bound above, so
            // they receive the replay implementations.
            ObserveQuestionUseCase(provide<QuestionEventsRepository>())
        }
        singleProvide {
            ObserveLinkUseCase(provide<LinkEventsRepository>())
        }
        // The ViewModel factory is built once and then reused
        factories[createKey("", ReplayViewModel::class.java)] = object : TypeFactory<ViewModelProvider.Factory> {
            // This factory is stored under the key made from an empty qualifier and
            // ReplayViewModel's class. The field stays null until the first build call fills it.
            private var factory: ViewModelProvider.Factory? = null

            // paramsHolder is ignored. After the first call, every build returns the same Factory
            // instance.
            override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                factory?.let { return it }
                // create ignores modelClass and always builds a ReplayViewModel. Its seventeen
                // arguments are resolved each time create runs, not when the factory is built, so
                // bindings declared further down, such as the highlight, poll and giveaway
                // repositories, can be reached then.
                val created = object : ViewModelProvider.Factory {
                    // The unchecked cast is needed because create must return the generic T while
                    // the body builds a concrete ReplayViewModel.
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        ReplayViewModel(
                            provide("embedInstanceId"),
                            provide("playId"),
                            provide(),
                            provide(),
                            provide(),
                            provide(),
                            provide(),
                            provide(),
                            provide(),
                            LivestreamEventPayloadBuilder,
                            provide(),
                            provide(),
                            provide(),
                            provide(),
                            provide(),
                            provide("STORY_BLOCK_ENABLE_AUTO_PLAY_QUALIFIER"),
                            provide()
                        ) as T
                }
                // Stores the factory before returning it; without this, every build would make a
                // new Factory.
                factory = created
                return created
            }
        }
        singleProvide<HighlightProductEventsRepository> {
            // Unlike the other replay widget repositories, this one takes no feed element id and
            // no logger, only one by-type dependency.
            HighlightProductEventsRepositoryReplayImpl(
                provide()
            )
        }

        singleProvide<PollEventsRepository> {
            // The feed element id comes first, then three by-type dependencies and a logger tagged
            // "Replay"/"Poll".
            PollEventsRepositoryReplayImpl(
                provide("feedElementId"),
                provide(),
                provide(),
                provide(),
                LivestreamLogger("Replay", "Poll")
            )
        }

        singleProvide<GiveawayEventsRepository> {
            // The feed element id comes first, then two by-type dependencies and a logger tagged
            // "Replay"/"Giveaway".
            GiveawayEventsRepositoryReplayImpl(
                provide("feedElementId"),
                provide(),
                provide(),
                LivestreamLogger("Replay", "Giveaway")
            )
        }
    }
    // Shared feature modules are added after the replay module. Bindings they need, such as the
    // repositories bound above, can come from this scope.
    module(usernameFeatureScopedModule)
    module(AnnouncementViewModelRegistration)
    module(livestreamChatFeatureScopedModule())
    // The version argument of livestreamReplayScope is passed on only here.
    module(shoppingFeatureScopedModule(version))

    module(ShowroomGatewayScopedModuleSetup)
}
