/*
 * Builds a new NetworkMonitor on each invocation from the Context provided by the same DI module.
 * The caller's parameters are ignored, and a fresh ParametersHolder is passed for the lookup.
 */
package com.zendevia.sdk

import android.content.Context
import com.zendevia.common.NetworkMonitor
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal class NetworkMonitorProvider(
    private val module: DiModule
) : (ParametersHolder) -> NetworkMonitor {
    override fun invoke(parameters: ParametersHolder): NetworkMonitor {
        val context = module.provide<Context>(createKey("", Context::class.java), ParametersHolder())
        return NetworkMonitor(context)
    }
}
