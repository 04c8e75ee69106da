/*
 * Forwards Flutter method calls for one video feed view to the FWVideoFeed of its platform view
 * and answers each call through its Result. Refresh reloads the feed, SetMarginRight rebuilds the
 * layout params with a right margin, and any unrecognized method name gets notImplemented.
 */
package com.torbedex.bridge.flutter.handler

import android.widget.FrameLayout.LayoutParams
import com.torbedex.bridge.components.videofeed.FWVideoFeed
import com.torbedex.bridge.flutter.models.FWVideoFeedCallMethod
import com.torbedex.bridge.flutter.platformview.FWVideoFeedPlatformView
import com.torbedex.bridge.utils.FWCommonUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

internal class FWVideoFeedHandler(
  videoFeedPlatformView: FWVideoFeedPlatformView
) : MethodCallHandler {

  /**
   * The feed is read once at construction, so every call acts on the same view that the platform
   * view returns from getView.
   */
  private val videoFeed: FWVideoFeed = videoFeedPlatformView.videoFeed

  private var handleResult: Result? = null

  override fun onMethodCall(
    call: MethodCall,
    result: Result
  ) {
    handleResult = result
    when (call.method) {
      FWVideoFeedCallMethod.SetVideoFeedConfiguration.value -> {
        result.success(null)
      }
      FWVideoFeedCallMethod.SetVideoPlayerConfiguration.value -> {
        result.success(null)
      }
      FWVideoFeedCallMethod.Refresh.value -> {
        videoFeed.refreshFeed()
        result.success(null)
      }
      FWVideoFeedCallMethod.SetMarginRight.value -> {
        // The argument must be a Double in dp, so a null or non-Double argument makes this cast
        // throw before any reply is sent.
        val marginRight = call.arguments as Double
        val layoutParams = LayoutParams(
          LayoutParams.MATCH_PARENT,
          LayoutParams.MATCH_PARENT
        )
        // Only the right margin is set, after conversion by FWCommonUtil.dpToPx with the feed's
        // context; for example, 16.0 becomes dpToPx(16f), and left, top and bottom stay 0.
        layoutParams.setMargins(0, 0, FWCommonUtil.dpToPx(marginRight.toFloat(), videoFeed.context), 0)
        videoFeed.setVideoFeedLayoutParams(layoutParams)
        result.success(null)
      }
      else -> {
        result.notImplemented()
      }
    }
  }
}
