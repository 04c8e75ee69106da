/*
 * Derives per-case facts from a FeedElement through exhaustive when expressions, so adding a
 * subtype breaks compilation until it is handled here.
 */
package com.zendevia.common.feed

import com.zendevia.common.video.Badge

public fun FeedElement.getVideoId(): String = when (this) {
    is Video -> id
    is Livestream -> trailer.id
    is ShowroomLivestream -> videoId
}

/**
 * Only a Video whose badge is Badge.AD counts as an ad.
 */
public fun FeedElement.isAd(): Boolean = when (this) {
    is Video -> badge == Badge.AD
    is Livestream -> false
    is ShowroomLivestream -> false
}
