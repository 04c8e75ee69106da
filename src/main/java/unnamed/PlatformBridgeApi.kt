/*
 * Connects Dart calls on the platform_bridge channels to a host implementation. setUp installs one
 * handler per method, and each handler wraps the method's value as a one-element list, or its
 * throwable as an error list through ChannelErrors. getAttStatus and getCurrentUiMode answer
 * synchronously; requestAtt answers only when its callback fires. Passing null removes all three
 * handlers, and the same suffix must be used when clearing as when setting up.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** The bridge from Flutter to the platform: the tracking-consent status and the current UI mode. */
interface PlatformBridgeApi {
  fun getAttStatus(): AttStatus
  fun requestAtt(callback: (Result<AttStatus>) -> Unit)
  fun getCurrentUiMode(): UiMode?

  companion object {
    /** The codec used by PlatformBridgeApi. */
    val codec: MessageCodec<Any> by lazy { PlatformBridgeCodec() }

    /** Sets up an instance of `PlatformBridgeApi` to handle messages through the `binaryMessenger`; null clears them. */
    fun setUp(binaryMessenger: BinaryMessenger, api: PlatformBridgeApi?, messageChannelSuffix: String = "") {
      // A suffix "2" gives names such as ...PlatformBridge.getAttStatus.2, so handlers set up with
      // different suffixes live side by side on one messenger.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.length > 0) ".$messageChannelSuffix" else ""
      val prefix = "dev.flutter.pigeon.platform_bridge.PlatformBridge."
      fun channel(name: String) = BasicMessageChannel(binaryMessenger, "$prefix$name$separatedMessageChannelSuffix", codec)
      channel("getAttStatus").setMessageHandler(api?.let {
        BasicMessageChannel.MessageHandler { _, reply ->
          reply.reply(try { listOf(api.getAttStatus()) } catch (exception: Throwable) { ChannelErrors.wrapError(exception) })
        }
      })
      // This handler has no try: only failures delivered in the callback's Result become error
      // replies, and the reply is sent from whatever thread runs the callback.
      channel("requestAtt").setMessageHandler(api?.let {
        BasicMessageChannel.MessageHandler { _, reply ->
          api.requestAtt { result ->
            val error = result.exceptionOrNull()
            // A success of the AttStatus goes through wrapResult, while a failure keeps its
            // exception for wrapError.
            reply.reply(if (error != null) ChannelErrors.wrapError(error) else ChannelErrors.wrapResult(result.getOrNull()))
          }
        }
      })
      channel("getCurrentUiMode").setMessageHandler(api?.let {
        BasicMessageChannel.MessageHandler { _, reply ->
          reply.reply(try { listOf(api.getCurrentUiMode()) } catch (exception: Throwable) { ChannelErrors.wrapError(exception) })
        }
      })
    }
  }
}
