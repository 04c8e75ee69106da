/*
 * Gives this feature's log lines their own tag through DefaultLogWriter.
 */
package com.zendevia.videofeed.internal.log

import com.zendevia.logger.DefaultLogWriter

/** Log writer of this feature; its tag is "VideoFeed". */
class VideoFeedLogger : DefaultLogWriter {
    override val tag: String = "VideoFeed"
}
