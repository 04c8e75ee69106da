package app.cardsync.request

import base.BaseRequest

/**
 * Copies the shared request fields from baseRequest and adds the card ids for one request.
 */
class CardIdsRequest(
    baseRequest: BaseRequest,
    val cardIds: Set<String>,
    val requestId:String
): BaseRequest(baseRequest)
