/*
 * Registers factory providers for both impression trackers and for ImpressionTimer in a DI module,
 * each under an empty qualifier. The tracker factories keep the module so they can resolve their
 * timer from it.
 */
package com.zendevia.uikit.util.impressions

import com.zendevia.di.module.DiModule

internal object ImpressionsModuleInit : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        module.factoryProvide(ViewImpressionsTracker::class.java, "", ViewImpressionsTrackerFactory(module))
        module.factoryProvide(
            RecyclerViewItemsImpressionsTracker::class.java,
            "",
            RecyclerViewItemsImpressionsTrackerFactory(module)
        )
        module.factoryProvide(ImpressionTimer::class.java, "", ImpressionTimerFactory)
    }
}
