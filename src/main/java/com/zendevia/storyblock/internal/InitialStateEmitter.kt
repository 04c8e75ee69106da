package com.zendevia.storyblock.internal

/**
 * Emits the initial state of the story block.
 */
internal class InitialStateEmitter(
    private val viewModel: StoryBlockViewModel
) {
    /**
     * Order matters: loader shown, Loading reported, feed fetched, then loader hidden.
     */
    suspend fun emit() {
        viewModel.sendAction(PlayStoryBlockCommand.instance)
        viewModel.sendAction(ReplayStoryBlockCommand.instance)
        viewModel.loadFeed()
        viewModel.sendAction(MuteStoryBlockCommand.instance)
    }
}
