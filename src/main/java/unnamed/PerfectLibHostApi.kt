/*
 * Connects a Kotlin implementation of PerfectLibHostApi to Flutter message channels so that calls
 * sent from the Dart side reach it. setUp creates one BasicMessageChannel per interface method,
 * and all of them share the lazily created PerfectLibMessageCodec. Each handler reads its
 * arguments by position from the incoming list, calls the matching method and replies with a list
 * built by ChannelErrors. Methods without a callback reply as soon as they return, or with a
 * wrapped error if they throw. Callback methods reply only when the implementation invokes the
 * callback, and a failed Result becomes an error reply. Passing a null api removes every handler
 * instead.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Host Api side of PerfectLib.
 * Callback methods return failures as errors in result of callback method.
 */
interface PerfectLibHostApi {
    /**
     * The preInit handler calls this directly, so anything it throws is caught there and sent back
     * to Dart as an error reply.
     */
    fun preInit(device: VTODevice, sdkSupportFilesDownloadUrl: String, enableDarkThemeSupport: Boolean)

    /**
     * The map reaches this method through an unchecked generic cast, so its key and value types
     * are not verified when it arrives.
     */
    fun setUIColorsLight(uiColors: Map<String, String>)

    fun setUIColorsDark(uiColors: Map<String, String>)

    fun setUITexts(uiTexts: Map<String, String>)

    /**
     * The four lists are separate positional arguments that the codec has already decoded into VTO
     * objects, and they are passed on in the order watches, cases, colors, bands.
     */
    fun setWatchData(watches: List<VTOWatch>, cases: List<VTOCase>, colors: List<VTOColor>, bands: List<VTOBand>)

    fun setRingData(rings: List<VTORing>)

    /**
     * @param localeCode locale code
     * @param countryCode country code
     * @param doPreload true to preload during initialization
     */
    fun init(localeCode: String, countryCode: String, doPreload: Boolean, callback: Function1<Result<Unit>, Unit>)

    /**
     * The channel reply is sent from inside this callback, so an implementation that never invokes
     * it leaves the Dart call without a reply.
     */
    fun getWatches(callback: Function1<Result<List<VTOProduct>>, Unit>)

    fun getRings(callback: Function1<Result<List<VTOProduct>>, Unit>)

    /**
     * A successful Boolean is passed to wrapResult, and a failure goes to wrapError.
     */
    fun isSupportFilesSyncRequired(callback: Function1<Result<Boolean>, Unit>)

    /**
     * This method has no callback, so the channel reply is sent as soon as it returns.
     */
    fun downloadSupportFiles()

    /**
     * Opens the try-on screen; the callback reports the outcome.
     */
    fun openVTO(defaultGuid: String?, isRtl: Boolean, callback: Function1<Result<Unit>, Unit>)

    /**
     * Holds the shared codec and the setUp entry point; the api is referenced only by the handler
     * closures that setUp registers.
     */
    companion object {
        /** The codec used by PerfectLibHostApi. */
        val codec: MessageCodec<Any?> by lazy { PerfectLibMessageCodec() }

        /** Sets up an instance of `PerfectLibHostApi` to handle messages through the `binaryMessenger`. */
        fun setUp(binaryMessenger: BinaryMessenger, api: PerfectLibHostApi?, messageChannelSuffix: String = "") {
            // An empty suffix leaves the channel names as they are; a suffix of "cam" makes each
            // name end in ".cam", so setUp can register separate sets of channels on one
            // messenger.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.length > 0) ".$messageChannelSuffix" else ""
            // Each run block scopes one channel variable, so the same pattern repeats without name
            // clashes.
            run {

              // Messages are routed by this exact channel name, so it must match the name the
              // sender uses, suffix included.
              val preInitChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.preInit$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  preInitChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    // Arguments are read by index: 0 is the device, 1 the URL string and 2 the
                    // dark-theme flag, in the same order as preInit's parameters.
                    val deviceArg = args[0] as VTODevice
                    val supportFilesSdkStorageUrlArg = args[1] as String
                    val enableDarkModeSupportArg = args[2] as Boolean
                    // Success replies with a one-element list holding null, and any Throwable is
                    // turned into an error list by ChannelErrors.wrapError, so each message that
                    // reaches the call gets a reply.
                    val wrapped: List<Any?> = try {
                      api.preInit(deviceArg, supportFilesSdkStorageUrlArg, enableDarkModeSupportArg)
                      listOf(null)
                    } catch (exception: Throwable) {
                      ChannelErrors.wrapError(exception)
                    }
                    reply.reply(wrapped)
                  }
                } else {
                  // With no api the handler is cleared, so this channel no longer handles messages
                  // in Kotlin.
                  preInitChannel.setMessageHandler(null)
                }
            }
            run {

              val initChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.init$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  initChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val langCodeArg = args[0] as String
                    val countryCodeArg = args[1] as String
                    val preloadArg = args[2] as Boolean
                    // The reply waits for the callback, which may run after this handler returns;
                    // exceptionOrNull picks the outcome, and success sends wrapResult(null)
                    // because init yields no value.
                    api.init(langCodeArg, countryCodeArg, preloadArg) { result: Result<Unit> ->
                      val error = result.exceptionOrNull()
                      if (error != null) {
                        reply.reply(ChannelErrors.wrapError(error))
                      } else {
                        reply.reply(ChannelErrors.wrapResult(null))
                      }
                    }
                  }
                } else {
                  initChannel.setMessageHandler(null)
                }
            }
            run {

              val openVTOChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.openVTO$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  openVTOChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    // defaultGuid is the only nullable argument, so a null from Dart passes the
                    // cast and reaches openVTO as null.
                    val defaultGuidArg = args[0] as String?
                    val isRtlArg = args[1] as Boolean
                    api.openVTO(defaultGuidArg, isRtlArg) { result: Result<Unit> ->
                      val error = result.exceptionOrNull()
                      if (error != null) {
                        reply.reply(ChannelErrors.wrapError(error))
                      } else {
                        reply.reply(ChannelErrors.wrapResult(null))
                      }
                    }
                  }
                } else {
                  openVTOChannel.setMessageHandler(null)
                }
            }
            run {

              val downloadSupportFilesChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.downloadSupportFiles$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    // The message body is ignored because downloadSupportFiles takes no arguments.
                    downloadSupportFilesChannel.setMessageHandler { _, reply ->
                      val wrapped: List<Any?> = try {
                        api.downloadSupportFiles()
                        listOf(null)
                      } catch (exception: Throwable) {
                        ChannelErrors.wrapError(exception)
                      }
                      reply.reply(wrapped)
                    }
                } else {
                  downloadSupportFilesChannel.setMessageHandler(null)
                }
            }
            run {

              val setUITextsChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.setUITexts$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  setUITextsChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    // The single argument is the whole text map and is handed to setUITexts
                    // unchanged.
                    val textsArg = args[0] as Map<String, String>
                    val wrapped: List<Any?> = try {
                      api.setUITexts(textsArg)
                      listOf(null)
                    } catch (exception: Throwable) {
                      ChannelErrors.wrapError(exception)
                    }
                    reply.reply(wrapped)
                  }
                } else {
                  setUITextsChannel.setMessageHandler(null)
                }
            }
            run {

              val setUIColorsDarkChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.setUIColorsDark$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  setUIColorsDarkChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    // The dark and light color handlers below are identical apart from the channel
                    // name and the method they call.
                    val colorsArg = args[0] as Map<String, String>
                    val wrapped: List<Any?> = try {
                      api.setUIColorsDark(colorsArg)
                      listOf(null)
                    } catch (exception: Throwable) {
                      ChannelErrors.wrapError(exception)
                    }
                    reply.reply(wrapped)
                  }
                } else {
                  setUIColorsDarkChannel.setMessageHandler(null)
                }
            }
            run {

              val setUIColorsLightChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.setUIColorsLight$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  setUIColorsLightChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    val colorsArg = args[0] as Map<String, String>
                    val wrapped: List<Any?> = try {
                      api.setUIColorsLight(colorsArg)
                      listOf(null)
                    } catch (exception: Throwable) {
                      ChannelErrors.wrapError(exception)
                    }
                    reply.reply(wrapped)
                  }
                } else {
                  setUIColorsLightChannel.setMessageHandler(null)
                }
            }
            run {

              val setWatchDataChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.setWatchData$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    setWatchDataChannel.setMessageHandler { message, reply ->
                      val args = message as List<Any?>
                      // The four indexes follow the parameter order of setWatchData, so reordering
                      // either side shifts every list into the wrong parameter.
                      val watchesArg = args[0] as List<VTOWatch>
                      val casesArg = args[1] as List<VTOCase>
                      val colorsArg = args[2] as List<VTOColor>
                      val bandsArg = args[3] as List<VTOBand>
                      val wrapped: List<Any?> = try {
                        api.setWatchData(watchesArg, casesArg, colorsArg, bandsArg)
                        listOf(null)
                      } catch (exception: Throwable) {
                        ChannelErrors.wrapError(exception)
                      }
                      reply.reply(wrapped)
                    }
                } else {
                  setWatchDataChannel.setMessageHandler(null)
                }
            }
            run {

              val setRingDataChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.setRingData$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  setRingDataChannel.setMessageHandler { message, reply ->
                    val args = message as List<Any?>
                    // The ring list at index 0 is already decoded into VTORing objects by the
                    // codec.
                    val ringsArg = args[0] as List<VTORing>
                    val wrapped: List<Any?> = try {
                      api.setRingData(ringsArg)
                      listOf(null)
                    } catch (exception: Throwable) {
                      ChannelErrors.wrapError(exception)
                    }
                    reply.reply(wrapped)
                  }
                } else {
                  setRingDataChannel.setMessageHandler(null)
                }
            }
            run {

              val getWatchesChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.getWatches$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  // The message body is unused; a successful list is sent through wrapResult, so
                  // an empty list is returned as an empty result rather than an error.
                  getWatchesChannel.setMessageHandler { _, reply ->
                    api.getWatches { result: Result<List<VTOProduct>> ->
                      val error = result.exceptionOrNull()
                      if (error != null) {
                        reply.reply(ChannelErrors.wrapError(error))
                      } else {
                        // When exceptionOrNull is null the Result succeeded, so getOrNull returns
                        // the success value itself.
                        val data = result.getOrNull()
                        reply.reply(ChannelErrors.wrapResult(data))
                      }
                    }
                  }
                } else {
                  getWatchesChannel.setMessageHandler(null)
                }
            }
            run {

              val getRingsChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.getRings$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  getRingsChannel.setMessageHandler { _, reply ->
                    api.getRings { result: Result<List<VTOProduct>> ->
                      val error = result.exceptionOrNull()
                      if (error != null) {
                        reply.reply(ChannelErrors.wrapError(error))
                      } else {
                        // The same success path as getWatches, but the product list comes from
                        // getRings.
                        val data = result.getOrNull()
                        reply.reply(ChannelErrors.wrapResult(data))
                      }
                    }
                  }
                } else {
                  getRingsChannel.setMessageHandler(null)
                }
            }
            run {

              val isSupportFilesSyncRequiredChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.isSupportFilesSyncRequired$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  isSupportFilesSyncRequiredChannel.setMessageHandler { _, reply ->
                    api.isSupportFilesSyncRequired { result: Result<Boolean> ->
                      val error = result.exceptionOrNull()
                      if (error != null) {
                        reply.reply(ChannelErrors.wrapError(error))
                      } else {
                        val data = result.getOrNull()
                        // The Boolean is sent as it is; true or false both count as a successful
                        // reply.
                        reply.reply(ChannelErrors.wrapResult(data))
                      }
                    }
                  }
                } else {
                  isSupportFilesSyncRequiredChannel.setMessageHandler(null)
                }
            }
        }
    }
}
