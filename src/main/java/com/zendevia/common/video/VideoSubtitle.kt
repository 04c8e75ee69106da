/*
 * A Gson-mapped subtitle entry that is Java-serializable, so it can travel inside serialized video
 * data.
 */
package com.zendevia.common.video

import com.zendevia.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A subtitle track of a video: its key, its locale (e.g. "en-US") and the URL of the file.
 */
data class VideoSubtitle(
    @SerializedName("key")
    val key: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("url")
    val url: String
) : Serializable {
    companion object {
        /**
         * A fixed version id keeps earlier serialized subtitles readable after compatible changes.
         */
        private const val serialVersionUID = 1L
    }
}
