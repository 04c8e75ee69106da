/*
 * Sealed set of link-widget actions; opening a possibly null URL is the only case.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation

internal sealed interface LinkAction {
    data class OpenUrl(val url: String?) : LinkAction
}
