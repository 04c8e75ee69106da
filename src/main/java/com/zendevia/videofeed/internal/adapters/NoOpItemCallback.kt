/*
 * Default click callback for BaseFeedAdapter; it ignores the item and the position.
 */
package com.zendevia.videofeed.internal.adapters

internal val NoOpItemCallback: (FeedItem, Int) -> Unit = { _, _ -> }
