/*
 * Creates a new ImpressionTimer on each call and ignores the supplied parameters.
 */
package com.zendevia.uikit.util.impressions

import com.zendevia.di.common.ParametersHolder

internal object ImpressionTimerFactory : (ParametersHolder) -> ImpressionTimer {

    override fun invoke(parameters: ParametersHolder): ImpressionTimer {
        return ImpressionTimer()
    }
}
