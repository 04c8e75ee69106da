/*
 * Serializable ad configuration for the video pager and the feed; a config counts as valid when at
 * least one of the two settings is present.
 */
package com.zendevia.common.ad

import java.io.Serializable

data class AdSettings(
    val inVideoPagerAdSettings: InVideoPagerAdSettings?,
    val inFeedAdSettings: InFeedAdSettings?,
    val duplicateTracking: Boolean,
) : Serializable {
    fun isValidAdConfig() = (inVideoPagerAdSettings != null || inFeedAdSettings != null)

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
