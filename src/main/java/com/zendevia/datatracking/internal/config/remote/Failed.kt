/*
 * The failure outcome of a config fetch, carrying the exception that caused it.
 */
package com.zendevia.datatracking.internal.config.remote

internal data class Failed(val e: Exception) : ConfigResult
