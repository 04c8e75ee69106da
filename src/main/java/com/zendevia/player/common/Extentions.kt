/*
 * Player helpers that read a video id from fragment arguments and switch a VideoPlayerView and its
 * ConstraintLayout container between a fit layout and a full-screen layout.
 */
package com.zendevia.player.common

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.zendevia.common.PlayerMode
import com.zendevia.common.ResizeMode
import com.zendevia.player.common.videoPlayer.VideoPlayerView

/**
 * Reads the string argument stored under objectId, or under VIDEO_ID_ARG when objectId is null. It
 * throws IllegalArgumentException if arguments is null or lacks that key.
 */
internal fun Fragment.getVideoId(objectId: String? = null): String =
    requireNotNull(
        arguments?.getString(objectId ?: VIDEO_ID_ARG)
    ) { "Cannot proceed without video/livestream id with this key: ${objectId ?: VIDEO_ID_ARG}!" }

const val VIDEO_ID_ARG = "VIDEO_ID_ARG"

internal fun ConstraintLayout.makeFitMode() {
    // The cast needs the container to sit in a ConstraintLayout parent. A size of 0 means match
    // constraints, so with all four edges pinned to the parent the container fills it.
    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
        width = 0
        height = 0
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    }
}

internal fun ConstraintLayout.makeFullScreen() {
    // Only the size changes and existing constraints are kept.
    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
        width = ConstraintLayout.LayoutParams.MATCH_PARENT
        height = ConstraintLayout.LayoutParams.MATCH_PARENT
    }
}

internal fun VideoPlayerView.setPlayerMode(mode: PlayerMode, playerContainer: ConstraintLayout) {
    // FIT_MODE clips to the outline and uses FIT, and any other mode uses ZOOM without clipping.
    if (mode == PlayerMode.FIT_MODE) {
        setResizeMode(ResizeMode.FIT)
        playerContainer.apply {
            clipToOutline = true
        }.also { it.makeFitMode() }
    } else {
        setResizeMode(ResizeMode.ZOOM)
        playerContainer.apply {
            clipToOutline = false
        }.also { it.makeFullScreen() }
    }
}
