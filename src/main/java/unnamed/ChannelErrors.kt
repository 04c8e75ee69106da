/*
 * Builds the list replies that the pigeon handlers send back, and the error used when Dart never
 * answers. A PlatformError keeps its own code, message and details; every other throwable goes
 * through exceptionToList.
 */
package unnamed

/**
 * Reply shapes of the perfect_lib pigeon channels: a one-element list for a result, a
 * three-element list (code, message, details) for an error, and the error reported when a
 * message to Dart gets no reply.
 */
object ChannelErrors {
    fun wrapResult(result: Any?): List<Any?> = valueToList(result)

    fun wrapError(exception: Throwable): List<Any?> =
        if (exception is PlatformError) listOf(exception.code, exception.message, exception.details)
        else exceptionToList(exception)

    fun createConnectionError(channelName: String): PlatformError =
        PlatformError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")
}
