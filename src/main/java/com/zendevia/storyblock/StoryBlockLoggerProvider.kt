/*
 * Looks up a StoryBlockLogger in the component's scope by qualifier and parameters on every
 * invocation, and fails when nothing is bound.
 */
package com.zendevia.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.storyblock.internal.log.StoryBlockLogger

private class StoryBlockLoggerProvider(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> StoryBlockLogger {
    override fun invoke(): StoryBlockLogger {
        val key = createKey(qualifier, StoryBlockLogger::class.java)
        // A null lookup becomes an IllegalStateException naming the logger class. A value of
        // another type fails the cast.
        return component.scope.provideOrNull(key, paramsHolder) as StoryBlockLogger?
            ?: error("No value found for type ${StoryBlockLogger::class.java}")
    }
}
