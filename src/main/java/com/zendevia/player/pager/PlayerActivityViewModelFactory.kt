/*
 * Builds the activity's view model by pulling its feed repository, analytics reporter and
 * picture-in-picture observable from the DI module. Each dependency is looked up under an empty
 * qualifier with a fresh, empty ParametersHolder, so none of them receive call-specific
 * parameters.
 */
package com.zendevia.player.pager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.feed.FeedRepository
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.pager.internal.PlayerActivityViewModel

internal class PlayerActivityViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted: each call builds a new PlayerActivityViewModel and casts it to
     * T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val feedRepository: FeedRepository =
            module.provide(createKey("", FeedRepository::class.java), ParametersHolder())
        val analyticsReporter: HostAppAnalyticsReporter =
            module.provide(createKey("", HostAppAnalyticsReporter::class.java), ParametersHolder())
        val pipObservable: PipObservable =
            module.provide(createKey("", PipObservable::class.java), ParametersHolder())
        // The cast is unchecked because T is erased, so no type check happens inside this method.
        @Suppress("UNCHECKED_CAST")
        return PlayerActivityViewModel(
            feedRepository,
            analyticsReporter,
            pipObservable,
        ) as T
    }
}
