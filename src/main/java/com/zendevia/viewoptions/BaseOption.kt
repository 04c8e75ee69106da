/*
 * Only the Builder creates this object, and build() copies the builder's current feed. The field
 * is a var, so it can still change after build.
 */
package com.zendevia.viewoptions

import com.zendevia.common.feed.FeedResource

/** Which feed a view shows; null while unset. */
class BaseOption private constructor(
    var feedResource: FeedResource?,
) {

    class Builder {
        private var feedResource: FeedResource? = null

        fun feedResource(feedResource: FeedResource?) = apply { this.feedResource = feedResource }

        fun build() = BaseOption(feedResource)
    }
}
