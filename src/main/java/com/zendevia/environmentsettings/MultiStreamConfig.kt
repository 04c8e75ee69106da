/*
 * Holds an app id and layout lists grouped by integer key.
 */
package com.zendevia.environmentsettings

data class MultiStreamConfig(
    val appId: String,
    val layouts: Map<Int, List<MultiStreamConfigLayout>>
)
