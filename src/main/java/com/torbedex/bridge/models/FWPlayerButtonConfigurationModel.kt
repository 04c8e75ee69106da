/*
 * Groups an optional FWButtonInfoModel for each of seven player buttons, such as close, mute and
 * play, and every one defaults to null.
 */
package com.torbedex.bridge.models

data class FWPlayerButtonConfigurationModel(
    val videoDetailButton: FWButtonInfoModel? = null,
    val closeButton: FWButtonInfoModel? = null,
    val pipButton: FWButtonInfoModel? = null,
    val muteButton: FWButtonInfoModel? = null,
    val unmuteButton: FWButtonInfoModel? = null,
    val playButton: FWButtonInfoModel? = null,
    val pauseButton: FWButtonInfoModel? = null
)
