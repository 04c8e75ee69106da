/*
 * Carries a parsed config together with the exact response text it came from.
 */
package com.zendevia.environmentsettings.internal

import com.zendevia.environmentsettings.EnvironmentConfig

internal data class Success(
    val environmentConfig: EnvironmentConfig,
    val originalResponse: String,
) : EnvironmentFetchResult
