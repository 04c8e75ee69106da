/*
 * Builds a log text listing the captions of newly sent impressions, only when it is invoked.
 */
package com.zendevia.videofeed

import com.zendevia.common.feed.FeedElement

internal class ImpressionsLogMessage(private val newImpressions: List<FeedElement>) :
    () -> String {
    override fun invoke(): String {
        return "Impressions sent ${newImpressions.map { it.caption }}"
    }
}
