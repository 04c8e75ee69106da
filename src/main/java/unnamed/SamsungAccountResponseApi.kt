/*
 * Pushes account result maps from the platform to Flutter over three message channels, one per
 * method, and reports each delivery to a callback as a Result. Each method builds its channel name
 * from a fixed prefix plus the optional suffix. It sends the map as a one-element list and sorts
 * the reply into success or failure the same way.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * The callbacks API
 *
 * Sends Samsung Account result data to Flutter.
 */
class SamsungAccountResponseApi(private val binaryMessenger: BinaryMessenger, private val messageChannelSuffix: String = "") {
  companion object {
    /** The codec used by SamsungAccountResponseApi. */
    val codec: MessageCodec<Any> by lazy {
      RoundTripCodec()
    }
  }
  fun fetchAuthCodeResponse(resultDataArg: Map<String, String>, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.length > 0) ".$messageChannelSuffix" else ""
    // A new channel object is created on each call; only the name, messenger and codec tie it to
    // the receiver.
    val channelName = "dev.flutter.pigeon.samsung_account_flutter.SamsungAccountResponseApi.fetchAuthCodeResponseAction$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel(binaryMessenger, channelName, codec)
    channel.send(listOf(resultDataArg)) {
      if (it is List<*>) {
        // A reply list longer than one is taken as an error, with the code at 0, the message at 1
        // and optional details at 2; a list of one or zero entries counts as success.
        if (it.size > 1) {
          callback(Result.failure(FlutterError(it[0] as String, it[1] as String, it[2] as String?)))
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // A reply that is not a list, such as none when nothing listens on this name, is turned
        // into a connection error.
        callback(Result.failure(ChannelErrors.createConnectionError(channelName)))
      }
    }
  }
  fun signInResponse(resultDataArg: Map<String, String>, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.length > 0) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.samsung_account_flutter.SamsungAccountResponseApi.signInResponseAction$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel(binaryMessenger, channelName, codec)
    channel.send(listOf(resultDataArg)) {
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
  /**
   * Unlike the other two, this channel name has no Action ending and matches the method name.
   */
  fun updateExistingAccount(resultDataArg: Map<String, String>, callback: (Result<Unit>) -> Unit)
{
    val separatedMessageChannelSuffix = if (messageChannelSuffix.length > 0) ".$messageChannelSuffix" else ""
    val channelName = "dev.flutter.pigeon.samsung_account_flutter.SamsungAccountResponseApi.updateExistingAccount$separatedMessageChannelSuffix"
    val channel = BasicMessageChannel(binaryMessenger, channelName, codec)
    channel.send(listOf(resultDataArg)) {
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
