/*
 * Shows a heart button with a count label and animates floating heart copies along random cubic
 * Bezier curves whenever the view model emits a heart count. init must run after the view is
 * attached to a tree that has a lifecycle owner, because it stores the layout direction and scene
 * size and then collects two view model flows. Each emission from heartsFlow spawns four clones
 * per unit, spaced by random delays; each clone flies along its path while it grows and rotates,
 * then fades, shrinks and removes itself. uiState drives the count label, and in debug mode the
 * paths are only drawn on an overlay instead of animating hearts.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewHeartV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModels
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * V2 of HeartView with bezier curve animation.
 */
@Suppress("TooManyFunctions", "MagicNumber")
internal class HeartViewV2 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet), ViewScopeComponent {
    companion object {
        // Count formatting constants
        private const val MILLION = 1_000_000
        private const val THOUSAND = 1_000

        // Animation constants
        private const val HEART_INIT_ALPHA_MIN = 0.5
        private const val HEART_INIT_ALPHA_MAX = 1.0
        /**
         * Each unit emitted by heartsFlow spawns this many hearts, so an emission of 3 yields 12.
         */
        private const val HEARTS_PER_CLICK = 4
        private const val HEART_GENERATION_DELAY_MIN = 50L
        /**
         * Random.nextLong excludes the upper bound, so the gap between hearts is 50 to 299 ms.
         */
        private const val HEART_GENERATION_DELAY_MAX = 300L
        private const val ROTATION_ANGEL_MIN = -20
        /**
         * Random.nextInt excludes the upper bound, so the tilt is -20 to 19 degrees.
         */
        private const val ROTATION_ANGEL_MAX = 20
        private const val EXPAND_PERCENTAGE = 1.2F
        private const val ANIMATION_DURATION = 1000L
        /**
         * With a 1000 ms duration, the grow phase takes 300 ms and the fade phase takes the
         * remaining 700 ms, matching the flight time.
         */
        private const val ANIMATION_FIRST_PHASE_TIME_FACTOR = 0.3F
        /**
         * A negative factor pushes horizontal offsets left for left-to-right layouts; the RTL
         * factor pushes them right and stretches them by 20 percent.
         */
        private const val LTR_FACTOR = -1F
        private const val RTL_FACTOR = 1.2F

        // Curve constants
        private const val CURVE_HEIGHT_START = 0.5f
        private const val CURVE_WIDTH_FACTOR = 1f
        private const val SHRINK_PERCENTAGE = 0.5F
        private const val CURVE_END_FACTOR = 0.5F

        // Debug constants
        private const val DEBUG_VIEW_PATH_WIDTH = 4f
        private const val DEBUG_VIEW_PATH_COLOR = 0x33FF0000
        private const val DEBUG_VIEW_BACKGROUND = 0x3300FF00
    }

    override val view: View get() = this
    override val scope: DiScope = EmptyScope()
    private val holder = ParametersHolder()

    // ViewModel
    private val viewModel: HeartViewModel by SynchronizedLazyImpl({
        val scopedViewModelKey = createKey("", HeartViewModel::class.java)
        val factory = summonFactory(scopedViewModelKey, holder) as ViewModelProvider.Factory
        val owner = requireNotNull(view.findNearestViewModelStoreOwner()) { "Cannot find ViewModelStoreOwner" }
        ScopedViewModels.createScopedViewModel(this, scopedViewModelKey, ViewModelProvider(owner, factory), HeartViewModel::class.java)
            as HeartViewModel
    }, null)

    // View binding
    private val binding = FwLivestreamPlayerViewHeartV2Binding.inflate(LayoutInflater.from(context), this)
    private val heartImage = binding.heartImage

    // State
    private var isRtl = false
    /**
     * These stay zero until init sets them; path generation needs sceneWidth of at least 2, since
     * Random.nextInt(0, until) rejects an until of 0.
     */
    internal var sceneWidth = 0f
    internal var sceneHeight = 0f
    private var debugMode = false

    // Debug view
    private val debugPathView by lazy {
        DebugPathView(context).apply {
            layoutParams = LayoutParams(sceneWidth.toInt(), sceneHeight.toInt())
            setBackgroundColor(DEBUG_VIEW_BACKGROUND)
        }
    }

    /**
     * Initialize the view with parameters
     */
    fun init(params: Params, onHeartSent: () -> Unit) {
        // Throws if the view is not yet attached under a lifecycle owner, so init cannot run
        // before attachment.
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()

        // Set state
        isRtl = context.resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL
        sceneWidth = params.sceneWidth.toFloat()
        sceneHeight = params.sceneHeight.toFloat()
        debugMode = params.debugMode

        // Add debug view if needed
        if (debugMode) {
            // Added after the inflated children, so the overlay is drawn above the heart button.
            addView(debugPathView)
        }

        // Set up click listener
        setOnClickListener { viewModel.onHeartClick(onHeartSent) }

        // Observe hearts from ViewModel
        lifecycleOwner.lifecycleScope.launch {
            // collect is sequential, so the next emission is not handled until the current batch,
            // with its delays, has finished.
            viewModel.heartsFlow.collect { hearts ->
                startHeartAnimation(hearts)
            }
        }

        // Observe UI state from ViewModel
        lifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an older state if a newer one arrives; the label is hidden when
            // counting is disabled or the total is zero.
            viewModel.uiState.collectLatest { state ->
                binding.heartCount.isVisible = state.enabledHeartCount && state.totalHeartCount > 0
                setCount(state.totalHeartCount)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private fun formatCount(@StringRes id: Int, value: Number): String {
        // Floats get one decimal using the default locale, so the separator may be a comma; other
        // numbers are printed as is.
        val formatted = when (value) {
            is Float -> String.format("%.1f", value)
            else -> value.toString()
        }
        return context.getString(id, formatted)
    }

    internal fun setCount(count: Int) {
        val formattedCount = when {
            // For example, 999 gives "999", 12_345 gives "12.3" with the k string, and 2_500_000
            // gives "2.5" with the m string.
            count < THOUSAND -> formatCount(R.string.fw_livestream_player__viewer_count, count)
            count < MILLION -> formatCount(R.string.fw_livestream_player__viewer_count_k, count / THOUSAND.toFloat())
            // THOUSAND * MILLION is 1_000_000_000, which still fits in an Int; any larger count
            // shows the fixed "999" with the m string.
            count < THOUSAND * MILLION ->
                formatCount(R.string.fw_livestream_player__viewer_count_m, count / MILLION.toFloat())

            else -> context.getString(R.string.fw_livestream_player__viewer_count_m, "999")
        }
        binding.heartCount.text = formattedCount
    }

    // ==================== Animation ====================

    private suspend fun startHeartAnimation(count: Int) {
        // Hearts fly outside this view's bounds, so clipping is turned off on every ancestor
        // ViewGroup up to the root.
        disableAllParentsClip(heartImage)
        // A count of zero or less spawns no hearts, and a delay also follows the last heart.
        repeat(count * HEARTS_PER_CLICK) {
            generateHeart()
            delay(Random.nextLong(HEART_GENERATION_DELAY_MIN, HEART_GENERATION_DELAY_MAX))
        }
        // Debug paths for the batch stay visible until the whole batch has been generated.
        if (debugMode) debugPathView.clear()
    }

    private fun disableAllParentsClip(view: View) {
        var currentView: View = view
        if (currentView.parent != null) {
            while (currentView.parent is ViewGroup) {
                (currentView.parent as ViewGroup).clipChildren = false
                (currentView.parent as ViewGroup).clipToPadding = false
                currentView = currentView.parent as View
            }
        }
    }

    private fun generateHeart() {
        val path = getRandomAnimationPath()
        // In debug mode only the curve is drawn and no heart is created.
        if (debugMode) {
            debugPathView.addPath(path)
            return
        }
        val heart = cloneHeart()
        addView(heart)
        // The flight and the first scale phase start together; the second phase is chained from
        // the first.
        animateFlying(heart, path)
        animateFirstPhase(heart)
    }

    private fun cloneHeart(): ImageView {
        val randomAlpha = Random.nextDouble(HEART_INIT_ALPHA_MIN, HEART_INIT_ALPHA_MAX)
        return ImageView(context).apply {
            // Reuses heartImage's layout params, so each clone gets the same size and placement.
            layoutParams = heartImage.layoutParams
            setImageResource(R.drawable.fw_livestream_player__ic_heart)
            alpha = randomAlpha.toFloat()
        }
    }

    private fun animateFlying(view: ImageView, path: Path) {
        // Drives translationX and translationY from the path's x and y coordinates over the full
        // animation duration.
        ObjectAnimator.ofFloat(view, TRANSLATION_X, TRANSLATION_Y, path).apply {
            duration = ANIMATION_DURATION
            start()
        }
    }

    private fun animateFirstPhase(view: ImageView) {
        val duration = ANIMATION_DURATION * ANIMATION_FIRST_PHASE_TIME_FACTOR
        val rotationAngel = Random.nextInt(ROTATION_ANGEL_MIN, ROTATION_ANGEL_MAX).toFloat()
        // ViewPropertyAnimator starts on its own on the next frame, so no start call is needed.
        view.animate()
            .rotation(rotationAngel)
            .scaleX(EXPAND_PERCENTAGE)
            .scaleY(EXPAND_PERCENTAGE)
            .setDuration(duration.toLong())
            .withEndAction { animateSecondPhase(view) }
    }

    private fun animateSecondPhase(view: ImageView) {
        val duration = ANIMATION_DURATION * (1f - ANIMATION_FIRST_PHASE_TIME_FACTOR)
        view.animate()
            .alpha(0f)
            .scaleX(SHRINK_PERCENTAGE)
            .scaleY(SHRINK_PERCENTAGE)
            .setDuration(duration.toLong())
            .withEndAction { removeView(view) }
    }

    // ==================== Path Generation ====================

    private fun getRtlFactor(): Float {
        return if (isRtl) RTL_FACTOR else LTR_FACTOR
    }

    private fun getRandomAnimationPath(): Path {
        // The start point is heartImage's position with the padding removed.
        val heartX = heartImage.x - paddingStart
        val heartY = heartImage.y - paddingTop
        val currentCurveHeight = CURVE_HEIGHT_START

        // With sceneWidth 300 in LTR, each control point's offset lies between -299 and 0; in RTL
        // it lies between 0 and 358.8.
        val randomW1 = getRtlFactor() * Random.nextInt(0, (sceneWidth * CURVE_WIDTH_FACTOR).toInt())
        val randomW2 = getRtlFactor() * Random.nextInt(0, (sceneWidth * CURVE_WIDTH_FACTOR).toInt())

        val x1 = heartX + randomW1
        // Both control points sit half the scene height above the start, for example 400 px up
        // when sceneHeight is 800.
        val y1 = heartY - (sceneHeight * currentCurveHeight).toInt()

        val x2 = heartX + randomW2
        val y2 = heartY - (sceneHeight * currentCurveHeight).toInt()

        val randomW3 = getRtlFactor() * Random.nextInt(0, (sceneWidth * CURVE_END_FACTOR).toInt())
        val x3 = heartX + randomW3
        // With sceneHeight 800 and a heart height of 40, the curve ends 760 px above the start,
        // within half the scene width sideways.
        val y3 = heartY - sceneHeight + heartImage.height

        return Path().apply {
            moveTo(heartX, heartY)
            cubicTo(x1, y1, x2, y2, x3, y3)
        }
    }

    data class Params(
        val sceneWidth: Int,
        val sceneHeight: Int,
        val debugMode: Boolean = false
    )

    // ==================== Debug View ====================

    @SuppressWarnings("UnusedPrivateMember")
    class DebugPathView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : View(context, attrs) {

        /**
         * Stroke-only paint, so each path is drawn as an outline rather than a filled shape.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = DEBUG_VIEW_PATH_WIDTH
            color = DEBUG_VIEW_PATH_COLOR
        }

        /**
         * Grows with every addPath call until clear is called.
         */
        private val paths = mutableListOf<Path>()

        fun addPath(path: Path) {
            paths += path
            invalidate()
        }

        fun clear() {
            paths.clear()
            invalidate()
        }

        /**
         * Paths are drawn after super.draw, so they appear over the background colour.
         */
        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            paths.forEach { canvas.drawPath(it, paint) }
        }
    }
}
