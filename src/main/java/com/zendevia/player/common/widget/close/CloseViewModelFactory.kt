/*
 * Builds a CloseViewModel by pulling each collaborator from the DI module when create runs, not
 * when the factory is constructed. The player UI options supply the custom close and PiP icons. A
 * qualified Boolean decides whether the story block state shows the full-screen icon. The other
 * dependencies are resolved by unqualified type keys, and every lookup passes a new, empty
 * ParametersHolder.
 */
package com.zendevia.player.common.widget.close

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.error.FwErrorReporter
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.pip.PipCommander
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider

internal class CloseViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted: a CloseViewModel is returned whatever class is requested, so
     * the unchecked cast holds only when T is CloseViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val uiOption = module.provide(createKey("", PlayerUiOption::class.java), ParametersHolder())
        val pipObservable = module.provide(createKey("", PipObservable::class.java), ParametersHolder())
        val storyBlockCompactStateProvider = module.provide(
            createKey("", StoryBlockCompactStateProvider::class.java),
            ParametersHolder()
        )
        val pipCommander = module.provide(createKey("", PipCommander::class.java), ParametersHolder())
        val logger = module.provide(createKey("", PlayerLogger::class.java), ParametersHolder())
        val errorReporter = module.provide(createKey("", FwErrorReporter::class.java), ParametersHolder())
        // Either icon may be null. CloseViewModel takes both as nullable and only forwards them
        // into CloseUiState.
        val closeIcon = uiOption.closeButtonOption.icon
        val pipIcon = uiOption.pipButtonOption.icon
        // Looked up under a named qualifier with the boxed Boolean class, because
        // Boolean::class.java is the primitive type and would form a different key.
        val showFullScreenIconOnStoryBlock: Boolean = module.provide(
            createKey("STORY_BLOCK_IS_SHOW_FULL_SCREEN_ICON_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        )
        val storyBlockCommander = module.provide(createKey("", StoryBlockCommander::class.java), ParametersHolder())
        @Suppress("UNCHECKED_CAST")
        return CloseViewModel(
            pipObservable = pipObservable,
            storyBlockCompactStateProvider = storyBlockCompactStateProvider,
            pipCommander = pipCommander,
            logger = logger,
            errorReporter = errorReporter,
            closeIcon = closeIcon,
            pipIcon = pipIcon,
            showFullScreenIconOnStoryBlock = showFullScreenIconOnStoryBlock,
            storyBlockCommander = storyBlockCommander,
        ) as T
    }
}
