/*
 * Nine provider constants, which, unlike the status constants, carry no SerializedName.
 */
package com.zendevia.feed.internal.remote.model

/** The service a livestream is broadcast on. */
internal enum class LivestreamProviderRemoteModel {
    AGORA,
    FACEBOOK,
    INSTAGRAM,
    IVS,
    LINE,
    TIKTOK,
    TWITCH,
    TWITTER,
    YOUTUBE,
}
