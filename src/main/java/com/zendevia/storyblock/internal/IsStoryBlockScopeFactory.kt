package com.zendevia.storyblock.internal

import com.zendevia.di.common.ParametersHolder

/**
 * Flag to indicate that the current scope is used by a story block.
 */
internal val IsStoryBlockScopeFactory = { _: ParametersHolder -> true }
