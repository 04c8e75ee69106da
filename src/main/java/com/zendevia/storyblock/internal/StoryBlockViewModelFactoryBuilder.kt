/*
 * Builds one StoryBlockViewModelFactory and caches it. The first build uses that call's
 * parameters, and later builds return the same instance.
 */
package com.zendevia.storyblock.internal

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.module.DiModule

internal class StoryBlockViewModelFactoryBuilder(val module: DiModule) : TypeFactory<StoryBlockViewModelFactory> {
    /**
     * Null until the first build.
     */
    var factory: StoryBlockViewModelFactory? = null

    override fun build(paramsHolder: ParametersHolder): StoryBlockViewModelFactory {
        return factory ?: StoryBlockViewModelFactory(paramsHolder, module).also {
            factory = it
        }
    }
}
