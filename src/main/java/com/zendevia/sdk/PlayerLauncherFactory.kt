/*
 * Builds a new PlayerLauncher on each call. Its context, id generator and traffic source
 * repository all come from the held DiModule, not from the parameters.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.provide
import com.zendevia.di.module.DiModule
import com.zendevia.sdk.internal.PlayerLauncher

internal class PlayerLauncherFactory(
    private val module: DiModule,
) : (ParametersHolder) -> PlayerLauncher {
    override fun invoke(parameters: ParametersHolder): PlayerLauncher =
        PlayerLauncher(
            context = module.provide(),
            idGenerator = module.provide(),
            trafficSourceRepository = module.provide(),
        )
}
