/*
 * Flutter message-channel bridge to the marketing SDK: setUp binds one BasicMessageChannel per API
 * method, keyed by method name and an optional suffix. Incoming arguments are cast by position,
 * the method runs, and its Result is wrapped into a reply. Callback methods reply when the
 * implementation invokes the callback, while initAdobe replies as soon as it returns.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** The marketing SDK API that Flutter calls: SDK start, device registration, identity, notification tracking and offers. */
interface AdobeSdkApi {
  fun initAdobe(adobeConfigurationId: String, assuranceUrl: String, isAssuranceEnabled: Boolean, environment: String)
  fun registerDevice(guid: String, token: String, callback: (Result<Unit>) -> Unit)
  fun getUrlVariables(callback: (Result<String>) -> Unit)
  fun trackNotificationClick(mID: String, dID: String, callback: (Result<Unit>) -> Unit)
  fun trackNotificationReceive(mID: String, dID: String, callback: (Result<Unit>) -> Unit)
  fun updatePropositions(decisionScopes: List<String>, callback: (Result<String>) -> Unit)
  fun getPropositions(decisionScopes: List<String>, callback: (Result<String>) -> Unit)
  fun getExperienceCloudId(callback: (Result<String>) -> Unit)

  companion object {
    /** The codec used by AdobeSdkApi. */
    val codec: MessageCodec<Any> by lazy { RoundTripCodec() }

    /**
     * Sets up an instance of `AdobeSdkApi` to handle messages through the `binaryMessenger`; null clears them.
     * Arguments arrive as a positional list; a reply is a one-element list, or code, message and details.
     */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: AdobeSdkApi?, messageChannelSuffix: String = "") {
      // Suffix "beta" gives ".beta", so the channel becomes "...AdobeSdkApi.initAdobe.beta"; an
      // empty suffix adds nothing.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.length > 0) ".$messageChannelSuffix" else ""
      fun handle(name: String, call: (AdobeSdkApi, List<Any?>, (Result<Any?>) -> Unit) -> Unit) {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.adobe_bridge.AdobeSdkApi.$name$separatedMessageChannelSuffix", codec)
        // A null api installs a null handler, which unregisters the channel.
        channel.setMessageHandler(api?.let {
          BasicMessageChannel.MessageHandler { message, reply ->
            val answer: (Result<Any?>) -> Unit = { result ->
              val error = result.exceptionOrNull()
              // A call with no value (Unit) answers null.
              reply.reply(if (error != null) ChannelErrors.wrapError(error) else ChannelErrors.wrapResult(result.getOrNull().takeUnless { it == Unit }))
            }
            try {
              // A null message becomes an empty list; a missing or mistyped argument then throws,
              // and the catch below turns that into an error reply.
              call(api, (message as List<Any?>?).orEmpty(), answer)
            } catch (exception: Throwable) {
              answer(Result.failure(exception))
            }
          }
        })
      }
      handle("initAdobe") { api, args, answer ->
        api.initAdobe(args[0] as String, args[1] as String, args[2] as Boolean, args[3] as String)
        // Replies only after initAdobe returns; if it throws, the catch replies with the error
        // instead.
        answer(Result.success(null))
      }
      // The reply is sent only when the implementation invokes the callback.
      handle("registerDevice") { api, args, answer -> api.registerDevice(args[0] as String, args[1] as String, answer) }
      handle("getUrlVariables") { api, _, answer -> api.getUrlVariables(answer) }
      handle("trackNotificationClick") { api, args, answer -> api.trackNotificationClick(args[0] as String, args[1] as String, answer) }
      handle("trackNotificationReceive") { api, args, answer -> api.trackNotificationReceive(args[0] as String, args[1] as String, answer) }
      // An unchecked cast; the list's element types are not verified here.
      handle("updatePropositions") { api, args, answer -> api.updatePropositions(args[0] as List<String>, answer) }
      handle("getPropositions") { api, args, answer -> api.getPropositions(args[0] as List<String>, answer) }
      handle("getExperienceCloudId") { api, _, answer -> api.getExperienceCloudId(answer) }
    }
  }
}
