/*
 * Looks up the story block view on every call, through the frame layout's current fragment.
 */
package com.torbedex.bridge.flutter.handler

import androidx.fragment.app.FragmentActivity
import com.torbedex.bridge.components.storyblock.StoryBlockFrameLayout
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** Routes calls on one story block's channel to its story block: play, pause, openFullscreen. */
internal class FWStoryBlockHandler(
  @Suppress("unused") private val activity: FragmentActivity,
  private val storyBlockFrameLayout: StoryBlockFrameLayout
) : MethodCallHandler {

  override fun onMethodCall(call: MethodCall, result: Result) {
    // Null when no fragment or view exists yet, or after release. Known calls then do nothing but
    // still report success.
    val storyBlock = storyBlockFrameLayout.storyBlockFragment?.storyBlockView
    when (call.method) {
      "play" -> storyBlock?.play()
      "pause" -> storyBlock?.pause()
      "openFullscreen" -> storyBlock?.openFullscreen()
      else -> {
        result.notImplemented()
        // Returns so the Result, which takes one reply, is not answered a second time with
        // success.
        return
      }
    }
    result.success(null)
  }
}
