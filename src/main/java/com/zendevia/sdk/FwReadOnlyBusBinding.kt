/*
 * Creates the read-only bus through FwBusFactory.createReadOnly, a separate call from the one
 * FwBusBinding makes; parameters are ignored.
 */
package com.zendevia.sdk

import com.zendevia.bus.FwBusFactory
import com.zendevia.bus.FwReadOnlyBus
import com.zendevia.di.common.ParametersHolder

/** Provides a singleton [FwReadOnlyBus]. */
internal object FwReadOnlyBusBinding : (ParametersHolder) -> FwReadOnlyBus {
    override fun invoke(parameters: ParametersHolder): FwReadOnlyBus = FwBusFactory.createReadOnly()
}
