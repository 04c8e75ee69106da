/*
 * Forwards a named event with string parameters from Kotlin to a Dart listener over a Flutter
 * basic message channel. logEvent builds the channel name with the optional suffix and sends the
 * name and parameters through the shared codec. handleLogEventReply then converts the reply into a
 * Result for the callback.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

@Suppress("UNCHECKED_CAST", "ClassName")
class EventLoggerApi(
  private val binaryMessenger: BinaryMessenger,
  private val messageChannelSuffix: String = "",
) {
  companion object {
    /**
     * Created lazily and shared by all instances of this class; it is a separate object from the
     * codecs held by the other API classes.
     */
    private val codec: Lazy<PerfectLibMessageCodec> = lazy { PerfectLibMessageCodec() }
    fun getCodec(): MessageCodec<Any?> = codec.value as MessageCodec<Any?>

    // A reply list with more than one element carries an error (code, message, details).
    fun handleLogEventReply(
      callback: (Result<Unit>) -> Unit,
      channelName: String,
      o1: Any?,
    ) {
      if (o1 is List<*>) {
        if (o1.size > 1) {
          callback(
            Result.failure(
              PlatformError(
                o1[0] as String,
                o1[1] as String,
                o1[2] as String?,
              ),
            ),
          )
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // Non-list replies become a connection error that names the channel.
        callback(Result.failure(ChannelErrors.createConnectionError(channelName)))
      }
    }
  }
  fun logEvent(
    eventNameArg: String,
    paramsArg: Map<String, String>,
    callback: (Result<Unit>) -> Unit,
  ) {
    val channelName =
      "dev.flutter.pigeon.perfect_lib.EventLogger.logEvent" +
        if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, getCodec())
    // Sent as a two-element list, event name first, then the parameter map.
    channel.send(listOf(eventNameArg, paramsArg)) {
      handleLogEventReply(callback, channelName, it)
    }
  }
}
