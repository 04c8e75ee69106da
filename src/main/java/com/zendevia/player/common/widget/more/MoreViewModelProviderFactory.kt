/*
 * Builds the more-options view model: each create call resolves PlayerUiOption from the DI module
 * with a fresh ParametersHolder and passes its video-details button icon to MoreViewViewModel.
 */
package com.zendevia.player.common.widget.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule

internal class MoreViewModelProviderFactory(
    private val paramsHolder: ParametersHolder,
    private val diModule: DiModule
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val playerOption: PlayerUiOption =
            diModule.provide(createKey("", PlayerUiOption::class.java), ParametersHolder())

        // Whatever class is requested, a MoreViewViewModel is returned and cast to T.
        return MoreViewViewModel(playerOption.videoDetailsOption.buttonIcon) as T
    }
}
