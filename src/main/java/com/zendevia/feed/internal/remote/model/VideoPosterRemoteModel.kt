/*
 * Describes a video poster from the remote feed. JSON keys bind to properties through
 * SerializedName, and the companion's GraphQL fragment requests the same eleven keys, so a query
 * and its parsed result line up.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

/**
 * Only id and url are declared non-nullable; every other property is nullable, so a missing key
 * maps to null.
 */
internal data class VideoPosterRemoteModel(
    @SerializedName("aspectRatio")
    val aspectRatio: String?,
    @SerializedName("format")
    val format: String?,
    @SerializedName("height")
    val height: Int?,
    @SerializedName("id")
    val id: String,
    @SerializedName("internalScore")
    val internalScore: Double?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("original")
    val original: Boolean?,
    @SerializedName("url")
    val url: String,
    @SerializedName("videoKey")
    val videoKey: String?,
    @SerializedName("weight")
    val weight: Double?,
    @SerializedName("width")
    val width: Int?
) {
    internal companion object {
        /**
         * Names here must match the SerializedName keys above, since a property left out of this
         * list is never requested.
         */
        val gqlFragment: GqlField = gqlFragment {
            field("aspectRatio")
            field("format")
            field("height")
            field("id")
            field("internalScore")
            field("key")
            field("original")
            field("url")
            field("videoKey")
            field("weight")
            field("width")
        }
    }
}
