/*
 * Carries the three standard API query values and turns them into JSON for a request.
 */
package api

import org.json.JSONObject

/**
 * The query parameters every call of the core's API layer carries: the app id, the device's unique id and the SDK
 * version.
 */
class QueryParams(val appId: String, val uniqueId: String, val sdkVersion: String = "8.6.0") {
    /**
     * Builds a new JSONObject on every call, so a caller may add keys to it freely.
     */
    fun toJson(): JSONObject = JSONObject().put("app_id", appId).put("unique_id", uniqueId).put("sdk_ver", sdkVersion)
}
