/*
 * Wraps a BaseRequest with a request id and a JSON array payload.
 */
package app.cardsync.request

import org.json.JSONArray
import request.BaseRequest

class PayloadRequest(
    baseRequest: BaseRequest,
    val requestId:String,
    val payloadJson: JSONArray
): BaseRequest(baseRequest)
