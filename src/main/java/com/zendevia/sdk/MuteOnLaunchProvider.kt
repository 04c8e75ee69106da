/*
 * A DI factory that returns TorbeDexConfig's muteOnLaunch, read each time it is invoked.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder

internal class MuteOnLaunchProvider(private val config: TorbeDexConfig) :
    (ParametersHolder) -> Boolean {
    override fun invoke(parameters: ParametersHolder) = config.muteOnLaunch
}
