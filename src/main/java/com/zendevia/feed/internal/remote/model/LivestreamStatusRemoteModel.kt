/*
 * A status enum read from lowercase wire names, plus a mapper to the common LivestreamStatus.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.gson.annotations.SerializedName

/** The status of a livestream as the GraphQL backend names it. */
internal enum class LivestreamStatusRemoteModel {
    /**
     * Each SerializedName gives the lowercase string the response uses, so "active" reads as
     * ACTIVE.
     */
    @SerializedName("idle") IDLE,
    @SerializedName("active") ACTIVE,
    @SerializedName("paused") PAUSED,
    @SerializedName("completed") COMPLETED,
    @SerializedName("replay") REPLAY,
}

/** Null for a status the response did not carry (or one this enum does not know). */
internal fun LivestreamStatusRemoteModel?.mapToLivestreamStatus(): LivestreamStatus? = when (this) {
    // The when covers every constant and null without an else, so a new constant will not compile
    // until it gets a branch here.
    LivestreamStatusRemoteModel.IDLE -> LivestreamStatus.IDLE
    LivestreamStatusRemoteModel.ACTIVE -> LivestreamStatus.ACTIVE
    LivestreamStatusRemoteModel.PAUSED -> LivestreamStatus.PAUSED
    LivestreamStatusRemoteModel.COMPLETED -> LivestreamStatus.COMPLETED
    LivestreamStatusRemoteModel.REPLAY -> LivestreamStatus.REPLAY
    null -> null
}
