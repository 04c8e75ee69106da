package com.zendevia.feed

import com.zendevia.logger.DefaultLogWriter

/**
 * A logger for feed-related events, implementing [DefaultLogWriter].
 *
 * @param featureTag Optional tags to be appended to the default feed tag.
 */
class FeedLogger(
    vararg featureTag: String,
) : DefaultLogWriter {

    /**
     * With tags "Player" and "Ads" the tag is "Feed:Player:Ads"; with none it is just "Feed".
     */
    companion object {
        private const val TAG = "Feed"
    }

    /**
     * Constructs the log tag by appending the provided feature tags to the default tag.
     */
    override val tag: String = when {
        featureTag.isEmpty() -> TAG // If no feature tags are provided, use the default tag as-is.
        else -> "$TAG:${featureTag.joinToString(":")}"
    }
}
