/*
 * Declares the platform operations Flutter can call for account sign-in, settings, auth codes,
 * logout and initial status, and gives each one its own message channel. setUp registers one
 * handler per operation on the given messenger. Each handler unpacks positional arguments from a
 * list and calls the matching method on the supplied implementation. It then replies with a
 * one-element list holding the result, or null for Unit methods, or with the wrapped error.
 * Calling setUp with a null implementation removes every handler. All channels share the lazily
 * built codec.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * The Samsung Account API
 */
interface SamsungAccountApi {
  fun signInForNonSamsungDevices(clientId: String, redirectUri: String, scope: String)
  fun signInForSamsungDevices(oldAccessToken: String?, forceAuthCode: Boolean): String
  fun openSettings()
  fun fetchAuthCode(): String
  fun handleSignInResponse(uri: String?): Map<String, String>
  fun logout()
  fun fetchInitialStatus(clientId: String, scope: Boolean): Map<String, String>

  companion object {
    /** The codec used by SamsungAccountApi. */
    val codec: MessageCodec<Any> by lazy {
      RoundTripCodec()
    }
    /** Sets up an instance of `SamsungAccountApi` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: SamsungAccountApi?, messageChannelSuffix: String = "") {
      // With suffix "dev" every channel name ends in ".dev", and a sender must use the same full
      // name to reach these handlers.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.length > 0) ".$messageChannelSuffix" else ""
      run {
        // The channel names here do not match the Kotlin method names; the string alone binds a
        // handler to its sender, so change it only together with the sending side.
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.samsung_account_flutter.SamsungAccountApi.signInLoginActionForNonSamsungDevices$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Arguments are positional: index 0 is the client id, 1 the redirect URI and 2 the
            // scope. These casts run before the try block, so a message of another shape throws
            // from the handler instead of producing an error reply.
            val clientIdArg = args[0] as String
            val redirectUriArg = args[1] as String
            val scopeArg = args[2] as String
            var wrapped = listOf<Any?>()
            try {
              // Any Throwable is caught and sent back through ChannelErrors.wrapError, so a failure
              // never escapes the message handler.
              api.signInForNonSamsungDevices(clientIdArg, redirectUriArg, scopeArg)
              // Unit methods still reply with a one-element list holding null, which keeps the
              // same one-slot shape as the methods that return a value.
              wrapped = listOf(null)
            } catch (exception: Throwable) {
              wrapped = ChannelErrors.wrapError(exception)

            }
            reply.reply(wrapped)
          }
        } else {
          // A null api unregisters this channel's handler, so later messages on this name get no
          // reply from this object.
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.samsung_account_flutter.SamsungAccountApi.signInLoginActionForSamsungDevices$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // The old access token may be null, and the force flag at index 1 must be a Boolean.
            val oldAccessTokenArg = args[0] as String?
            val forceAuthCodeArg = args[1] as Boolean
            var wrapped = listOf<Any?>()
            try {
              // The returned string becomes the only element of the reply, and any Throwable from
              // the call replaces it with the wrapped error.
              wrapped = listOf(api.signInForSamsungDevices(oldAccessTokenArg, forceAuthCodeArg))
            } catch (exception: Throwable) {
              wrapped = ChannelErrors.wrapError(exception)

            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.samsung_account_flutter.SamsungAccountApi.signInResponseActionForNonSamsungDevices$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // A null URI is passed unchanged to handleSignInResponse.
            val uriArg = args[0] as String?
            var wrapped = listOf<Any?>()
            try {
              wrapped = listOf(api.handleSignInResponse(uriArg))
            } catch (exception: Throwable) {
              wrapped = ChannelErrors.wrapError(exception)

            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.samsung_account_flutter.SamsungAccountApi.logoutAction$separatedMessageChannelSuffix", codec)
        if (api != null) {
          // Logout takes no arguments, so the incoming message is ignored.
          channel.setMessageHandler { _, reply ->
            var wrapped = listOf<Any?>()
            try {
              api.logout()
              wrapped = listOf(null)
            } catch (exception: Throwable) {
              wrapped = ChannelErrors.wrapError(exception)

            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.samsung_account_flutter.SamsungAccountApi.fetchInitialStatus$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // Index 0 is the client id string, and index 1 is a Boolean passed as the scope
            // parameter.
            val clientIdArg = args[0] as String
            val scopeArg = args[1] as Boolean
            var wrapped = listOf<Any?>()
            try {
              wrapped = listOf(api.fetchInitialStatus(clientIdArg, scopeArg))
            } catch (exception: Throwable) {
              wrapped = ChannelErrors.wrapError(exception)

            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.samsung_account_flutter.SamsungAccountApi.invokeOpenSettings$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            var wrapped = listOf<Any?>()
            try {
              api.openSettings()
              wrapped = listOf(null)
            } catch (exception: Throwable) {
              wrapped = ChannelErrors.wrapError(exception)

            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.samsung_account_flutter.SamsungAccountApi.fetchAuthCode$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            var wrapped = listOf<Any?>()
            try {
              // The fetched auth code becomes the only element of the reply.
              wrapped = listOf(api.fetchAuthCode())
            } catch (exception: Throwable) {
              wrapped = ChannelErrors.wrapError(exception)

            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
