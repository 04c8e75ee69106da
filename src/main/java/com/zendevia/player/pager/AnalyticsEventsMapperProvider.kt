/*
 * Builds an AnalyticsEventsMapper on each invocation by resolving its three dependencies from the
 * injected DiModule.
 */
package com.zendevia.player.pager

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.analytics.AnalyticsEventsMapper

internal class AnalyticsEventsMapperProvider(
    private val module: DiModule,
) : Function1<ParametersHolder, AnalyticsEventsMapper> {
    /**
     * The ParametersHolder is ignored; only the embed instance id is looked up by qualifier, the
     * others by type.
     */
    override fun invoke(it: ParametersHolder): AnalyticsEventsMapper {
        return AnalyticsEventsMapper(
            feedResourceInfoProvider = module.provide(),
            embedInstanceId = module.provide("embedInstanceId"),
            autoPlayStatusObservable = module.provide(),
        )
    }
}
