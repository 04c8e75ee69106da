/*
 * Creates PausedViewModel for the lifecycle ViewModelProvider, resolving PausedRepository from the
 * DI module each time create is called.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.domain.PausedRepository
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.PausedViewModel

internal class PausedViewModelFactory(
    paramsHolder: ParametersHolder,
    private val module: DiModule
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested modelClass gets a PausedViewModel through an unchecked cast, so this
        // factory must only be asked for that class.
        return PausedViewModel(module.provide(createKey("", PausedRepository::class.java), ParametersHolder())) as T
    }
}
