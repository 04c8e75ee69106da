/*
 * Acts as a no-argument provider for StoryBlockCompactStateProvider: every invoke builds a key
 * from the qualifier and class, queries the component's scope with the held parameters, and
 * returns the instance typed as Any.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.di.common.Key
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import kotlin.jvm.functions.Function0

/**
 * Resolves a [StoryBlockCompactStateProvider] from the component's scope, failing if none is bound.
 */
public class StoryBlockCompactStateProviderInjector
public constructor(
  private val component: ScopeComponent,
  private val qualifier: String,
  private val holder: ParametersHolder,
) : Function0<Any> {
  public override fun invoke(): Any {
    val key = createKey(qualifier, StoryBlockCompactStateProvider::class.java)
    val instance: StoryBlockCompactStateProvider? = component.scope.provideOrNull(key, holder)
    checkNotNull(instance) {
      "No value found for type ${StoryBlockCompactStateProvider::class.java}"
    }
    // Callers receive Any and must cast it back; the value has already been checked as non-null.
    return instance
  }
}
