/*
 * Builds SeekBarViewModel instances for the AndroidX ViewModelProvider. The LocaleProvider
 * dependency is resolved from the DI module each time create runs.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.presentation.SeekBarViewModel

internal class SeekBarViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // LocaleProvider is looked up through module.provide with a newly created
        // ParametersHolder, using the same createKey scheme the scope uses to register factories.
        @Suppress("UNCHECKED_CAST")
        return SeekBarViewModel(
            module.provide(createKey("", LocaleProvider::class.java), ParametersHolder()),
        ) as T
    }
}
