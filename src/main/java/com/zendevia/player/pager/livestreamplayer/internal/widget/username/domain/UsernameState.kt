/*
 * Current username and whether it was set through notifyUpdateUsername, which sets isCustomize.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain

internal data class UsernameState(
    val username: String? = null,
    val isCustomize: Boolean = false
)
