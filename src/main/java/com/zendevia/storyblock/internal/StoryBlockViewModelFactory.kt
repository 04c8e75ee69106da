/*
 * Creates a StoryBlockViewModel for ViewModelProvider from four dependencies resolved in the
 * module when create runs.
 */
package com.zendevia.storyblock.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.module.DiModule

internal class StoryBlockViewModelFactory(holder: ParametersHolder, val module: DiModule) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, so the result is a StoryBlockViewModel whatever T is
        // requested.
        return StoryBlockViewModel(
            module.provide(),
            module.provide(),
            module.provide(),
            module.provide(),
        ) as T
    }
}
