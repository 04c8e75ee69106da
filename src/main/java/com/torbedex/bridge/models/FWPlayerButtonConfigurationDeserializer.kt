/*
 * A null JSON object gives a null model. Otherwise the local button function reads each of the
 * seven buttons.
 */
package com.torbedex.bridge.models

import org.json.JSONObject

/** Reads the player's button images (an image name and tint per button); absent keys stay null. */
object FWPlayerButtonConfigurationDeserializer {
    fun fromJson(responseJson: JSONObject?): FWPlayerButtonConfigurationModel? {
        return responseJson?.let { json ->
            fun button(key: String) = json.optJSONObject(key)?.let {
                FWButtonInfoModel(
                    imageName = if (it.has("imageName")) it.optString("imageName") else null,
                    tintColor = if (it.has("tintColor")) it.optString("tintColor") else null
                )
            }
            FWPlayerButtonConfigurationModel(
                videoDetailButton = button("videoDetailButton"),
                closeButton = button("closeButton"),
                pipButton = button("pipButton"),
                muteButton = button("muteButton"),
                unmuteButton = button("unmuteButton"),
                playButton = button("playButton"),
                pauseButton = button("pauseButton")
            )
        }
    }
}
