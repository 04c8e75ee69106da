/*
 * A Gson-mapped poster entry that is also Java-serializable, so it can travel inside serialized
 * video data.
 */
package com.zendevia.common.video

import com.zendevia.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One poster image of a video. Ad payloads carry the size, feed payloads the id and format.
 */
data class VideoPoster(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("format")
    val format: String? = null,
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("height")
    val height: Int? = null
) : Serializable {
    companion object {
        /**
         * A fixed version id lets instances written before a compatible field change still be
         * read.
         */
        private const val serialVersionUID = 1L
    }
}
