/*
 * Builds an AudioStateObservable on each invocation from values resolved out of the injected
 * DiModule.
 */
package com.zendevia.player.pager

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.AudioStateObservable

internal class AudioStateObservableProvider(
    private val module: DiModule,
) : Function1<ParametersHolder, AudioStateObservable> {
    /**
     * The ParametersHolder is unused; mute-on-launch and embed instance id come by string
     * qualifier, the audio manager by type.
     */
    override fun invoke(it: ParametersHolder): AudioStateObservable {
        return AudioStateObservable(
            muteOnLaunch = module.provide("MUTE_ON_LAUNCH_QUALIFIER"),
            globalAudioManager = module.provide(),
            embedInstanceId = module.provide("embedInstanceId"),
        )
    }
}
