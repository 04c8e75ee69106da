/*
 * Three fixed layouts; every exhaustive when over FeedLayout must handle each of them.
 */
package com.zendevia.common.feed

/** How a video feed lays out its items. */
enum class FeedLayout {
    HORIZONTAL,
    VERTICAL,
    GRID,
}
