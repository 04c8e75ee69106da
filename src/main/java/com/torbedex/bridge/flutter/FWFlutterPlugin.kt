/*
 * Attaching to the engine wires everything once: the module channel, the two view factories and
 * the SDK init listener, then it starts SDK init. The ActivityAware callbacks set and clear the
 * activity field. The factories read that field only when Dart creates a view, so a view made
 * while no activity is attached throws. Detaching from the engine clears the listener and the
 * module channel.
 */
package com.torbedex.bridge.flutter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.torbedex.bridge.flutter.models.FWChannelName
import com.torbedex.bridge.flutter.platformview.FWStoryBlockPlatformView
import com.torbedex.bridge.flutter.platformview.FWVideoFeedPlatformView
import com.torbedex.bridge.flutter.utils.FWEventUtils
import com.torbedex.bridge.utils.FWGlobalDataUtil
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * The video-shopping bridge's start: registers the video feed and story block platform-view factories
 * (views are made on the attached activity, each with its own method channel), opens the SDK module channel
 * that carries the SDK init result and feed clicks to Dart, and initializes the SDK.
 */
class FWFlutterPlugin : FlutterPlugin, ActivityAware {
    private var activity: Activity? = null
    private var moduleChannel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = binding.binaryMessenger
        val channel = MethodChannel(messenger, FWChannelName.FireworkSDK.value)
        moduleChannel = channel
        // The lambda reads moduleChannel when each view is made, so video feed views made after
        // the engine detaches get null.
        binding.platformViewRegistry.registerViewFactory(VIDEO_FEED_VIEW_TYPE, factory { id, params ->
            FWVideoFeedPlatformView(requireActivity(), id, params, messenger, moduleChannel)
        })
        // Story block views need a FragmentActivity; any other activity fails the cast.
        binding.platformViewRegistry.registerViewFactory(STORY_BLOCK_VIEW_TYPE, factory { id, params ->
            FWStoryBlockPlatformView(requireActivity() as FragmentActivity, id, params, messenger)
        })
        // Set before init starts, so a completion reported during init still reaches Dart.
        FWGlobalDataUtil.setSdkInitCompletedListener {
            val result = FWGlobalDataUtil.getSdkInitResult()
            // A null result counts as a failure and sends a null error.
            if (result?.initResult == true) {
                FWEventUtils.sendSdkInitEvent(channel)
            } else {
                FWEventUtils.sendInitFailedEvent(channel, result?.initError)
            }
        }
        FWFlutterSDK.init(binding.applicationContext, null)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        FWGlobalDataUtil.setSdkInitCompletedListener(null)
        moduleChannel = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    /**
     * Cleared during a configuration change until onReattachedToActivityForConfigChanges supplies
     * the new activity.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    private fun requireActivity(): Activity = activity ?: throw IllegalStateException("No activity is attached")

    @Suppress("UNCHECKED_CAST")
    private fun factory(create: (Int, Map<String?, Any?>?) -> PlatformView) = object : PlatformViewFactory(StandardMessageCodec()) {
        // The creation args that StandardMessageCodec decoded are cast unchecked to a map; null
        // stays null.
        override fun create(context: Context, viewId: Int, args: Any?): PlatformView = create(viewId, args as Map<String?, Any?>?)
    }

    companion object {
        const val VIDEO_FEED_VIEW_TYPE = "fw_video_feed"
        const val STORY_BLOCK_VIEW_TYPE = "fw_story_block"
    }
}
