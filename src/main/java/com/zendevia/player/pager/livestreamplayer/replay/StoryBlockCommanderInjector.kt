/*
 * Acts as a no-argument provider: each invoke builds a key from the qualifier and the
 * StoryBlockCommander class, asks the component's scope for it with the held parameters, and
 * returns the result as Any.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.di.common.Key
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.player.common.storyblock.StoryBlockCommander
import kotlin.jvm.functions.Function0

/**
 * Resolves a [StoryBlockCommander] from the component's scope, failing if none is bound.
 */
public class StoryBlockCommanderInjector
public constructor(
  private val component: ScopeComponent,
  private val qualifier: String,
  private val holder: ParametersHolder,
) : Function0<Any> {
  public override fun invoke(): Any {
    val key = createKey(qualifier, StoryBlockCommander::class.java)
    val instance: StoryBlockCommander? = component.scope.provideOrNull(key, holder)
    // Null from the scope means nothing is bound, so this throws IllegalStateException instead of
    // returning null.
    checkNotNull(instance) {
      "No value found for type ${StoryBlockCommander::class.java}"
    }
    return instance
  }
}
