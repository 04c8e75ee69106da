/*
 * Username editability and visibility flags, defaulting to editable and shown.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain

internal data class UsernameConfigState(
    val isEditable: Boolean = true,
    val isHidden: Boolean = false
)
