/*
 * Two fixed placements; every exhaustive when over FeedTitlePosition must handle both.
 */
package com.zendevia.common.feed

/** Where a feed item's title sits: over the thumbnail, or below it. */
enum class FeedTitlePosition {
    NESTED,
    STACKED,
}
