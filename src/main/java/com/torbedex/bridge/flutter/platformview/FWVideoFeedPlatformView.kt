/*
 * Hosts an FWVideoFeed as a Flutter platform view. Construction registers FWVideoFeedHandler on a
 * per-view channel and deserializes the creation params into props. It applies those props by
 * initializing the feed, optionally setting a right margin and emitting the feed id, then wires
 * the click, view-state and error listeners. View states and errors go out on the per-view
 * channel, while item clicks go to the SDK module channel held through weakProperty. dispose
 * destroys only the inner feed view.
 */
package com.torbedex.bridge.flutter.platformview

import android.app.Activity
import android.view.View
import android.widget.FrameLayout.LayoutParams
import com.zendevia.error.FwError
import com.zendevia.error.videofeed.VideoFeedError
import com.zendevia.videofeed.FeedItemClickListener
import com.zendevia.videofeed.FeedViewState
import com.zendevia.videofeed.FwVideoFeedView
import com.torbedex.bridge.components.videofeed.FWVideoFeed
import com.torbedex.bridge.flutter.handler.FWVideoFeedHandler
import com.torbedex.bridge.flutter.models.FWChannelName
import com.torbedex.bridge.flutter.utils.FWEventUtils
import com.torbedex.bridge.models.FWVideoFeedItemDetailsModel
import com.torbedex.bridge.models.FWVideoFeedPropsModel
import com.torbedex.bridge.models.FWVideoFeedPropsModelDeserializer
import com.torbedex.bridge.models.weakProperty
import com.torbedex.bridge.models.enums.FWErrorAction
import com.torbedex.bridge.utils.FWCommonUtil
import com.torbedex.bridge.utils.FWLogUtils
import com.torbedex.bridge.utils.FWModelUtils
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import org.json.JSONObject

internal class FWVideoFeedPlatformView(
  activity: Activity,
  id: Int,
  creationParams: Map<String?, Any?>?,
  binaryMessenger: BinaryMessenger,
  fwSdkModuleChannel: MethodChannel?
) : PlatformView {

  /**
   * Declared before the init block, so the feed already exists when FWVideoFeedHandler(this) reads
   * videoFeed during init.
   */
  val videoFeed = FWVideoFeed(activity)
  private val methodChannel = MethodChannel(
    binaryMessenger,
    FWChannelName.FireworkVideoFeed.value.replace("(viewId)", id.toString())
  )
  /**
   * The constructor value may be null; onFeedItemClick passes whatever this property yields at
   * click time.
   */
  val fwSdkModuleChannel by weakProperty(fwSdkModuleChannel)

  init {
    methodChannel.setMethodCallHandler(FWVideoFeedHandler(this))
    val creationParamsMap = creationParams?.let { JSONObject(creationParams.toMap()) }
    val videoFeedPropsModel = FWVideoFeedPropsModelDeserializer.deserialize(creationParamsMap)
    // Props are applied before the listeners are attached, so the feed id event from
    // applyPropsModel is sent before any click, state or error callback is wired.
    applyPropsModel(videoFeedPropsModel)
    addVideoFeedListener()
    initDefaults()
  }

  override fun getView(): View {
    return videoFeed
  }

  override fun dispose() {
    videoFeed.videoFeedView.destroy()
  }

  fun applyPropsModel(props: FWVideoFeedPropsModel?) {
    // With null props the feed is neither reconfigured nor initialized, but the feed id event
    // below still fires.
    if (props != null) {
      videoFeed.videoFeedPropsModel = props
      videoFeed.initVideoFeed()
    }
    props?.marginRight?.let { marginRight ->
      if (marginRight > 0) {
        val layoutParams = LayoutParams(
          LayoutParams.MATCH_PARENT,
          LayoutParams.MATCH_PARENT
        )
        layoutParams.setMargins(0, 0, FWCommonUtil.dpToPx(marginRight.toFloat(), videoFeed.context), 0)
        videoFeed.setVideoFeedLayoutParams(layoutParams)
      }
    }
    // Sent on every call, with whatever feedId the feed holds at this point.
    FWEventUtils.sendVideoFeedGetFeedIdEvent(methodChannel, videoFeed.feedId)
  }

  fun initDefaults() {
    // Do nothing
  }

  private fun onFeedItemClick(
    videoFeedView: FwVideoFeedView,
    feedItem: FeedItemClickListener.FeedItem
  ) {
    // The details combine the clicked item with the current props, and position comes from the
    // item's indexInTheList.
    val videoFeedItemDetailsModel = FWVideoFeedItemDetailsModel(
      feedId = videoFeedView.getFeedId(),
      position = feedItem.indexInTheList,
      videoId = feedItem.id,
      duration = feedItem.duration.toInt(),
      source = videoFeed.videoFeedPropsModel.source?.value,
      title = feedItem.title,
      analyticsSection = videoFeed.videoFeedPropsModel.analyticsSection,
      analyticsCategory = videoFeed.videoFeedPropsModel.analyticsCategory,
      analyticsId = videoFeed.videoFeedPropsModel.analyticsId,
      videoType = FWModelUtils.getVideoTypeName(feedItem.videoInfo),
      liveStreamState = FWModelUtils.getLiveStreamStatus(feedItem.videoInfo),
      analyticsEnabled = videoFeed.videoFeedPropsModel.analyticsEnabled
    )
    // Clicks go to the SDK module channel rather than the per-view channel.
    FWEventUtils.sendVideoFeedClickEvent(fwSdkModuleChannel, videoFeedItemDetailsModel)
  }

  private fun onFeedViewState(feedViewState: FeedViewState) {
    // LoadData and EndOfFeed both report load finished, EmptyFeed reports empty, and Loading is
    // only logged.
    when (feedViewState) {
      is FeedViewState.Loading -> {
        FWLogUtils.log { "FeedViewState.Loading" }
      }
      is FeedViewState.LoadData -> {
        FWLogUtils.log { "FeedViewState.LoadData" }
        FWEventUtils.sendVideoFeedLoadFinishedEvent(methodChannel)
      }
      is FeedViewState.EmptyFeed -> {
        FWLogUtils.log { "FeedViewState.EmptyFeed" }
        FWEventUtils.sendVideoFeedEmptyEvent(methodChannel)
      }
      is FeedViewState.EndOfFeed -> {
        FWLogUtils.log { "FeedViewState.EndOfFeed" }
        FWEventUtils.sendVideoFeedLoadFinishedEvent(methodChannel)
      }
      // Errors come through the error listener.
      is FeedViewState.Error -> {}
    }
  }

  private fun onVideoFeedError(error: FwError) {
    // Each failure kind carries its FWErrorAction value, so Flutter can tell a first-page failure
    // from a next-page one; other error types send nothing.
    when (error) {
      is VideoFeedError.LoadingFirstPageFailed -> {
        FWEventUtils.sendVideoFeedLoadFailedEvent(
          methodChannel,
          error.message,
          error.message,
          FWErrorAction.LoadingFirstPage.value
        )
      }
      is VideoFeedError.LoadingNextPageFailed -> {
        FWEventUtils.sendVideoFeedLoadFailedEvent(
          methodChannel,
          error.message,
          error.message,
          FWErrorAction.LoadingNextPage.value
        )
      }
    }
  }

  fun addVideoFeedListener() {
    val videoFeedView = videoFeed.videoFeedView
    // The click listener goes on the inner FwVideoFeedView, while the state and error listeners
    // are set on the FWVideoFeed wrapper.
    videoFeedView.setOnFeedItemClickListener(object : FeedItemClickListener {
      override fun onItemClicked(feedItem: FeedItemClickListener.FeedItem) {
        onFeedItemClick(videoFeedView, feedItem)
      }
    })
    videoFeed.setOnFeedViewStateListener { viewState ->
      onFeedViewState(viewState)
    }
    videoFeed.setOnErrorListener { error ->
      onVideoFeedError(error)
    }
  }
}
