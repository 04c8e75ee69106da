/*
 * Holds a JSON payload queued for retry, with its count and reason.
 */
package app.storage

import org.json.JSONObject

class RetryPayload(
    val id: Long,
    var payload: JSONObject,
    var retryCount: Int,
    var retryReason: String
)
