/*
 * Builds an AnalyticsEventsMapper from three dependencies taken from the DI module: a feed
 * resource info provider, the embed instance id string and the auto-play status observable.
 */
package com.zendevia.storyblock.internal

import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable

internal class AnalyticsEventsMapperFactory(
    private val module: DiModule
) : (ParametersHolder) -> AnalyticsEventsMapper {

    override fun invoke(parameters: ParametersHolder): AnalyticsEventsMapper {
        // The incoming parameters are ignored, and each lookup gets a new, empty ParametersHolder.
        val resourceInfo = module.provide<FeedResourceInfoProvider>(createKey(""), ParametersHolder())
        val embedInstanceId = module.provide<String>(createKey("embedInstanceId"), ParametersHolder())
        val autoPlayStatusObservable = module.provide<AutoPlayStatusObservable>(createKey(""), ParametersHolder())
        return AnalyticsEventsMapper(resourceInfo, embedInstanceId, autoPlayStatusObservable)
    }
}
