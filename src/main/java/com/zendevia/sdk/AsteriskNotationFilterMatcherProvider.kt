/*
 * A DI factory that ignores its parameters and builds a new AsteriskNotationFilterMatcher on every
 * invocation.
 */
package com.zendevia.sdk

import com.zendevia.common.AsteriskNotationFilterMatcher
import com.zendevia.di.common.ParametersHolder

internal object AsteriskNotationFilterMatcherProvider : (ParametersHolder) -> AsteriskNotationFilterMatcher {
    override fun invoke(parameters: ParametersHolder) = AsteriskNotationFilterMatcher()
}
