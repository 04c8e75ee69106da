package com.samsung.shop.utilities

/**
 * The state of a request posted to a screen: the UI state, a message (the server's on failure),
 * the server's error id, the data the request is about or returned, or the exception.
 */
class ApiRequestState(
    @JvmField val state: UIState,
    val errorMsg: String? = null,
    val errorId: String? = null,
    @JvmField val data: Any? = null,
    val e: Throwable? = null
) {
    /** The message a screen shows. */
    val message: String?
        get() = errorMsg
}
