/*
 * Registers the ActiveStreamersRepository binding in a DI module, building
 * ActiveStreamersRepositoryImpl from a LivestreamStreamerDataSource resolved from the same
 * container.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.streamer

import com.zendevia.channelconn.streamer.LivestreamStreamerDataSource
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.live.streamer.data.ActiveStreamersRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.live.streamer.domain.ActiveStreamersRepository

/**
 * As a (DiModule) -> Unit, the object can be passed wherever a module init function is expected.
 */
internal object StreamerFeatureScopedModuleInit : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        with(module) {
            singleProvide(ActiveStreamersRepository::class.java, "") {
                // The data source is resolved inside the lambda, so it must be registered before
                // this block runs.
                ActiveStreamersRepositoryImpl(
                    livestreamStreamerDataSource = provide(
                        createKey("", LivestreamStreamerDataSource::class.java),
                        ParametersHolder()
                    )
                )
            }
        }
    }
}
