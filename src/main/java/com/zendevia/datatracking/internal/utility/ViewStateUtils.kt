package com.zendevia.datatracking.internal.utility

import com.zendevia.player.player.layout.VideoPlayerLayoutState
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Translates a VideoPlayerLayoutState to a nullable State name
 */
internal fun VideoPlayerLayoutState.toStateName(): String? =
    when (this) {
        // AUTO_PLAY has no state name, so callers get null for it.
        VideoPlayerLayoutState.AUTO_PLAY -> null
        VideoPlayerLayoutState.MINIMIZED -> "minimized"
        VideoPlayerLayoutState.FULL_SCREEN -> "fullscreen"
        VideoPlayerLayoutState.DEFAULT -> "default"
    }

/**
 * Returns a SHA-256 hash of the input string in hex format
 */
internal fun String.sha256Hex(): String =
    try {
        // Each byte becomes two lowercase hex digits, so the result is always 64 characters.
        MessageDigest.getInstance("SHA-256")
            .digest(this.toByteArray(Charsets.UTF_8))
            .joinToString("") { byteVal ->
                "%02x".format(byteVal)
            }
    } catch (ex: NoSuchAlgorithmException) {
        // SHA-256 is required on every Java platform, so this wraps a checked failure that should
        // not occur.
        throw RuntimeException(ex)
    }
