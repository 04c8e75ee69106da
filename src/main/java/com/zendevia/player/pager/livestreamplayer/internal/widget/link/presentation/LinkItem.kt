/*
 * Holds one link's optional id, prompt text and target URL.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation

internal data class LinkItem(
    val id: String? = null,
    val prompt: String? = null,
    val url: String? = null
)
