/*
 * Factory lambda that builds a new ParentScopeHolder and ignores the given parameters.
 */
package com.zendevia.storyblock.internal

import com.zendevia.common.di.ParentScopeHolder
import com.zendevia.di.common.ParametersHolder

internal val ParentScopeHolderFactory = { _: ParametersHolder ->
    ParentScopeHolder()
}
