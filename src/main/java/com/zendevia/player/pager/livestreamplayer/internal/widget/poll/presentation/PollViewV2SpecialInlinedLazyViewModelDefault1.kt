/*
 * Supplies the poll view model on demand: invoke builds a key from the qualifier and the
 * PollViewModelV2 class, summons a factory for that key from the DI component, and passes a
 * ViewModelProvider over the view's nearest store owner to ScopedViewModels.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModels

// Lazily creates the PollViewModelV2 scoped to the nearest ViewModelStoreOwner of the component's view
internal class PollViewV2SpecialInlinedLazyViewModelDefault1(
    private val component: ViewScopeComponent,
    private val qualifier: String?,
    private val holder: ParametersHolder?
): () -> ViewModel {
    override fun invoke(): ViewModel {
        val key = createKey(qualifier, PollViewModelV2::class.java)
        // The holder is handed to the factory as its argument, and the result is cast to
        // ViewModelProvider.Factory.
        val factory = summonFactory(
            component = component,
            key = key,
            argument = holder
        ) as ViewModelProvider.Factory

        // When no ViewModelStoreOwner is found for the component's view, invoke throws
        // IllegalArgumentException.
        val viewModelStoreOwner = component
            .view
            .findNearestViewModelStoreOwner()
            ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")

        // The returned model is cast to PollViewModelV2, so the key must resolve to that type.
        return ScopedViewModels.createScopedViewModel(component, key, ViewModelProvider(viewModelStoreOwner, factory), PollViewModelV2::class.java) as PollViewModelV2
    }
}
