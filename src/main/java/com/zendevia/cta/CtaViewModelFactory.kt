/*
 * Lets ViewModelProvider create CtaViewModel instances by resolving each of the view model's seven
 * constructor dependencies from the DI module. Qualifier strings tell apart values of the same
 * type, such as the two Strings, and every lookup passes a fresh, empty ParametersHolder.
 */
package com.zendevia.cta

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.cta.internal.CtaViewModel
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.FeedRepository

internal class CtaViewModelFactory(
    paramsHolder: ParametersHolder,
    private val module: DiModule
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create always returns a CtaViewModel, whatever modelClass asks
     * for. A caller that requests any other ViewModel class gets a ClassCastException where the
     * result is used, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Boolean::class.javaObjectType keys the click flag by the boxed java.lang.Boolean class,
        // so the binding must be registered with that same class. The embedInstanceId and playId
        // Strings are distinguished only by their qualifiers.
        return CtaViewModel(
            feedRepository = module.provide(
                createKey("", FeedRepository::class.java),
                ParametersHolder()
            ),
            eventTracker = module.provide(
                createKey("", EventTracker::class.java),
                ParametersHolder()
            ),
            sdkHandlesCtaClick = module.provide(
                createKey("SDK_HANDLE_CTA_BUTTON_CLICK_QUALIFIER", Boolean::class.javaObjectType),
                ParametersHolder()
            ),
            analyticsReporter = module.provide(
                createKey("", HostAppAnalyticsReporter::class.java),
                ParametersHolder()
            ),
            feedResourceInfoProvider = module.provide(
                createKey("", FeedResourceInfoProvider::class.java),
                ParametersHolder()
            ),
            embedInstanceId = module.provide(
                createKey("embedInstanceId", String::class.java),
                ParametersHolder()
            ),
            playId = module.provide(
                createKey("playId", String::class.java),
                ParametersHolder()
            )
        ) as T
    }
}
