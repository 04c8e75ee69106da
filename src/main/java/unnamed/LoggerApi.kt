/*
 * Sends one log line to Dart as a two-element list of level and message. EventLoggerApi supplies
 * the codec and turns Dart's reply, or its absence, into the callback's Result.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger

/** Hands the host's log lines to Dart; replies are read as EventLoggerApi reads its own. */
class LoggerApi(
  private val binaryMessenger: BinaryMessenger,
  private val messageChannelSuffix: String = "",
) {
  fun log(levelArg: LogLevel, messageArg: String, callback: (Result<Unit>) -> Unit) {
    // A suffix of "a" yields ...Logger.log.a; an empty suffix leaves the base name unchanged.
    val channelName =
      "dev.flutter.pigeon.perfect_lib.Logger.log" +
        if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, EventLoggerApi.getCodec())
    channel.send(listOf(levelArg, messageArg)) {
      EventLoggerApi.handleLogEventReply(callback, channelName, it)
    }
  }
}
