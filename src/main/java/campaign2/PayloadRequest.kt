/*
 * Wraps a JSON payload with its query params, meta and a request id.
 */
package campaign2

import org.json.JSONObject
import request.BaseRequest

internal class PayloadRequest(
    baseRequest: BaseRequest,
    val payload: JSONObject,
    val queryParams: JSONObject,
    val meta: JSONObject,
    val requestId: String
) : BaseRequest(baseRequest)
