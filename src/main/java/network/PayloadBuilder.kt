/*
 * Builds the JSON request bodies for the network calls from typed request objects: user deletion,
 * device add, authority, config, app data and logs. Most bodies are assembled with JsonBuilder
 * chains; the authority body comes from kotlinx serialization instead. Each log is built on its
 * own, and any failure is caught there, so one bad entry is left out while the rest are still
 * sent. Apart from a constant tag the class keeps no state, so its methods can be called in any
 * order.
 */
package network

import api.AuthorityRequest
import api.ConfigApiRequest
import api.DeleteUserRequest
import api.DeviceAddRequest
import api.LogRequest
import json.JsonBuilder
import json.toJsonArray
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logdata.Log2
import metadata.MetaData
import model.Preferences
import core.SdkInstance
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class PayloadBuilder {

    private val tag = "Core__PayloadBuilder"

    /**
     * The identity type is fixed, and only the request's unique id varies.
     */
    fun buildIdentityPayload(request: DeleteUserRequest): JSONObject = JsonBuilder()
        .put("identity_type", "unique_id")
        .put("identity_value", request.payload.uniqueId)
        .putObject("query_params", request.payload.queryParams)
        .build()

    /**
     * Starts from the request's base object and adds meta and query params to it.
     */
    fun buildDeviceAddPayload(request: DeviceAddRequest): JSONObject = JsonBuilder(request.payload.base)
        .putObject("meta", buildMetaPayload(request.payload.meta))
        .putObject("query_params", request.payload.queryParams)
        .build()

    /**
     * Serializes the request to a string with kotlinx serialization, then parses that string back
     * into a JSONObject.
     */
    fun buildAuthorityPayload(authorityRequest: AuthorityRequest): JSONObject {
        return Json.encodeToString(authorityRequest).let(::JSONObject)
    }

    fun buildConfigPayload(request: ConfigApiRequest): JSONObject {
        return JsonBuilder()
            .putObject("query_params", request.meta.queryParams.toJson())
            .apply {
                // The meta key is added only when integrations exist; with an empty list the body
                // holds query_params alone.
                if (request.integrations.isNotEmpty()) {
                    putObject(
                        key = "meta",
                        obj = JsonBuilder().putArray(
                            key = "integrations",
                            array = request.integrations.toJsonArray()
                        ).build()
                    )
                }
            }
            .build()
    }

    /**
     * For an app id "abc" this yields {"data":[{"app_key":"abc"}]}.
     */
    fun buildAppDataPayload(appId: String): JSONObject = JSONObject().put(
        "data", JSONArray().put(
            buildAppKeyPayload(appId)
        )
    )

    fun buildAppKeyPayload(appId: String): JSONObject = JsonBuilder().put("app_key", appId).build()

    /**
     * Writes the opposite of isEnabled, so an enabled preference is sent as false.
     */
    private fun buildPreferencesPayload(preferences: Preferences): JSONObject =
        JsonBuilder().putBoolean("e_t_p", !preferences.isEnabled).build()

    fun buildLogRequestPayload(sdkInstance: SdkInstance, logRequest: LogRequest): JSONObject {
        return JsonBuilder()
            .putObject(
                "query_params",
                logRequest.params.toJson().apply {
                    // session-id is added to the query params only when a session id is present.
                    logRequest.sessionId?.let {
                        put("session-id", logRequest.sessionId)
                    }
                }
            )
            .putArray(
                "logs",
                JSONArray().apply {
                    // Each log is built on its own, so one failure does not stop the others from
                    // being added.
                    logRequest.logs.forEach { log ->
                        buildLogPayload(sdkInstance, log)?.let {
                            // Entries that are null after a failure, or empty, are skipped.
                            if (it.length() != 0) {
                                put(it)
                            }
                        }
                    }
                }
            ).build()
    }

    /**
     * Returns null when any step throws, after logging the error.
     */
    fun buildLogPayload(sdkInstance: SdkInstance, log: Log2): JSONObject? {
        return try {
            JsonBuilder()
                .put("log_type", log.logType)
                .put("sent_time", log.time)
                .putObject(
                    "lake_fields",
                    JsonBuilder().put("msg", log.logDetails.message)
                        .apply {
                            val jsonArray = JSONArray()
                            // For example, value "{\"a\":1}" becomes an object, "[1,2]" becomes an
                            // array, and "x" stays a string.
                            log.logDetails.logData.forEach { logAttribute ->
                                // a value is sent as an object, else as an array, else as plain text
                                try {
                                    jsonArray.put(
                                        JSONObject().put(logAttribute.name, JSONObject(logAttribute.value))
                                    )
                                } catch (e: JSONException) {
                                    try {
                                        jsonArray.put(
                                            JSONObject().put(
                                                logAttribute.name,
                                                JSONArray(logAttribute.value)
                                            )
                                        )
                                    } catch (e1: JSONException) {
                                        // Logs only the failure to parse the value as an array
                                        // before falling back to plain text.
                                        sdkInstance.logger.log(1, e1) { "$tag remoteLogToJson() : " }
                                        jsonArray.put(
                                            JSONObject().put(
                                                logAttribute.name, logAttribute.value
                                            )
                                        )
                                    }
                                }
                            }
                            // object_data is left out when there are no attributes.
                            if (jsonArray.length() != 0) {
                                putArray("object_data", jsonArray)
                            }
                        }
                        .apply {
                            // trace is added only when the stack trace is neither null nor blank.
                            if (!log.logDetails.stackTrace.isNullOrBlank()) {
                                put("trace", log.logDetails.stackTrace)
                            }
                        }
                        .build()
                )
                .build()
        } catch (th: Throwable) {
            // Catches Throwable, not just JSONException, so any failure while building returns
            // null.
            sdkInstance.logger.log(1, th) { "$tag remoteLogToJson() : " }
            null
        }
    }

    private fun buildMetaPayload(meta: MetaData): JSONObject = JsonBuilder()
        .put("bid", meta.bid)
        .put("request_time", meta.requestTime)
        .putObject("dev_pref", buildPreferencesPayload(meta.devicePreferences))
        .apply {
            // integrations is added only when the list is non-empty.
            if (meta.integrations.isNotEmpty()) {
                putArray(
                    key = "integrations",
                    array = meta.integrations.toJsonArray()
                )
            }
        }
        .build()
}
