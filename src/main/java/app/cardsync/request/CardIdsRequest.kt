/*
 * Wraps a BaseRequest with a request id and a set of card ids.
 */
package app.cardsync.request

import request.BaseRequest

class CardIdsRequest(
    baseRequest: BaseRequest,
    val cardIds: Set<String>,
    val requestId:String
): BaseRequest(baseRequest)
