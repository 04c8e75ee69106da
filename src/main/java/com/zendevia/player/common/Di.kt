/*
 * Registers the player feature's dependency bindings: two singletons and two factory entries that
 * hand out ViewModelProvider.Factory objects for the play-button and interaction-tracking view
 * models. Each singleton lambda builds its object from arguments resolved through provide, and
 * some of those are chosen by string qualifier. Each factory entry keeps its
 * ViewModelProvider.Factory in a private field and returns it on later builds. The view model's
 * own dependencies are resolved inside create, so they are fetched each time a view model is made,
 * not when the factory is built.
 */
package com.zendevia.player.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.common.provide
import com.zendevia.di.functions.module
import com.zendevia.player.common.widget.playpause.PlayButtonViewModel
import com.zendevia.player.common.widget.playpause.PlayInteractionTrackingViewModel

internal val playerCommonFeatureScopedModule = module {
    singleProvide(PlayerLogger::class.java, "") { PlayerLogger() }
    // Arguments that share a type with other bindings are told apart by the qualifier string, so a
    // qualifier here must match the one used where that value is bound.
    singleProvide(PlayerSharedViewModel::class.java, "") {
        PlayerSharedViewModel(
            feedResource = provide(),
            errorReporter = provide(),
            eventTracker = provide(),
            playerOrchestrator = provide(),
            playerFeedElementRepository = provide(),
            autoPlayOnComplete = provide(qualifier = "AUTO_PLAY_ON_COMPLETE_QUALIFIER"),
            enableAutoPauseInStoryBlock = provide(qualifier = "STORY_BLOCK_ENABLE_AUTO_PAUSE_QUALIFIER"),
            isPlayPauseButtonVisible = provide(qualifier = "PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER"),
            storyBlockCompactStateProvider = provide(),
            pipObservable = provide(),
            storyBlockObservable = provide(),
            embedInstanceId = provide(qualifier = "embedInstanceId"),
            feedResourceInfoProvider = provide(),
            videoFinishedReporter = provide(),
            analyticsEventsMapper = provide(),
            videoAnalystsReporter = provide(),
            eventFilterDataStore = provide(),
            startEventStateContainer = provide(),
            hostAppAnalyticsReporter = provide()
        )
    }
    // This entry is stored straight into factories under the PlayButtonViewModel key, but the
    // value it builds is a ViewModelProvider.Factory, not the view model itself.
    factories[createKey("", PlayButtonViewModel::class.java)] = object : TypeFactory<ViewModelProvider.Factory> {
        // The view model factory is created on first use and reused afterwards
        private var factory: ViewModelProvider.Factory? = null

        override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
            // paramsHolder is never read, so every caller gets the same factory whatever
            // parameters it passes.
            factory?.let { return it }
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Both icons come from the playbackButtonOption of the PlayerUiOption that is
                    // provided when create runs.
                    val options = provide<PlayerUiOption>()
                    return PlayButtonViewModel(
                        isPlayButtonVisible = provide(qualifier = "PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER"),
                        playIcon = options.playbackButtonOption.playIcon,
                        pauseIcon = options.playbackButtonOption.pauseIcon,
                        analyticsEventsMapper = provide(),
                        eventTracker = provide(),
                        videoAnalystsReporter = provide()
                    ) as T
                }
            }.also { factory = it }
        }
    }
    // Uses the same cached-factory pattern as the entry above, with a view model that needs only
    // the three analytics dependencies.
    factories[createKey("", PlayInteractionTrackingViewModel::class.java)] = object : TypeFactory<ViewModelProvider.Factory> {
        // The view model factory is created on first use and reused afterwards
        private var factory: ViewModelProvider.Factory? = null

        override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
            factory?.let { return it }
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return PlayInteractionTrackingViewModel(
                        analyticsEventsMapper = provide(),
                        eventTracker = provide(),
                        videoAnalystsReporter = provide()
                    ) as T
                }
            }.also { factory = it }
        }
    }
}
