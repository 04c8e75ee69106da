/*
 * Creates the event bus through FwBusFactory, ignoring the parameters passed at resolution.
 */
package com.zendevia.sdk

import com.zendevia.bus.FwBus
import com.zendevia.bus.FwBusFactory
import com.zendevia.di.common.ParametersHolder

/** Provides a singleton [FwBus]. */
internal object FwBusBinding : (ParametersHolder) -> FwBus {
    override fun invoke(parameters: ParametersHolder): FwBus = FwBusFactory.create()
}
