/*
 * Implements ViewModelProvider.Factory for the player pager by pulling ten dependencies from a
 * DiModule and passing them to PlayerPagerViewModel. Resolution happens lazily inside create, so
 * nothing is looked up until the ViewModel framework asks for an instance. Each lookup gets its
 * own empty ParametersHolder.
 */
package com.zendevia.player.pager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.livestream.LivestreamPlayerFactory
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.pager.internal.PlayerPagerViewModel
import com.zendevia.player.pager.internal.log.PlayerPagerLogger

/**
 * Holds the module rather than resolved dependencies. Each create call resolves everything again,
 * so the results follow whatever the module's bindings return at that moment.
 */
class PlayerPagerViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted: create always builds a PlayerPagerViewModel and casts it to T,
     * which is why the unchecked-cast warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val playerFeedElementRepository: PlayerFeedElementRepository =
            module.provide(createKey("", PlayerFeedElementRepository::class.java), ParametersHolder())
        // Two Boolean flags are told apart only by their qualifiers. The key type is
        // java.lang.Boolean, via javaObjectType, rather than the primitive class that
        // Boolean::class.java yields.
        val autoPlayOnComplete: Boolean =
            module.provide(createKey("AUTO_PLAY_ON_COMPLETE_QUALIFIER", Boolean::class.javaObjectType), ParametersHolder())
        val storyBlockObservable: StoryBlockObservable =
            module.provide(createKey("", StoryBlockObservable::class.java), ParametersHolder())
        val audioStateObservable: AudioStateObservable =
            module.provide(createKey("", AudioStateObservable::class.java), ParametersHolder())
        val playerSharedViewModel: PlayerSharedViewModel =
            module.provide(createKey("", PlayerSharedViewModel::class.java), ParametersHolder())
        val muteButtonVisibility: Boolean =
            module.provide(createKey("MUTE_BUTTON_VISIBILITY_QUALIFIER", Boolean::class.javaObjectType), ParametersHolder())
        val livestreamPlayerFactory: LivestreamPlayerFactory =
            module.provide(createKey("", LivestreamPlayerFactory::class.java), ParametersHolder())
        val eventFilterDataStore: EventFilterDataStore =
            module.provide(createKey("", EventFilterDataStore::class.java), ParametersHolder())
        val playerPagerLogger: PlayerPagerLogger =
            module.provide(createKey("", PlayerPagerLogger::class.java), ParametersHolder())
        val videoAnalystsReporter: VideoAnalystsReporter =
            module.provide(createKey("", VideoAnalystsReporter::class.java), ParametersHolder())

        // The ten arguments are positional and must follow PlayerPagerViewModel's constructor
        // order; the two Booleans sit in slots two and six, where swapping them would still
        // compile.
        return PlayerPagerViewModel(
            playerFeedElementRepository,
            autoPlayOnComplete,
            storyBlockObservable,
            audioStateObservable,
            playerSharedViewModel,
            muteButtonVisibility,
            livestreamPlayerFactory,
            eventFilterDataStore,
            playerPagerLogger,
            videoAnalystsReporter,
        ) as T
    }
}
