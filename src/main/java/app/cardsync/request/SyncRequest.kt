/*
 * Wraps a BaseRequest with a request id, last sync time, card ids and an optional user id.
 */
package app.cardsync.request

import request.BaseRequest

class SyncRequest(
    baseRequest: BaseRequest,
    val requestId: String,
    val lastSyncTime: Long,
    val cardIdList: List<String>,
    val userUniqueId:String?
): BaseRequest(baseRequest)
