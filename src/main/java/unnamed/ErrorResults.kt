/*
 * Builds the list shapes used for channel replies: a success value becomes a one-element list, and
 * a Throwable becomes three elements (code, message, details).
 */
package unnamed

import android.util.Log

fun resultToList(o: Any?): List<Any?> {
  return valueToList(o)
}

fun exceptionToList(exception: Throwable): List<Any?> = when (exception) {
  is ChannelFailure -> listOf(exception.code, exception.message, exception.details)
  else -> listOf(
    exception::class.java.simpleName,
    exception.toString(),
    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}",
  )
}

fun valueToList(result: Any?) = listOf(result)

fun errorToList(e: Throwable) = exceptionToList(e)
