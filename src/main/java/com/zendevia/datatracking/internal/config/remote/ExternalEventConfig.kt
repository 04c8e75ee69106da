/*
 * Holds the full URL of the external config file that fetchConfigFile downloads.
 */
package com.zendevia.datatracking.internal.config.remote

internal data class ExternalEventConfig(val configFileUrl: String)
