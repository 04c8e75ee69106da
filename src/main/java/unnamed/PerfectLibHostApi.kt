package unnamed

import yk.a_2
import yk.b_2
import yk.h_2

/**
 * Host Api side of PerfectLib.
 * Callback methods return failures as errors in result of callback method.
 */
interface PerfectLibHostApi {
    /**
     * Takes effect only after the matching channel handler is registered by setup.
     */
    fun preInit(device: VTODevice, sdkSupportFilesDownloadUrl: String, enableDarkThemeSupport: Boolean)

    fun setUIColorsLight(uiColors: Map<String, String>)

    fun setUIColorsDark(uiColors: Map<String, String>)

    fun setUITexts(uiTexts: Map<String, String>)

    fun setWatchData(watches: List<VTOWatch>, cases: List<VTOCase>, colors: List<VTOColor>, bands: List<VtoBand>)

    fun setRingData(rings: List<VTORing>)

    /**
     * @param localeCode locale code
     * @param countryCode country code
     * @param doPreload true to preload during initialization
     */
    fun init(localeCode: String, countryCode: String, doPreload: Boolean, callback: Function1<Result<Unit>, Unit>)

    /**
     * Reports the list or an error through the callback instead of returning it.
     */
    fun getWatches(callback: Function1<Result<List<VtoProduct>>, Unit>)

    fun getRings(callback: Function1<Result<List<VtoProduct>>, Unit>)

    fun isSupportFilesSyncRequired(callback: Function1<Result<Boolean>, Unit>)

    /**
     * Any exception thrown here is sent back to the caller as an error reply.
     */
    fun downloadSupportFiles()

    /**
     * Opens the try-on screen; the callback reports the outcome.
     */
    fun openVTO(defaultGuid: String?, isRtl: Boolean, callback: Function1<Result<Unit>, Unit>)

    companion object {
        /** The codec used by PerfectLibHostApi. */
        val codec: h_2<Any?> by lazy { PerfectLibMessageCodec() }

        /** Sets up an instance of `PerfectLibHostApi` to handle messages through the `binaryMessenger`. */
        fun setup(binaryMessenger: b_2, api: PerfectLibHostApi?, messageChannelSuffix: String = "") {
            // A non-empty suffix lets several instances register side by side; for suffix "x"
            // every channel name ends in ".x", and an empty suffix adds nothing.
            val separatedMessageChannelSuffix = if (messageChannelSuffix.length > 0) ".$messageChannelSuffix" else ""
            run {

              val preInitChannel = a_2(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.preInit$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  preInitChannel.e { message, reply ->
                    val args = message as List<Any?>
                    val deviceArg = args[0] as VTODevice
                    val supportFilesSdkStorageUrlArg = args[1] as String
                    val enableDarkModeSupportArg = args[2] as Boolean
                    // Synchronous methods reply once, right away: a one-element list holding null
                    // means success, and any Throwable, including one from a failed cast, is
                    // converted by ChannelErrors.wrapError instead of escaping the handler.
                    val wrapped: List<Any?> = try {
                      api.preInit(deviceArg, supportFilesSdkStorageUrlArg, enableDarkModeSupportArg)
                      listOf(null)
                    } catch (exception: Throwable) {
                      ChannelErrors.wrapError(exception)
                    }
                    reply.a(wrapped)
                  }
                } else {
                  // Passing a null handler clears any earlier registration, so calling setup with
                  // a null api unregisters every channel for this suffix.
                  preInitChannel.e(null)
                }
            }
            run {

              val initChannel = a_2(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.init$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  initChannel.e { message, reply ->
                    val args = message as List<Any?>
                    val langCodeArg = args[0] as String
                    val countryCodeArg = args[1] as String
                    val preloadArg = args[2] as Boolean
                    // The reply is sent only when the api invokes the callback; an implementation
                    // must call it exactly once or the caller never gets an answer.
                    api.init(langCodeArg, countryCodeArg, preloadArg) { result: Result<Unit> ->
                      val error = result.exceptionOrNull()
                      if (error != null) {
                        reply.a(ChannelErrors.wrapError(error))
                      } else {
                        reply.a(ChannelErrors.wrapResult(null))
                      }
                    }
                  }
                } else {
                  initChannel.e(null)
                }
            }
            run {

              val openVTOChannel = a_2(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.openVTO$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  openVTOChannel.e { message, reply ->
                    val args = message as List<Any?>
                    // The default guid may be null, so it is cast to a nullable String.
                    val defaultGuidArg = args[0] as String?
                    val isRtlArg = args[1] as Boolean
                    // Failures come back through the callback's Result rather than as thrown
                    // exceptions, matching the rule stated on the interface.
                    api.openVTO(defaultGuidArg, isRtlArg) { result: Result<Unit> ->
                      val error = result.exceptionOrNull()
                      if (error != null) {
                        reply.a(ChannelErrors.wrapError(error))
                      } else {
                        reply.a(ChannelErrors.wrapResult(null))
                      }
                    }
                  }
                } else {
                  openVTOChannel.e(null)
                }
            }
            run {

              val downloadSupportFilesChannel = a_2(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.downloadSupportFiles$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    // The message carries no arguments, so it is ignored.
                    downloadSupportFilesChannel.e { _, reply ->
                      val wrapped: List<Any?> = try {
                        // Returns as soon as the call returns; any result of the download itself
                        // is not part of this reply.
                        api.downloadSupportFiles()
                        listOf(null)
                      } catch (exception: Throwable) {
                        ChannelErrors.wrapError(exception)
                      }
                      reply.a(wrapped)
                    }
                } else {
                  downloadSupportFilesChannel.e(null)
                }
            }
            run {

              val setUITextsChannel = a_2(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.setUITexts$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  setUITextsChannel.e { message, reply ->
                    val args = message as List<Any?>
                    val textsArg = args[0] as Map<String, String>
                    val wrapped: List<Any?> = try {
                      api.setUITexts(textsArg)
                      listOf(null)
                    } catch (exception: Throwable) {
                      ChannelErrors.wrapError(exception)
                    }
                    reply.a(wrapped)
                  }
                } else {
                  setUITextsChannel.e(null)
                }
            }
            run {

              val setUIColorsDarkChannel = a_2(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.setUIColorsDark$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  setUIColorsDarkChannel.e { message, reply ->
                    val args = message as List<Any?>
                    val colorsArg = args[0] as Map<String, String>
                    val wrapped: List<Any?> = try {
                      api.setUIColorsDark(colorsArg)
                      listOf(null)
                    } catch (exception: Throwable) {
                      ChannelErrors.wrapError(exception)
                    }
                    reply.a(wrapped)
                  }
                } else {
                  setUIColorsDarkChannel.e(null)
                }
            }
            run {

              val setUIColorsLightChannel = a_2(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.setUIColorsLight$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  setUIColorsLightChannel.e { message, reply ->
                    val args = message as List<Any?>
                    val colorsArg = args[0] as Map<String, String>
                    val wrapped: List<Any?> = try {
                      api.setUIColorsLight(colorsArg)
                      listOf(null)
                    } catch (exception: Throwable) {
                      ChannelErrors.wrapError(exception)
                    }
                    reply.a(wrapped)
                  }
                } else {
                  setUIColorsLightChannel.e(null)
                }
            }
            run {

              val setWatchDataChannel = a_2(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.setWatchData$separatedMessageChannelSuffix", codec)
                if (api != null) {
                    setWatchDataChannel.e { message, reply ->
                      val args = message as List<Any?>
                      // The four lists are read in the same order setWatchData declares them;
                      // swapping positions on either side would fail the cast or mix up data.
                      val watchesArg = args[0] as List<VTOWatch>
                      val casesArg = args[1] as List<VTOCase>
                      val colorsArg = args[2] as List<VTOColor>
                      val bandsArg = args[3] as List<VtoBand>
                      val wrapped: List<Any?> = try {
                        api.setWatchData(watchesArg, casesArg, colorsArg, bandsArg)
                        listOf(null)
                      } catch (exception: Throwable) {
                        ChannelErrors.wrapError(exception)
                      }
                      reply.a(wrapped)
                    }
                } else {
                  setWatchDataChannel.e(null)
                }
            }
            run {

              val setRingDataChannel = a_2(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.setRingData$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  setRingDataChannel.e { message, reply ->
                    val args = message as List<Any?>
                    val ringsArg = args[0] as List<VTORing>
                    val wrapped: List<Any?> = try {
                      api.setRingData(ringsArg)
                      listOf(null)
                    } catch (exception: Throwable) {
                      ChannelErrors.wrapError(exception)
                    }
                    reply.a(wrapped)
                  }
                } else {
                  setRingDataChannel.e(null)
                }
            }
            run {

              val getWatchesChannel = a_2(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.getWatches$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  getWatchesChannel.e { _, reply ->
                    api.getWatches { result: Result<List<VtoProduct>> ->
                      val error = result.exceptionOrNull()
                      if (error != null) {
                        reply.a(ChannelErrors.wrapError(error))
                      } else {
                        // After a null error the Result holds a success, so getOrNull yields the
                        // product list itself, which may be empty.
                        val data = result.getOrNull()
                        reply.a(ChannelErrors.wrapResult(data))
                      }
                    }
                  }
                } else {
                  getWatchesChannel.e(null)
                }
            }
            run {

              val getRingsChannel = a_2(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.getRings$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  getRingsChannel.e { _, reply ->
                    api.getRings { result: Result<List<VtoProduct>> ->
                      val error = result.exceptionOrNull()
                      if (error != null) {
                        reply.a(ChannelErrors.wrapError(error))
                      } else {
                        val data = result.getOrNull()
                        reply.a(ChannelErrors.wrapResult(data))
                      }
                    }
                  }
                } else {
                  getRingsChannel.e(null)
                }
            }
            run {

              val isSupportFilesSyncRequiredChannel = a_2(binaryMessenger, "dev.flutter.pigeon.perfect_lib.PerfectLibPlugin.isSupportFilesSyncRequired$separatedMessageChannelSuffix", codec)
                if (api != null) {
                  isSupportFilesSyncRequiredChannel.e { _, reply ->
                    api.isSupportFilesSyncRequired { result: Result<Boolean> ->
                      val error = result.exceptionOrNull()
                      if (error != null) {
                        reply.a(ChannelErrors.wrapError(error))
                      } else {
                        // The boolean answer is wrapped the same way as the product lists.
                        val data = result.getOrNull()
                        reply.a(ChannelErrors.wrapResult(data))
                      }
                    }
                  }
                } else {
                  isSupportFilesSyncRequiredChannel.e(null)
                }
            }
        }
    }
}
