/*
 * Sends download lifecycle events from the Kotlin side to a Dart listener over Flutter basic
 * message channels. Each of onStart, onProgress, onSuccess and onFailure builds a channel name
 * from a fixed prefix plus the optional suffix. It sends its arguments through the shared codec
 * and hands the reply to the matching companion handler. The handlers turn that reply into a
 * Result for the caller: success, a PlatformError built from the reply's elements, or a connection
 * error.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

@Suppress("UNCHECKED_CAST", "ClassName")
class DownloadCallbackApi(
  private val binaryMessenger: BinaryMessenger,
  private val messageChannelSuffix: String = "",
) {
  companion object {
    /**
     * Created on the first getCodec call and shared by every instance, so all channels of this
     * class use one codec object.
     */
    private val codec: Lazy<PerfectLibMessageCodec> = lazy { PerfectLibMessageCodec() }
    /**
     * Casts the codec to the generic MessageCodec type that BasicMessageChannel<Any?> expects.
     */
    fun getCodec(): MessageCodec<Any?> = codec.value as MessageCodec<Any?>

    // A reply list with more than one element carries an error (code, message, details).
    fun handleStartReply(
      callback: (Result<Unit>) -> Unit,
      channelName: String,
      o1: Any?,
    ) {
      if (o1 is List<*>) {
        // A one-element list, for example [null], counts as success. With two or more elements,
        // element 0 and element 1 are cast to String and element 2 to String?.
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
        // Any non-list reply, such as null, is reported as a connection error that names the
        // channel.
        callback(Result.failure(ChannelErrors.createConnectionError(channelName)))
      }
    }

    /**
     * Same reply decoding as handleStartReply, used for replies to onProgress.
     */
    fun handleProgressReply(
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
        callback(Result.failure(ChannelErrors.createConnectionError(channelName)))
      }
    }

    /**
     * Same reply decoding as handleStartReply, used for replies to onSuccess.
     */
    fun handleSuccessReply(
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
        callback(Result.failure(ChannelErrors.createConnectionError(channelName)))
      }
    }

    /**
     * Same reply decoding as handleStartReply, used for replies to onFailure.
     */
    fun handleFailureReply(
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
        callback(Result.failure(ChannelErrors.createConnectionError(channelName)))
      }
    }
  }
  fun onStart(callback: (Result<Unit>) -> Unit) {
    // With suffix "a" the name becomes the onStart path followed by ".a"; an empty suffix leaves
    // the base name unchanged.
    val channelName =
      "dev.flutter.pigeon.perfect_lib.DownloadCallback.onStart" +
        if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    // A new channel is built on each call; the reply arrives asynchronously in the lambda below.
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, getCodec())
    // onStart carries no arguments, so null is sent instead of a list.
    channel.send(null) {
      handleStartReply(callback, channelName, it)
    }
  }

  fun onProgress(progressArg: Double, callback: (Result<Unit>) -> Unit) {
    val channelName =
      "dev.flutter.pigeon.perfect_lib.DownloadCallback.onProgress" +
        if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, getCodec())
    // Arguments travel as a positional list, here a single Double.
    channel.send(listOf(progressArg)) {
      handleProgressReply(callback, channelName, it)
    }
  }

  fun onSuccess(callback: (Result<Unit>) -> Unit) {
    val channelName =
      "dev.flutter.pigeon.perfect_lib.DownloadCallback.onSuccess" +
        if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, getCodec())
    channel.send(null) {
      handleSuccessReply(callback, channelName, it)
    }
  }

  fun onFailure(
    eArg: String,
    stkArg: String,
    callback: (Result<Unit>) -> Unit,
  ) {
    val channelName =
      "dev.flutter.pigeon.perfect_lib.DownloadCallback.onFailure" +
        if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
    val channel = BasicMessageChannel<Any?>(binaryMessenger, channelName, getCodec())
    // The error text and stack string are sent in that order as a two-element list.
    channel.send(listOf(eArg, stkArg)) {
      handleFailureReply(callback, channelName, it)
    }
  }
}
