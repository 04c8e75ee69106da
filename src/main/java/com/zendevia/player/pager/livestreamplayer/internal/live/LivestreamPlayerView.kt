/*
 * A FrameLayout that stacks three children in add order: the full-size scene container, a centered
 * progress bar and a hidden top-start debug label. Callers put one scene in with addToScene and
 * call hideProgress when ready. clearScene empties the container and shows the progress again.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Hosts the live player's scene view (the view the livestream player renders into), a loading
 * indicator shown until a scene is added, and an optional debug text over the scene.
 */
class LivestreamPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val sceneContainer = FrameLayout(context)
    private val progress = ProgressBar(context)
    private val debugTextView = TextView(context)

    init {
        // Add order sets the drawing order: later children draw on top, so the progress bar and
        // debug text stay above the scene.
        addView(sceneContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(debugTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        debugTextView.isVisible = false
    }

    fun hideProgress() {
        progress.isVisible = false
    }

    /** Shows [scene] as the only view of the scene, taking it from a former parent. */
    fun addToScene(scene: View) {
        // Returning early for a scene already in the container avoids removing and re-adding the
        // same view.
        if (scene.parent === sceneContainer) return
        (scene.parent as? ViewGroup)?.removeView(scene)
        sceneContainer.removeAllViews()
        sceneContainer.addView(scene, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setDebugText(text: String?) {
        debugTextView.text = text
        // Null or empty text hides the label: setDebugText("") hides it, while setDebugText("fps
        // 30") shows it.
        debugTextView.isVisible = !text.isNullOrEmpty()
    }

    fun clearScene() {
        sceneContainer.removeAllViews()
        progress.isVisible = true
    }
}
