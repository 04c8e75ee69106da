/*
 * Builds FWSDKInitOptionsModel from a JSON object, reading userId and videoLaunchBehavior only
 * when their keys exist, so absent keys stay null. Null input returns null.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWPlayerLaunchBehavior
import org.json.JSONObject

object FWSDKInitOptionsModelDeserializer {

    private const val USER_ID_KEY = "userId"
    private const val VIDEO_LAUNCH_BEHAVIOR_KEY = "videoLaunchBehavior"

    fun deserialize(responseJson: JSONObject?): FWSDKInitOptionsModel? {
        responseJson ?: return null

        val userId = if (responseJson.has(USER_ID_KEY)) {
            responseJson.optString(USER_ID_KEY)
        } else null

        val videoLaunchBehaviorString = if (responseJson.has(VIDEO_LAUNCH_BEHAVIOR_KEY)) {
            responseJson.optString(VIDEO_LAUNCH_BEHAVIOR_KEY)
        } else null


        // A blank or absent behavior string skips fromValue entirely, so "" or "  " yields null.
        // userId gets no such check and may be empty.
        val videoLaunchBehavior = if (videoLaunchBehaviorString.isNullOrBlank()) {
            null
        } else {
            FWPlayerLaunchBehavior.fromValue(videoLaunchBehaviorString)
        }

        return FWSDKInitOptionsModel(userId, videoLaunchBehavior)
    }
}
