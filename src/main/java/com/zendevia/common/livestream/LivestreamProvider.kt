/*
 * A closed list of broadcast services; a stream from any other service has no value here.
 */
package com.zendevia.common.livestream

/**
 * The service a livestream is broadcast through.
 */
enum class LivestreamProvider {
    AGORA,
    FACEBOOK,
    INSTAGRAM,
    IVS,
    LINE,
    TIKTOK,
    TWITCH,
    TWITTER,
    YOUTUBE
}
