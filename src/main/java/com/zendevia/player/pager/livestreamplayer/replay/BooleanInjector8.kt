/*
 * Looks up a Boolean bound under the given qualifier in the component's scope on every invocation,
 * with the stored parameters, and returns it untyped; nothing is cached.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.di.common.Key
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import kotlin.jvm.functions.Function0

/**
 * Resolves a boxed [Boolean] from the component's scope, failing if none is bound.
 */
public class BooleanInjector8
public constructor(
  private val component: ScopeComponent,
  private val qualifier: String,
  private val holder: ParametersHolder,
) : Function0<Any> {
  public override fun invoke(): Any {
    // javaObjectType selects java.lang.Boolean rather than primitive boolean, so the key matches
    // the boxed type.
    val key = createKey(qualifier, Boolean::class.javaObjectType)
    val instance: Boolean? = component.scope.provideOrNull(key, holder)
    checkNotNull(instance) {
      "No value found for type ${Boolean::class.javaObjectType}"
    }
    return instance
  }
}
