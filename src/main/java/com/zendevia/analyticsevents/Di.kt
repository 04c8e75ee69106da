/*
 * Registers one provider for the host-app analytics reporter in a DI module. The provider builds
 * the reporter around the module's FwBus.
 */
package com.zendevia.analyticsevents

import com.zendevia.analyticsevents.internal.HostAppAnalyticsReporterImpl
import com.zendevia.bus.FwBus
import com.zendevia.di.common.DiNode
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal val hostAppAnalyticsServiceModule: ((DiModule) -> Unit) = { module ->
    module.singleProvide(HostAppAnalyticsReporter::class.java, "") {
        val node: DiNode = module
        // Looks up the bus by an empty qualifier with empty parameters, so it resolves to whatever
        // FwBus is bound under that same empty qualifier.
        val bus: FwBus = node.provide(createKey("", FwBus::class.java), ParametersHolder())
        HostAppAnalyticsReporterImpl(bus)
    }
}
