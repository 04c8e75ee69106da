/*
 * A closed set of singleton content kinds, with livestreams split further by phase. Being
 * Serializable lets a VideoType travel inside Java-serialized objects.
 */
package com.zendevia.analyticsevents

import java.io.Serializable

/** What kind of content a [VideoInfo] describes. */
sealed interface VideoType : Serializable {

    object ShortVideo : VideoType

    object Ad : VideoType

    /**
     * Livestream phases are nested so that one type check matches any livestream before the phase
     * is looked at.
     */
    sealed interface Livestream : VideoType {
        object Idle : Livestream
        object Live : Livestream
        object Replay : Livestream
        object Completed : Livestream
    }
}
