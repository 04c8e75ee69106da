/*
 * Registers the single-host livestream bindings with a DI module. SingleHostLogger is bound with
 * singleProvide, and LivestreamPlayer is bound under a string qualifier with factoryProvide. That
 * factory lambda builds a SingleHostLivestreamPlayer from two string parameters the caller passes,
 * the feed element id and the playback URL. It takes the Context, the logger and the QoS reporter
 * from the container with empty keys and no parameters.
 */
package com.zendevia.livestream.singlehost.internal

import android.content.Context
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.livestream.LivestreamPlayer
import com.zendevia.livestream.singlehost.internal.log.SingleHostLogger
import com.zendevia.remotelogger.qos.QosReporter

internal object SingleHostLivestreamModule : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.run {
            singleProvide(SingleHostLogger::class.java, "") { SingleHostLogger() }
            // If either string parameter is absent, error() throws IllegalStateException while the
            // player is being built.
            factoryProvide(LivestreamPlayer::class.java, qualifier = "SINGLE_HOST_LIVESTREAM_PLAYER_QUALIFIER") { parametersHolder ->
                SingleHostLivestreamPlayer(
                    context = provide(createKey("", Context::class.java), ParametersHolder()),
                    livestreamId = parametersHolder.getOrNull(String::class.java, "feedElementId") ?: error("No value found for type ${String::class.java}"),
                    playbackUrl = parametersHolder.getOrNull(String::class.java, "SINGLE_HOST_LIVESTREAM_PLAYBACK_URL_QUALIFIER") ?: error("No value found for type ${String::class.java}"),
                    logger = provide(createKey("", SingleHostLogger::class.java), ParametersHolder()),
                    qosReporter = provide(createKey("", QosReporter::class.java), ParametersHolder())
                )
            }
        }
    }
}
