/*
 * Builds the dependency scope for one livestream trailer by registering ids, a logger and a time
 * helper, then storing a cached ViewModelProvider.Factory under the TrailerViewModel key. That
 * factory resolves each TrailerViewModel dependency only when create runs, reading the ids back by
 * the qualifiers they were registered under.
 */
package com.zendevia.player.pager.livestreamplayer.internal.trailer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zendevia.common.player.LivestreamCountDownOption
import com.zendevia.datatracking.EventTracker
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.shopping.shoppingFeatureScopedModule

import java.util.UUID

fun livestreamTrailerScope(livestreamId: String): DiScope = scope {

    module {

        // A new random UUID string, which the view model reads back as playId through the same
        // qualifier.
        singleProvide(type = String::class.java, qualifier = "playId") { UUID.randomUUID().toString() }

        // The livestream id is registered as feedElementId and handed to the view model as
        // livestreamId.
        singleProvide(type = String::class.java, qualifier = "feedElementId") { livestreamId }

        singleProvide(type = LivestreamLogger::class.java) { LivestreamLogger("Trailer") }

        // Registered with factoryProvide, unlike the singleProvide entries around it.
        factoryProvide(type = TimeHelper::class.java) { TimeHelper() }

        factories[createKey("", TrailerViewModel::class.java)] = object : TypeFactory<ViewModelProvider.Factory> {
            // The view model factory is built once and reused afterwards.
            private var factory: ViewModelProvider.Factory? = null

            // paramsHolder is ignored; only the first call builds a factory, and later calls
            // return the cached one.
            override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                factory?.let { return it }
                val created = object : ViewModelProvider.Factory {
                    // Ignores modelClass and always returns a TrailerViewModel, so it only suits
                    // requests for that class.
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        // Each dependency is looked up at create time with an empty
                        // ParametersHolder, and the payload builder object is passed directly. The
                        // auto-play flag key uses javaObjectType, the boxed Boolean class, so it
                        // must match a binding registered under that boxed type.
                        return TrailerViewModel(
                            playId = provide(createKey("playId", String::class.java), ParametersHolder()),
                            livestreamId = provide(createKey("feedElementId", String::class.java), ParametersHolder()),
                            storyBlockCompactStateProvider = provide(createKey("", StoryBlockCompactStateProvider::class.java), ParametersHolder()),
                            storyBlockObservable = provide(createKey("", StoryBlockObservable::class.java), ParametersHolder()),
                            livestreamCountDownOption = provide(createKey("", LivestreamCountDownOption::class.java), ParametersHolder()),
                            timeHelper = provide(createKey("", TimeHelper::class.java), ParametersHolder()),
                            playerFeedElementRepository = provide(createKey("", PlayerFeedElementRepository::class.java), ParametersHolder()),
                            eventTracker = provide(createKey("", EventTracker::class.java), ParametersHolder()),
                            livestreamEventPayloadBuilder = LivestreamEventPayloadBuilder,
                            enableAutoPlayInStoryBlock = provide(createKey("STORY_BLOCK_ENABLE_AUTO_PLAY_QUALIFIER", Boolean::class.javaObjectType), ParametersHolder())
                        ) as T
                    }
                }
                // Kept so the next build call returns this same instance instead of making
                // another.
                factory = created
                return created
            }
        }

        // Adds the shopping feature bindings into this same trailer scope.
        module(shoppingFeatureScopedModule())
    }
}
