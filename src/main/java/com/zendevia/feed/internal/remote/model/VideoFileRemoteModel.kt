/*
 * Models one remote video file and the GraphQL fragment that selects its seven fields, named as in
 * the @SerializedName keys so response fields line up with constructor properties.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

/**
 * hasWatermark, height, type and width are nullable, so a null value for them maps without error;
 * fileUrl, format and id are declared non-null.
 */
internal data class VideoFileRemoteModel(
    @SerializedName("fileUrl")
    val fileUrl: String,
    @SerializedName("format")
    val format: String,
    @SerializedName("hasWatermark")
    val hasWatermark: Boolean?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String?,
    @SerializedName("width")
    val width: Int?
) {
    companion object {
        /**
         * [VideoFile] GraphQL fragment.
         */
        val gqlFragment: GqlField = gqlFragment {
            // Scalar fields
            field("fileUrl")
            field("format")
            field("hasWatermark")
            field("height")
            field("id")
            field("type")
            field("width")
        }
    }
}
