/*
 * Returns the STORYBLOCK presentation for any parameters, as a stateless singleton factory.
 */
package com.zendevia.storyblock.internal

import com.zendevia.datatracking.Presentation
import com.zendevia.di.common.ParametersHolder

internal object StoryBlockPresentationProvider : (ParametersHolder) -> Presentation {
    override fun invoke(parameters: ParametersHolder): Presentation {
        return Presentation.STORYBLOCK
    }
}
