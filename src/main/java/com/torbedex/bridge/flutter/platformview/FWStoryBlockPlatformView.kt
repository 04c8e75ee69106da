/*
 * Hosts a story block as a Flutter platform view. It builds a StoryBlockFrameLayout from the
 * creation params and creates a StoryBlockFragment for it. Once the layout has a window and a
 * parent, it adds that fragment to the activity's fragment manager inside the layout. A per-view
 * MethodChannel carries incoming calls to FWStoryBlockHandler and carries outgoing load, error and
 * feed-id events from the fragment's listeners. dispose releases the fragment, removes it and
 * clears the layout.
 */
package com.torbedex.bridge.flutter.platformview

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zendevia.error.FwError
import com.zendevia.error.storyblock.StoryBlockError
import com.zendevia.storyblock.FeedLoadState
import com.torbedex.bridge.components.storyblock.StoryBlockFragment
import com.torbedex.bridge.components.storyblock.StoryBlockFrameLayout
import com.torbedex.bridge.flutter.handler.FWStoryBlockHandler
import com.torbedex.bridge.flutter.models.FWChannelName
import com.torbedex.bridge.flutter.utils.FWEventUtils
import com.torbedex.bridge.models.FWVideoFeedPropsModelDeserializer
import com.torbedex.bridge.utils.FWFragmentUtil
import com.torbedex.bridge.utils.FWLogUtils
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import org.json.JSONObject
import java.util.Random

class FWStoryBlockPlatformView(
  private val activity: FragmentActivity,
  @Suppress("unused") private val viewId: Int,
  creationParams: Map<String?, Any?>?,
  binaryMessenger: BinaryMessenger
) : PlatformView {

  private val storyBlockFrameLayout: StoryBlockFrameLayout
  /**
   * The "(viewId)" placeholder in the channel template is replaced by the view id, so for view 7
   * the name holds "7" there and each instance talks on its own channel.
   */
  private val methodChannel = MethodChannel(
    binaryMessenger,
    FWChannelName.FireworkStoryBlock.value.replace("(viewId)", viewId.toString())
  )

  init {
    // Null creation params give a null map; if deserialization returns null, the layout keeps its
    // own videoFeedPropsModel.
    val feedPropsMap = creationParams?.let { JSONObject(creationParams.toMap()) }
    val videoFeedPropsModel = FWVideoFeedPropsModelDeserializer.deserialize(feedPropsMap)
    storyBlockFrameLayout = StoryBlockFrameLayout(activity).apply {
      videoFeedPropsModel?.let { this.videoFeedPropsModel = it }
    }
    // The layout needs an id because the fragment transaction adds into the container view with
    // that id; the same number, as a string, serves as the fragment tag.
    val frameLayoutViewId = Random().nextInt()
    storyBlockFrameLayout.id = frameLayoutViewId
    // The fragment takes the layout's props model, which is either the deserialized one or the
    // layout's existing value.
    val fragment = StoryBlockFragment.newInstance(
      videoFeedPropsModel = storyBlockFrameLayout.videoFeedPropsModel,
      autoReset = true
    )
    storyBlockFrameLayout.storyBlockFragment = fragment
    // Listeners are set before any transaction commits, so the fragment's first onCreateView and
    // load-state callbacks already reach the channel.
    addStoryBlockListener(fragment)
    // A layout constructed a few lines earlier has no window yet, so in practice the fragment is
    // added from the attach listener below.
    if (storyBlockFrameLayout.isAttachedToWindow) {
      if (!fragment.isAdded && storyBlockFrameLayout.parent != null) {
        activity.supportFragmentManager
          .beginTransaction()
          .add(
            frameLayoutViewId,
            fragment,
            frameLayoutViewId.toString()
          )
          .commit()
      }
    } else {
      // The listener stays registered, so the fragment.isAdded check is what keeps a later
      // re-attach from adding the fragment a second time.
      storyBlockFrameLayout.addOnAttachStateChangeListener(
        object : View.OnAttachStateChangeListener {
          override fun onViewAttachedToWindow(v: View) {
            FWLogUtils.log { "FWStoryBlockManager createFragment doOnAttach" }
            // Add the fragment only once the layout is attached to a parent
            if (!fragment.isAdded && storyBlockFrameLayout.parent != null) {
              activity.supportFragmentManager
                .beginTransaction()
                .add(
                  frameLayoutViewId,
                  fragment,
                  frameLayoutViewId.toString()
                )
                .commit()
            }
          }

          override fun onViewDetachedFromWindow(v: View) {
          }
        }
      )
    }
    // The handler gets the activity and the layout, so calls from Flutter can act on the same
    // fragment host.
    methodChannel.setMethodCallHandler(FWStoryBlockHandler(activity, storyBlockFrameLayout))
  }

  /**
   * FeedLoaded and EndOfFeed both report load finished, EmptyFeed reports empty, and Loading is
   * only logged.
   */
  private fun onFeedLoadState(feedLoadState: FeedLoadState) {
    when (feedLoadState) {
      FeedLoadState.Loading -> {
        FWLogUtils.log { "StoryBlock FeedViewState.Loading" }
      }
      FeedLoadState.FeedLoaded -> {
        FWEventUtils.sendStoryBlockLoadFinishedEvent(methodChannel)
      }
      FeedLoadState.EmptyFeed -> {
        FWEventUtils.sendStoryBlockEmptyEvent(methodChannel)
      }
      FeedLoadState.EndOfFeed -> {
        FWEventUtils.sendStoryBlockLoadFinishedEvent(methodChannel)
      }
    }
  }

  private fun onLoadingChanged(loading: Boolean) {
    // The loading flag is passed unchanged as the value of sendStoryBlockPdpVisibilityChangeEvent.
    FWEventUtils.sendStoryBlockPdpVisibilityChangeEvent(methodChannel, loading)
  }

  private fun onStoryBlockError(error: FwError) {
    // Only LoadingFailed errors carry their message to Flutter; every other error type is reported
    // with null values.
    if (error is StoryBlockError.LoadingFailed) {
      FWEventUtils.sendStoryBlockLoadFailedEvent(
        methodChannel,
        error.message,
        error.message
      )
    } else {
      FWEventUtils.sendStoryBlockLoadFailedEvent(methodChannel, null, null)
    }
  }

  override fun getView(): View {
    return storyBlockFrameLayout
  }

  override fun dispose() {
    // The safe calls skip release when no fragment is set; the fragment is released and removed
    // from the activity before the layout is cleared.
    storyBlockFrameLayout.storyBlockFragment?.release()
    FWFragmentUtil.removeFragment(activity, storyBlockFrameLayout.storyBlockFragment)
    storyBlockFrameLayout.clear()
  }

  fun addStoryBlockListener(fragment: StoryBlockFragment) {
    fragment.setOnCreateViewCallback(object : StoryBlockFragment.OnCreateViewCallback {
      override fun onCreateView() {
        // feedId is read when the fragment creates its view, that is, after the transaction has
        // added it.
        FWEventUtils.sendStoryBlockGetFeedIdEvent(methodChannel, fragment.feedId)
      }
    }
    )
    fragment.setOnFeedLoadStateListener { state ->
      onFeedLoadState(state)
    }
    fragment.setOnLoadingChangedListener { loading ->
      onLoadingChanged(loading)
    }
    fragment.setOnErrorListener { error ->
      onStoryBlockError(error)
    }
  }
}
