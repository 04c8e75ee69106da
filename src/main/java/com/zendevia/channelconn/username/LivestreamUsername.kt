/*
 * Holds a username with optional error details and a same-value flag.
 */
package com.zendevia.channelconn.username

data class LivestreamUsername(val username: String, val errorUsername: String? = null, val isSame: Boolean = true, val error: String? = null)
