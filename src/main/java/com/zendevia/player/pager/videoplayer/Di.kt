/*
 * Builds a dependency scope for one video. It binds a freshly generated play id and the given
 * video id as qualified strings. It then wires the video player view model and the video-specific
 * question and poll repositories, each of which reads those strings back by qualifier. Finally it
 * adds the shopping module's bindings to the same scope.
 */
package com.zendevia.player.pager.videoplayer

import com.zendevia.datatracking.EventTracker
import com.zendevia.di.android.viewModel
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.widget.more.MoreOptionsViewHelper
import com.zendevia.player.common.widget.poll.data.PollEventsRepositoryVideoImpl
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.data.service.PollInteractionService
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.question.data.QuestionEventsRepositoryVideoImpl
import com.zendevia.player.common.widget.question.data.datastore.QuestionAnsweredDataStore
import com.zendevia.player.common.widget.question.data.service.QuestionInteractionService
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.pager.videoplayer.internal.VideoPlayerViewModel
import com.zendevia.shopping.shoppingFeatureScopedModule
import java.util.UUID

/**
 * Each call builds a new scope whose only outside input is videoId; every other dependency is
 * fetched by key through provide.
 */
fun videoPlayerFeatureScope(videoId: String): DiScope = scope {
    module {
        // The lambda draws a random UUID, so each run of it yields a different id; the view model
        // reads it back through the same "playId" qualifier.
        singleProvide(String::class.java, "playId") { UUID.randomUUID().toString() }
        // The video id is stored under "feedElementId", not "videoId". The view model and both
        // repositories look it up by that exact qualifier, so renaming it here alone breaks their
        // lookups.
        singleProvide(String::class.java, "feedElementId") { videoId }
        // The three Boolean settings differ only by qualifier string, so each name must match the
        // one its value is registered under exactly.
        viewModel {
            VideoPlayerViewModel(
                playId = provide(key = createKey<String>("playId")),
                videoId = provide(key = createKey<String>("feedElementId")),
                moreOptionsViewHelper = provide(key = createKey<MoreOptionsViewHelper>()),
                storyBlockCompactStateProvider = provide(key = createKey<StoryBlockCompactStateProvider>()),
                storyBlockObservable = provide(key = createKey<StoryBlockObservable>()),
                playerFeedElementRepository = provide(key = createKey<PlayerFeedElementRepository>()),
                eventTracker = provide(key = createKey<EventTracker>()),
                enableAutoPlayInStoryBlock = provide(key = createKey<Boolean>("STORY_BLOCK_ENABLE_AUTO_PLAY_QUALIFIER")),
                enableAutoPauseInStoryBlock = provide(key = createKey<Boolean>("STORY_BLOCK_ENABLE_AUTO_PAUSE_QUALIFIER")),
                isPlayPauseButtonVisible = provide(key = createKey<Boolean>("PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER")),
            )
        }
        // question
        singleProvide(QuestionEventsRepository::class.java, "") {
            // Question events for this video combine the shared feed-element repository with an
            // interaction service and an answered-state data store.
            QuestionEventsRepositoryVideoImpl(
                videoId = provide(key = createKey<String>("feedElementId")),
                playerFeedElementRepository = provide(key = createKey<PlayerFeedElementRepository>()),
                interactionService = provide(key = createKey<QuestionInteractionService>()),
                dataStore = provide(key = createKey<QuestionAnsweredDataStore>())
            )
        }
        singleProvide(PollEventsRepository::class.java, "") {
            // Built like the question repository above, but it also takes a PlayerLogger, and its
            // service parameter is named service.
            PollEventsRepositoryVideoImpl(
                videoId = provide(key = createKey<String>("feedElementId")),
                playerFeedElementRepository = provide(key = createKey<PlayerFeedElementRepository>()),
                service = provide(key = createKey<PollInteractionService>()),
                dataStore = provide(key = createKey<PollInteractedDataStore>()),
                logger = provide(key = createKey<PlayerLogger>()),
            )
        }
    }
    // The shopping bindings join this scope as a second module beside the video player bindings
    // above.
    module(shoppingFeatureScopedModule())
}
