/*
 * Sealed events: the parameterless actions are singletons, and only the highlighted product click
 * carries data.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.analytics

/**
 * What a viewer did on a live page (or its trailer countdown), before it becomes a tracking
 * event through [LivestreamEventsMapper].
 */
internal sealed class LivestreamEvent {
    object SendChat : LivestreamEvent()
    object SendHeart : LivestreamEvent()
    object StartActiveWatch : LivestreamEvent()
    object CountDownImpression : LivestreamEvent()
    object CountDownAddToCalendarClicked : LivestreamEvent()
    /**
     * As a data class, two clicks with the same store id and currency compare equal.
     */
    data class ClickedHighlightedProduct(val businessStoreId: String, val currencyCode: String) : LivestreamEvent()
}
