/*
 * Creates a new SubtitleHelper on each call. The context comes straight from the configuration and
 * the key-value storage from the held DiModule; the parameters are not used.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.provide
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.subtitle.SubtitleHelper

internal class SubtitleHelperFactory(
    private val config: TorbeDexConfig,
    private val module: DiModule,
) : (ParametersHolder) -> SubtitleHelper {
    override fun invoke(parametersHolder: ParametersHolder): SubtitleHelper =
        SubtitleHelper(
            context = config.context,
            keyValueStorage = module.provide(),
        )
}
