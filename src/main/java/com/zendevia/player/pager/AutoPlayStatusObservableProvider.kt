/*
 * Builds an AutoPlayStatusObservable on each invocation from the embed instance id, an auto-play
 * flag, the fullscreen state holder and the story block observable, all resolved from the injected
 * DiModule.
 */
package com.zendevia.player.pager

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable

internal class AutoPlayStatusObservableProvider(
    private val module: DiModule,
) : Function1<ParametersHolder, AutoPlayStatusObservable> {
    /**
     * The ParametersHolder is unused; two inputs come by string qualifier and two by type.
     */
    override fun invoke(it: ParametersHolder): AutoPlayStatusObservable {
        return AutoPlayStatusObservable(
            embedInstanceId = module.provide("embedInstanceId"),
            isAutoPlay = module.provide("AUTO_PLAY_ON_FEEDVIDW"),
            fullscreenStateHolder = module.provide(),
            storyBlockObservable = module.provide(),
        )
    }
}
