/*
 * Builds a DI scope for a completed livestream shown as a replay. The scope holds a random playId,
 * the streamable id as feedElementId, a true replay flag, a logger tagged "Completed" and a
 * TimeHelper factory. Under the CompletedViewModel key it stores a custom TypeFactory whose build
 * returns a ViewModelProvider.Factory, not the view model itself, and caches it after the first
 * call. That factory resolves the story-block provider and observable from the module only when
 * create runs, so both must be resolvable by then.
 */
package com.zendevia.player.pager.livestreamplayer.internal.completed

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.DiNode
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.UUID

internal const val LIVESTREAM_IS_REPLAY_QUALIFIER = "LIVESTREAM_IS_REPLAY_QUALIFIER"

fun livestreamCompletedScope(streamableId: String): DiScope = scope {
    module {
        // A new random UUID string is produced whenever this provider runs.
        singleProvide(String::class.java, "playId") { UUID.randomUUID().toString() }
        singleProvide(String::class.java, "feedElementId") { streamableId }
        // javaObjectType keys this on the boxed java.lang.Boolean class rather than the primitive
        // boolean class.
        singleProvide(Boolean::class.javaObjectType, LIVESTREAM_IS_REPLAY_QUALIFIER) { true }
        singleProvide(LivestreamLogger::class.java, "") { LivestreamLogger("Completed") }
        factoryProvide(TimeHelper::class.java, "") { TimeHelper() }
        val key = createKey("", CompletedViewModel::class.java)
        // The view model factory is created once and reused for later builds
        factories[key] = object : TypeFactory<ViewModelProvider.Factory> {
            private var factory: ViewModelProvider.Factory? = null

            override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                // Later builds return the first factory, so every caller of this key shares one
                // instance.
                factory?.let { return it }
                val created = object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        // The module is captured as a DiNode so dependencies are looked up lazily,
                        // at view model creation.
                        val node: DiNode = this@module
                        val provider: StoryBlockCompactStateProvider = node.provide(
                            createKey("", StoryBlockCompactStateProvider::class.java),
                            ParametersHolder(),
                        )
                        val observable: StoryBlockObservable = node.provide(
                            createKey("", StoryBlockObservable::class.java),
                            ParametersHolder(),
                        )
                        // The cast is unchecked, and any requested class gets a
                        // CompletedViewModel, so this factory should only be asked for that class.
                        return CompletedViewModel(provider, observable) as T
                    }
                }
                factory = created
                return created
            }
        }
    }
}
