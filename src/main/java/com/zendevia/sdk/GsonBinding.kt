/*
 * Builds a Gson with every feed and livestream type adapter factory registered before create is
 * called.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.feed.feedTypeAdapterFactories
import com.zendevia.gson.Gson
import com.zendevia.gson.GsonBuilder
import com.zendevia.player.pager.livestreamplayer.livestreamTypeAdapterFactories

/** Provides a singleton [Gson] instance with all feed and livestream type adapters registered. */
internal object GsonBinding : (ParametersHolder) -> Gson {
    override fun invoke(parameters: ParametersHolder): Gson {
        // A new builder per call, so each invocation yields a separate Gson; sharing depends on
        // the module calling this only once.
        val gsonBuilder = GsonBuilder()
        feedTypeAdapterFactories.forEach(gsonBuilder::registerTypeAdapterFactory)
        livestreamTypeAdapterFactories.forEach(gsonBuilder::registerTypeAdapterFactory)
        return gsonBuilder.create()
    }
}
