/*
 * Shows a tappable heart that, whenever the view model emits a click count, releases a burst of
 * heart copies that fly up along random cubic curves, swell, then fade and remove themselves. init
 * must run once the view is attached, since it needs the view-tree lifecycle owner; it binds DI,
 * records scene size, layout direction and debug mode, routes taps to the view model and collects
 * heartsFlow. Each emitted count produces four hearts per click, spaced by random delays. In debug
 * mode the curves are only drawn on an overlay and no copies are animated.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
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

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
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
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewHeartBinding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModels

import kotlin.random.Random

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements ViewScopeComponent so the DI helpers can reach this view; its scope is an EmptyScope.
 */
@SuppressLint("ViewConstructor")
internal class HeartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs),
    ViewScopeComponent {
    override val view: View = this
    override val scope: DiScope = EmptyScope()

    private val holder = ParametersHolder()

    /**
     * Resolved on first access, which comes from the click listener or the flow collection set up
     * in init; if no ViewModelStoreOwner is found up the view tree, that access throws
     * IllegalArgumentException.
     */
    private val viewModel: HeartViewModel by SynchronizedLazyImpl({
        val key = createKey("", HeartViewModel::class.java)
        val viewModelFactory = summonFactory(key, holder) as ViewModelProvider.Factory
        val viewModelStoreOwner = view.findNearestViewModelStoreOwner()
            ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")
        ScopedViewModels.createScopedViewModel(this, key, ViewModelProvider(
                viewModelStoreOwner,
                viewModelFactory
            ), HeartViewModel::class.java) as HeartViewModel
    }, null)
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view; heartImage
     * anchors every path, and its layoutParams are reused by each clone.
     */
    private val binding =
        FwLivestreamPlayerViewHeartBinding.inflate(LayoutInflater.from(context), this, true)
    private val heartImage = binding.heartImage
    /**
     * Sized from sceneWidth and sceneHeight, so it must first be touched after init has set them,
     * which init does before addView.
     */
    private val debugPathView by lazy {
        DebugPathView(context).apply {
            layoutParams = LayoutParams(sceneWidth.toInt(), sceneHeight.toInt())
            setBackgroundColor(DEBUG_VIEW_BACKGROUND)
        }
    }

    private var isRtl = false
    private var sceneWidth: Float = 0f
    private var sceneHeight: Float = 0f
    private var debugMode: Boolean = false

    /**
     * Throws if no LifecycleOwner is found on the view tree, so call it only after attachment.
     */
    fun init(params: Params, onHeartSent: () -> Unit) {
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: throw IllegalArgumentException("Cannot find LifecycleOwner")
        bindDiToViewLifecycle() // todo - what if scope is used before onCreate
        isRtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        sceneWidth = params.sceneWidth.toFloat()
        sceneHeight = params.sceneHeight.toFloat()
        debugMode = params.debugMode
        if (debugMode) addView(debugPathView)
        setOnClickListener { viewModel.onHeartClick(onHeartSent) }
        // The flow is collected in the owner's lifecycleScope; because startHeartAnimation
        // suspends through its delays, each value is handled only after the previous burst
        // finishes.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.heartsFlow.collect { startHeartAnimation(it) }
        }
    }

    private suspend fun startHeartAnimation(heartClicks: Int) {
        // Runs on every burst; it does nothing while heartImage has no parent.
        disableAllParentsClip(heartImage)
        // Example: 2 clicks give 8 hearts, each followed by a delay of 50 to 299 ms, since the
        // upper bound is exclusive, so the burst spans 400 to 2392 ms.
        var delayFactor = HEARTS_PER_CLICK * heartClicks
        repeat(delayFactor) {
            generateHeart()
            val randomTimeToGenerateNextHeart =
                Random.nextLong(HEART_GENERATION_DELAY_MIN, HEART_GENERATION_DELAY_MAX)
            delay(randomTimeToGenerateNextHeart)
        }
        // Debug curves are wiped right after the last delay of the burst.
        if (debugMode) debugPathView.clear()
    }

    /**
     * If the parent view or any of the subsequent ones have clip enabled then
     * the flying heart will stop at this border
     */
    private fun disableAllParentsClip(view: View?) {
        // Walks up the ancestors, turning off clipChildren and clipToPadding on each one, and
        // stops at the first ancestor whose parent is not a ViewGroup.
        var parent: View? = view
        when {
            parent?.parent == null -> return // return if parent hasn't been layout - null value
            else -> {
                while (parent?.parent is ViewGroup) {
                    val currentParent = parent.parent as ViewGroup
                    currentParent.clipChildren = false
                    currentParent.clipToPadding = false
                    parent = currentParent
                }
            }
        }
    }

    private fun generateHeart() {
        val projectionPath: Path = getRandomAnimationPath()
        if (debugMode) {
            debugPathView.addPath(projectionPath)
        } else {
            // The flight and the scale/alpha phases start together; the flight lasts 1000 ms, and
            // the two phases last 300 ms and 700 ms.
            val heartView = cloneHeart()
            addView(heartView)
            animateFlying(heartView, projectionPath)
            animateFirstPhase(heartView)
        }
    }

    /**
     * First phase, 300 ms: rotates to a random angle from -20 to 19 degrees and grows to 1.2 times
     * its size.
     */
    private fun animateFirstPhase(heartImageClone: ImageView) {
        heartImageClone.animate()
            .rotation(Random.nextInt(ROTATION_ANGEL_MIN, ROTATION_ANGEL_MAX).toFloat())
            .scaleX(EXPAND_PERCENTAGE)
            .scaleY(EXPAND_PERCENTAGE)
            .setDuration((ANIMATION_DURATION * ANIMATION_FIRST_PHASE_TIME_FACTOR).toLong())
            .withEndAction { animateSecondPhase(heartImageClone) }
    }

    /**
     * Second phase, 700 ms: fades to transparent, shrinks to half size, then removes the clone so
     * finished hearts do not pile up in this layout.
     */
    private fun animateSecondPhase(heartImageClone: ImageView) {
        heartImageClone.animate()
            .alpha(0.0f)
            .scaleX(SHRINK_PERCENTAGE)
            .scaleY(SHRINK_PERCENTAGE)
            .setDuration((ANIMATION_DURATION * (1 - ANIMATION_FIRST_PHASE_TIME_FACTOR)).toLong())
            .withEndAction { removeView(heartImageClone) }
    }

    private fun animateFlying(heartImageClone: ImageView, projectionPath: Path) {
        // Each point's x and y along the path drive TRANSLATION_X and TRANSLATION_Y together over
        // the one duration.
        val heartAnimation = ObjectAnimator.ofFloat(
            heartImageClone,
            View.TRANSLATION_X,
            View.TRANSLATION_Y,
            projectionPath
        )
        heartAnimation.duration = ANIMATION_DURATION
        heartAnimation.start()
    }

    private fun cloneHeart(): ImageView {
        // Initial opacity is random in [0.5, 1.0).
        val alpha = Random.nextDouble(HEART_INIT_ALPHA_MIN, HEART_INIT_ALPHA_MAX)
        return ImageView(context).apply {
            // Shares the same layoutParams object as heartImage, so clones sit where the original
            // heart is laid out.
            layoutParams = heartImage.layoutParams
            setImageResource(R.drawable.fw_livestream_player__ic_heart)
            this.alpha = alpha.toFloat()
        }
    }

    /**
     * Clip the flying heart's path between left bottom corner of the heart view and
     * right or left top corner of the root scene.
     */
    private fun getRandomAnimationPath(): Path {
        // The start point is heartImage's position minus the start and top padding.
        val startX = heartImage.x - paddingStart
        val startY = heartImage.y - paddingTop
        // Example: with sceneWidth 400 in LTR, the offset is 0 to 199 times -1, so the end lands
        // up to 199 px left of startX; in RTL the factor 1.2 gives up to 238.8 px to the right.
        val projectionXOnTopViewBorder =
            rtlFactor * Random.nextInt(0, (sceneWidth * CURVE_END_FACTOR).toInt()) + startX
        // With startY 700, sceneHeight 800 and a heart 50 high, the end y is -50, about a scene
        // height above the start.
        val projectionYOnTopViewBorder = startY - sceneHeight + heartImage.height

        val controlPoint1X =
            rtlFactor * Random.nextInt(0, (sceneWidth * CURVE_WIDTH_FACTOR).toInt()) + startX
        // Both control points sit half a scene height above the start, and their x offsets range
        // across a full scene width scaled by rtlFactor, which gives each curve its random
        // sideways bulge.
        val controlPoint1Y = startY - (sceneHeight * CURVE_HEIGHT_START).toInt()
        val controlPoint2X =
            rtlFactor * Random.nextInt(
                0,
                (sceneWidth * CURVE_WIDTH_FACTOR).toInt()
            ) + startX
        val controlPoint2Y = startY - (sceneHeight * CURVE_HEIGHT_START).toInt()
        return Path().apply {
            moveTo(startX, startY)
            cubicTo(
                controlPoint1X,
                controlPoint1Y,
                controlPoint2X,
                controlPoint2Y,
                projectionXOnTopViewBorder,
                projectionYOnTopViewBorder
            )
        }
    }

    /**
     * Its sign sets the drift direction: negative for LTR, positive and slightly wider for RTL.
     */
    private val rtlFactor: Float get() = if (isRtl) RTL_FACTOR else LTR_FACTOR

    /**
     * Scene size bounds how far up and sideways the paths reach; debugMode replaces flying clones
     * with the path overlay.
     */
    data class Params(
        val sceneWidth: Int,
        val sceneHeight: Int,
        val debugMode: Boolean = false
    )

    /**
     * Overlay that strokes every path added since the last clear, redrawing on each change.
     */
    class DebugPathView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
    ) : View(context, attributeSet) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = DEBUG_VIEW_PATH_WIDTH
            color = DEBUG_VIEW_PATH_COLOR
        }
        private val paths: MutableList<Path> = mutableListOf()

        fun addPath(path: Path) {
            paths += path
            invalidate()
        }

        fun clear() {
            paths.clear()
            invalidate()
        }

        /**
         * Paths are drawn after super.draw so they appear over the background color.
         */
        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            paths.forEach { path -> canvas.drawPath(path, paint) }
        }
    }

    companion object {
        /**
         * Hearts generated per counted click; the delays below are the bounds, in milliseconds, of
         * the random gap after each heart.
         */
        private const val HEARTS_PER_CLICK = 4
        private const val HEART_GENERATION_DELAY_MAX = 300L
        private const val HEART_GENERATION_DELAY_MIN = 50L

        private const val ROTATION_ANGEL_MIN = -20
        private const val ROTATION_ANGEL_MAX = 20

        /**
         * Share of ANIMATION_DURATION given to the growth phase; the fade phase gets the rest.
         */
        private const val ANIMATION_FIRST_PHASE_TIME_FACTOR = .3f
        private const val ANIMATION_DURATION = 1000L

        private const val HEART_INIT_ALPHA_MIN = .5
        private const val HEART_INIT_ALPHA_MAX = 1.0

        private const val EXPAND_PERCENTAGE = 1.2f
        private const val SHRINK_PERCENTAGE = .5f

        /**
         * Multipliers applied to the random horizontal offsets in getRandomAnimationPath.
         */
        private const val LTR_FACTOR = -1f
        private const val RTL_FACTOR = 1.2f

        private const val CURVE_HEIGHT_START = .5f
        private const val CURVE_END_FACTOR = .5f
        private const val CURVE_WIDTH_FACTOR = 1f

        private const val DEBUG_VIEW_BACKGROUND: Int = 0x3300FF00
        private const val DEBUG_VIEW_PATH_COLOR: Int = 0x33FF0000
        private const val DEBUG_VIEW_PATH_WIDTH: Float = 4f
    }
}
