/*
 * Pairs an interaction id with its prompt as an immutable value.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.data

internal data class LinkEventTrackingPayload(
    val interactionId: String,
    val prompt: String,
)
