/*
 * Creates the time helper through TimeHelperFactory.create with no arguments, ignoring resolution
 * parameters.
 */
package com.zendevia.sdk

import com.zendevia.di.common.ParametersHolder
import com.zendevia.utility.TimeHelper
import com.zendevia.utility.TimeHelperFactory

/** Provides a singleton [TimeHelper]. */
internal object TimeHelperBinding : (ParametersHolder) -> TimeHelper {
    override fun invoke(parameters: ParametersHolder): TimeHelper = TimeHelperFactory.create()
}
