/*
 * The successful outcome of a config fetch, holding the raw response body text.
 */
package com.zendevia.datatracking.internal.config.remote

internal data class Success(val value: String) : ConfigResult
