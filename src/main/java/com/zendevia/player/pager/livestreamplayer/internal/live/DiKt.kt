/*
 * Builds the dependency scope for one live (not replay) livestream, keyed by streamableId. The
 * first module binds the per-play values: a generated playId, the Streamable looked up from the
 * feed repository, the VideoInfo derived from it, flags, repositories over the live data sources,
 * and LiveViewModel, which consumes most of them. The feature modules registered after it add
 * streamer, heart, username, announcement, chat, channel connector, shopping and gateway bindings
 * to the same scope. The version argument reaches LiveViewModel and every feature module that
 * takes one, so one scope serves a single player version.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.channelconn.channelConnectorScopedModule
import com.zendevia.common.feed.Streamable
import com.zendevia.common.player.PlayerVersion
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.di.android.viewModel
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.usecase.ObserveGiveawayUseCase
import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamProgressTracker
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamProgressTrackerImpl
import com.zendevia.player.pager.livestreamplayer.internal.live.streamer.StreamerFeatureScopedModuleInit
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.announcement.data.AnnouncementRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.username.data.UsernameRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.AnnouncementViewModelRegistration
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.ChatMessagesRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryPrivateMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.livestreamChatFeatureScopedModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.ShowroomGatewayScopedModuleSetup
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.data.GiveawayEventsRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.heartFeatureScopedModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.data.LinkEventsRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.poll.data.PollEventsRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.HighlightProductEventsRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.SoldOutProductEventsRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.data.UpdateProductEventsRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.SoldOutProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.UpdateProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.data.QuestionEventsRepositoryLiveImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.usernameFeatureScopedModule
import com.zendevia.shopping.shoppingFeatureScopedModule
import java.util.UUID

/**
 * Callers that pass no version get PlayerVersion.V1, which then flows to the ViewModel and to the
 * heart, chat, channel connector and shopping modules alike.
 */
fun livestreamLiveScope(streamableId: String, version: PlayerVersion = PlayerVersion.V1): DiScope = scope {
  module {
    // A fresh random UUID is produced when this binding is built, so separate scopes for the same
    // streamable still get distinct play ids. LiveViewModel and the progress tracker both read it
    // by the "playId" qualifier.
    singleProvide<String>("playId") { UUID.randomUUID().toString() }
    // Exposes the scope's streamableId under a qualifier, so repositories can receive the
    // livestream id through provide("feedElementId") without capturing the function parameter.
    singleProvide<String>("feedElementId") { streamableId }
    // The safe cast turns both a missing element and an element of another type into null.
    // requireNotNull then throws IllegalArgumentException with the id in the message. Resolving
    // Streamable therefore fails rather than yielding null.
    singleProvide<Streamable> {
      val feedElementRepository = provide<PlayerFeedElementRepository>()
      val feedElement = feedElementRepository.getFeedElementById(streamableId)
      requireNotNull(feedElement as? Streamable) {
        "Streamable FeedElement with id $streamableId not found"
      }
    }
    // Combines the Streamable with the embedInstanceId qualifier, which is not bound in this
    // function, and the feed type, channel and playlist ids from FeedResourceInfoProvider into the
    // analytics VideoInfo.
    singleProvide<VideoInfo> {
      val streamable: Streamable = provide()
      val embedInstanceId: String = provide("embedInstanceId")
      val feedResourceInfoProvider = provide<FeedResourceInfoProvider>()
      streamable.toVideoInfo(
        embedInstanceId = embedInstanceId,
        feedType = feedResourceInfoProvider.feedType,
        channelId = feedResourceInfoProvider.channelId,
        playlistId = feedResourceInfoProvider.playlistId
      )
    }
    // This scope always answers false for the replay flag, so code that reads the qualifier treats
    // the stream as live.
    singleProvide<Boolean>("LIVESTREAM_IS_REPLAY_QUALIFIER") { false }
    // Reads the compact story-block state from StoryBlockCompactStateProvider when this binding is
    // built, rather than storing a constant.
    singleProvide<Boolean>("isInCompactStoryBlockQualifier") {
      provide<StoryBlockCompactStateProvider>().isInCompactStoryBlockView()
    }

    // The logger is tagged "Live", which separates this scope's log output from other livestream
    // scopes that create their own LivestreamLogger.
    singleProvide { LivestreamLogger("Live") }
    // Registered with factoryProvide rather than singleProvide, unlike the surrounding bindings.
    factoryProvide { TimeHelper() }
    // The livestream id comes from the "feedElementId" qualifier, so the repository works on the
    // same id as the Streamable lookup.
    singleProvide<UsernameRepository> {
      UsernameRepositoryImpl(
        livestreamId = provide("feedElementId"),
        livestreamUsernameDataSource = provide(),
        logger = provide()
      )
    }
    singleProvide<AnnouncementRepository> {
      AnnouncementRepositoryLiveImpl(
        livestreamAnnouncementDataSource = provide(),
      )
    }
    singleProvide<HighlightProductEventsRepository> {
      HighlightProductEventsRepositoryLiveImpl(
        livestreamProductDataSource = provide()
      )
    }
    singleProvide<SoldOutProductEventsRepository> {
      SoldOutProductEventsRepositoryLiveImpl(
        livestreamProductDataSource = provide()
      )
    }

    // LiveViewModel gets most dependencies by type and three by string qualifier: embedInstanceId,
    // playId and, indirectly, the Streamable and VideoInfo above. LivestreamEventPayloadBuilder is
    // passed as the object itself instead of through provide().
    viewModel {
      LiveViewModel(
        version = version,
        streamable = provide(),
        videoInfo = provide(),
        playerSharedViewModel = provide(),
        livestreamStatusDataSource = provide(),
        livestreamWebSocketController = provide(),
        updateProductEventsRepository = provide(),
        activeStreamersRepository = provide(),
        usernameRepository = provide(),
        soldOutProductEventsRepository = provide(),
        highlightProductEventsRepository = provide(),
        logger = provide(),
        eventTracker = provide(),
        livestreamEventPayloadBuilder = LivestreamEventPayloadBuilder,
        timeHelper = provide(),
        hostAppAnalyticsReporter = provide(),
        subtitleHelper = provide(),
        storyBlockCompactStateProvider = provide(),
        storyBlockObservable = provide(),
        fullscreenStateHolder = provide(),
        storyBlockEnteredLivestreamsController = provide(),
        audioStateObservable = provide(),
        pipObservable = provide(),
        logoConfig = provide(),
        embedInstanceId = provide("embedInstanceId"),
        playId = provide("playId"),
        observePollsUseCase = provide(),
        observeQuestionUseCase = provide(),
        progressTracker = provide(),
        networkMonitor = provide(),
        playerFeedElementRepository = provide()
      )
    }

    // The live and private history message APIs are built from the same httpClient binding, which
    // this function does not declare.
    singleProvide<LivestreamHistoryMessagesApi> {
      LivestreamHistoryMessagesApi(
        httpClient = provide()
      )
    }
    singleProvide<LivestreamHistoryPrivateMessagesApi> {
      LivestreamHistoryPrivateMessagesApi(
        httpClient = provide()
      )
    }
    // Chat combines live socket sources (chat and pinned messages) with the two history APIs
    // above. It is keyed by the device id qualifier as guest id and by the same feedElementId as
    // the other repositories.
    singleProvide<ChatMessagesRepository> {
      ChatMessagesRepositoryLiveImpl(
        guestId = provide("DEVICE_ID_QUALIFIER"),
        livestreamId = provide("feedElementId"),
        livestreamChatDataSource = provide(),
        livestreamPinMessageDataSource = provide(),
        livestreamHistoryMessagesApi = provide(),
        livestreamHistoryPrivateMessagesApi = provide()
      )
    }

    singleProvide<UpdateProductEventsRepository> {
      UpdateProductEventsRepositoryImpl(
        livestreamProductDataSource = provide()
      )
    }

    singleProvide<HighlightProductEventsRepository> {
      HighlightProductEventsRepositoryLiveImpl(
        livestreamProductDataSource = provide()
      )
    }

    // The poll, question and giveaway features each pair an observe use case with a live
    // repository. Each repository reads its own livestream data source plus a dataStore binding.
    singleProvide { ObservePollUseCase(provide()) }
    singleProvide<PollEventsRepository> {
      PollEventsRepositoryLiveImpl(
        livestreamPollDataSource = provide(),
        dataStore = provide()
      )
    }
    singleProvide { ObserveQuestionUseCase(provide()) }
    singleProvide<QuestionEventsRepository> {
      QuestionEventsRepositoryLiveImpl(
        livestreamQuestionDataSource = provide(),
        dataStore = provide()
      )
    }
    singleProvide { ObserveGiveawayUseCase(provide()) }
    singleProvide<GiveawayEventsRepository> {
      GiveawayEventsRepositoryLiveImpl(
        livestreamGiveawayDataSource = provide(),
        dataStore = provide()
      )
    }

    // Link events take only their livestream data source and have no observe use case or dataStore
    // binding.
    singleProvide<LinkEventsRepository> {
      LinkEventsRepositoryLiveImpl(
        livestreamLinkDataSource = provide()
      )
    }
    // The tracker receives the same "playId" as LiveViewModel, so progress events and view model
    // events share one play id within a scope.
    singleProvide<LivestreamProgressTracker> {
      LivestreamProgressTrackerImpl(
        eventTrackingRepository = provide(),
        eventTracker = provide(),
        playId = provide("playId")
      )
    }
  }

  // StreamerFeatureScopedModuleInit, usernameFeatureScopedModule,
  // AnnouncementViewModelRegistration and ShowroomGatewayScopedModuleSetup are added as-is. The
  // heart, chat, channel connector and shopping modules are built with this scope's version.
  module(StreamerFeatureScopedModuleInit)
  module(heartFeatureScopedModule(version))
  module(usernameFeatureScopedModule)
  module(AnnouncementViewModelRegistration)
  module(livestreamChatFeatureScopedModule(version))
  module(channelConnectorScopedModule(version))
  module(shoppingFeatureScopedModule(version))
  module(ShowroomGatewayScopedModuleSetup)
}
