/*
 * The second constructor copies appId and uniqueId from another request, so a subclass can be
 * built from any BaseRequest.
 */
package request

/**
 * The fields every request to the engagement backend carries: the app (instance) id and the
 * device's unique id. Each request type copies them from the one it is given.
 */
open class BaseRequest(
    val appId: String,
    val uniqueId: String
) {
    constructor(baseRequest: BaseRequest) : this(baseRequest.appId, baseRequest.uniqueId)
}
