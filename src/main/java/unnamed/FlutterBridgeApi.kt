/*
 * Sends a UI mode value to Flutter over a message channel and turns the reply into a Result for
 * the caller's callback. The codec is built on first access and shared by every instance.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * The bridge from platform to Flutter.
 */
class FlutterBridgeApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by FlutterBridgeApi. */
    val codec: MessageCodec<Any> by  lazy {
      PlatformBridgeCodec()
    }
  }
  fun notifyUiModeChanged(modeArg: UiMode, callback: (Result<Unit>) -> Unit)
{
    // With suffix "main" the channel name ends in ".main"; an empty suffix appends nothing.
    val separatedMessageChannelSuffix = if (messageChannelSuffix.length > 0) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.platform_bridge.FlutterBridge.onUIModeChanged$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel(binaryMessenger, channelName, codec)
    channel.send(listOf(modeArg)) {
      // A reply that is not a list becomes a connection error, and a list longer than one is read
      // as code, message and details.
      if (it is List<*>) {
        if (it.size > 1) {
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(ChannelErrors.createConnectionError(channelName)))
      }
    }
  }
}
