/*
 * Returns the user ID string given at construction unchanged, whatever parameters are passed.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder

/** Provides the generated user ID. */
internal class GeneratedUserIdBinding(
    private val generatedUserId: String,
) : (ParametersHolder) -> String {
    override fun invoke(parameters: ParametersHolder): String = generatedUserId
}
