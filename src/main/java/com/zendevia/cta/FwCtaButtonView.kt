/*
 * A call-to-action button shows a label for the current feed element, animates it and handles
 * taps. onPlayerVisibilityChanged and the animation-finished callback push events into the view
 * model's singleEventFlow. The collector started in onViewCreated turns those events into an
 * animation start, a state written to stateFlow, or opening a URL. Animation callbacks write
 * DelayAndColorAnimation states, and every uiState value with non-empty text is rendered onto the
 * button. onViewCreated must run once the view is attached to a tree that has a LifecycleOwner,
 * because both collectors and the click handler are set up there.
 */
package com.zendevia.cta

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zendevia.analyticsevents.cta.CtaButtonClickAnalyticsEvent
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.getActivity
import com.zendevia.common.openUrl
import com.zendevia.common.spToPx
import com.zendevia.common.cta.CtaStyle
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.common.widget.Shape
import com.zendevia.cta.databinding.FwCtaBtnCtaBinding
import com.zendevia.cta.internal.CtaAnimationFinished
import com.zendevia.cta.internal.CtaAnimationManager
import com.zendevia.cta.internal.CtaAnimationStarted
import com.zendevia.cta.internal.CtaButtonClickedEventData
import com.zendevia.cta.internal.CtaButtonState
import com.zendevia.cta.internal.CtaHidden
import com.zendevia.cta.internal.CtaViewModel
import com.zendevia.cta.internal.DelayAndColorAnimation
import com.zendevia.cta.internal.HiddenText
import com.zendevia.cta.internal.HighlightedText
import com.zendevia.cta.internal.OpenUrlAction
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.uikit.toPlayable
import com.zendevia.utility.setOnSingleClick
import com.zendevia.viewoptions.CtaOption
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Acts as a ViewScopeComponent: it exposes itself as the view and supplies the scope that the lazy
 * view model and injections below resolve from.
 */
class FwCtaButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ViewScopeComponent {
    override val view: View = this
    /**
     * The scope is taken at construction time, so the lazy injections and the optional style
     * lookup all resolve against this one scope.
     */
    override val scope: DiScope = getCtaFeatureScope()
    /**
     * Inflating with this view as parent attaches the button layout directly inside this
     * FrameLayout.
     */
    private val binding = FwCtaBtnCtaBinding.inflate(LayoutInflater.from(context), this)
    private val viewModel: CtaViewModel by lazyViewModel()
    private val ctaAnimationManager: CtaAnimationManager by lazyInject()
    private val ctaMode: CtaOption.CtaMode by lazyInject()

    // Optional style; stays null when none is provided in the scope
    private val ctaStyle: CtaStyle? by lazy {
        // Looks up a CtaStyle registered under the style qualifier and gets null rather than
        // failing when none is bound.
        val paramsHolder = ParametersHolder()
        val key = createKey("CTA_STYLE_QUALIFIER", CtaStyle::class.java)
        scope.provideOrNull(key, paramsHolder) as CtaStyle?
    }
    /**
     * The style's background colour is used only when the style sets at least one field; otherwise
     * the button's current tint is used. For example, a style that sets only fontSize has a null
     * backgroundColor, so the expression falls through to the constant and ignores the button
     * tint.
     */
    private val endColor: Int
        get() = (if (ctaStyle != null && hasSetting(ctaStyle)) ctaStyle?.backgroundColor else binding.cta.backgroundTintList?.defaultColor)
            ?: 0xFF3A86FF.toInt()

    /**
     * When the player is hidden, CtaHidden is emitted. When it is shown, an element with products
     * or no translation is also hidden. Otherwise the animation starts, or jumps straight to the
     * finished state. If there is no current element, nothing is emitted.
     */
    fun onPlayerVisibilityChanged(isVisible: Boolean) {
        viewModel.apply {
            if (!isVisible) {
                singleEventFlow.tryEmit(CtaHidden)
            } else {
                val currentElement = feedRepository.getCurrentFeedElement(true)
                currentElement?.also { element ->
                    singleEventFlow.tryEmit(
                        if (element.products.isNotEmpty() || getCallToActionTypeTranslation() == null) {
                            CtaHidden
                        } else {
                            // isStarted is set by the animation manager's onViewVisible callback,
                            // so showing the player again after that highlights the label instead
                            // of replaying the animation.
                            if (!isStarted.get()) CtaAnimationStarted else CtaAnimationFinished
                        },
                    )
                }
            }
        }
    }

    fun onViewCreated(videoDurationInMillis: Long) {
        // Throws IllegalArgumentException if the view has no LifecycleOwner in its tree, for
        // example when called before it is attached.
        val lifecycleOwner = requireNotNull(ViewTreeLifecycleOwner.get(this)) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()

        // Callbacks are set before the collectors start, so a CtaAnimationStarted event already
        // finds its listeners in place.
        setupAnimationManagerListeners()
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect {
                // States with null or empty text are skipped and leave the button as it was. The
                // mode is reapplied on each render because COMPACT depends on the current root
                // width.
                if (!it.text.isNullOrEmpty()) {
                    setCtaMode(ctaMode)
                    render(binding, it)
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of an earlier event when a newer one arrives.
            viewModel.singleEventFlow.collectLatest {
                when (it) {
                    CtaAnimationStarted -> {
                        // The animation runs over the video's duration and ends on endColor.
                        ctaAnimationManager.startAnimation(videoDurationInMillis, endColor)
                    }
                    CtaAnimationFinished -> {
                        viewModel.stateFlow.value = HighlightedText(
                            text = viewModel.getCallToActionTypeTranslation().orEmpty(),
                            endColor = endColor,
                        )
                    }
                    CtaHidden -> {
                        viewModel.stateFlow.value = HiddenText(
                            text = viewModel.getCallToActionTypeTranslation().orEmpty(),
                            endColor = endColor,
                        )
                    }
                    is OpenUrlAction -> {
                        // If no activity is found, the URL is not opened.
                        getActivity()?.openUrl(it.url)
                    }
                }
            }
        }

        binding.cta.setOnSingleClick {
            viewModel.apply {
                val currentElement = feedRepository.getCurrentFeedElement(true)
                // A livestream uses its trailer video. Any other element type gives null, and the
                // tap then does nothing.
                val video = when (currentElement) {
                    is Video -> currentElement
                    is Livestream -> currentElement.trailer
                    else -> null
                }
                val callToAction = video?.callToAction
                val translation = callToAction?.let { getCallToActionTypeTranslation() }
                // Event data exists only when the video, its call to action and a translation are
                // all present. Tracking, analytics and URL opening all depend on it.
                val eventData = if (video != null && callToAction != null && translation != null) {
                    CtaButtonClickedEventData(
                        translation,
                        callToAction.actionUrl,
                        callToAction.type,
                        callToAction.trackUrl,
                        video.id,
                        video,
                    )
                } else {
                    null
                }
                eventData?.also { data ->
                    dataTracker.track(
                        TrackingEvent.VisitorEvent.CtaClicked(
                            data.video.toPlayable(),
                            trackingSource,
                            data.actionUrl,
                            data.type,
                            data.trackUrl,
                        ),
                    )
                    // The current element is fetched again for the analytics report, and the
                    // report is skipped if none is returned.
                    feedRepository.getCurrentFeedElement(true)?.also { element ->
                        analyticsReporter.report(
                            CtaButtonClickAnalyticsEvent(
                                data.text,
                                data.actionUrl,
                                element.toVideoInfo(
                                    playerSource,
                                    feedParams.feedType,
                                    feedParams.channelId,
                                    feedParams.playlistId,
                                ),
                            ),
                        )
                    }
                    // The URL is not opened here. The OpenUrlAction event is handled by the
                    // collector above, which needs an activity.
                    if (shouldOpenUrl) {
                        singleEventFlow.tryEmit(OpenUrlAction(data.actionUrl))
                    }
                }
            }
        }
    }

    private fun setupAnimationManagerListeners() {
        // The visit is tracked at most once per view model through isCtaVisited. The flag is set
        // only when an element exists, so a missing element lets a later call track it. isStarted
        // is set either way.
        ctaAnimationManager.onViewVisible = {
            viewModel.apply {
                if (!isCtaVisited) {
                    feedRepository.getCurrentFeedElement(true)?.also { element ->
                        dataTracker.track(
                            TrackingEvent.VisitorEvent.CtaVisited(element.toPlayable(), trackingSource, element.variant),
                        )
                        isCtaVisited = true
                    }
                }
                isStarted.set(true)
            }
        }
        // Alpha updates keep the colour currently in uiState, and the colour callback below keeps
        // the current alpha, so the two animations combine into one state.
        ctaAnimationManager.onAnimatedValueChanged = { alpha ->
            viewModel.stateFlow.value = DelayAndColorAnimation(
                text = viewModel.getCallToActionTypeTranslation().orEmpty(),
                alpha = alpha,
                color = viewModel.uiState.value.color,
            )
        }
        ctaAnimationManager.onAnimatedValueChangedColor = { color ->
            viewModel.stateFlow.value = DelayAndColorAnimation(
                text = viewModel.getCallToActionTypeTranslation().orEmpty(),
                alpha = viewModel.uiState.value.alpha,
                color = color,
            )
        }
        // The finished event reaches the collector, which writes a HighlightedText state.
        ctaAnimationManager.onAnimationsDone = {
            viewModel.singleEventFlow.tryEmit(CtaAnimationFinished)
        }
    }

    /**
     * Each of the three modes sets horizontal margins of fw__space_normal. FULL_WIDTH fills the
     * parent, and SIZE_TO_FIT wraps the content and centres it. Any other mode leaves the layout
     * params unchanged.
     */
    private fun setCtaMode(ctaMode: CtaOption.CtaMode) {
        val spaceNormal = resources.getDimension(com.zendevia.uikit.UikitResources.dimen.fw__space_normal).toInt()

        when (ctaMode) {
            CtaOption.CtaMode.FULL_WIDTH -> binding.cta.apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    setMargins(spaceNormal, 0, spaceNormal, 0)
                }
            }
            CtaOption.CtaMode.COMPACT -> binding.cta.apply {
                // Keeps the existing params and only changes width and margins. For example, a
                // root 1080 px wide gives a 540 px button, and a root not yet laid out (width 0)
                // gives 0.
                layoutParams = (layoutParams as LayoutParams).apply {
                    width = (binding.root.width * COMPACT_RATIO).toInt()
                    setMargins(spaceNormal, 0, spaceNormal, 0)
                }
            }
            CtaOption.CtaMode.SIZE_TO_FIT -> binding.cta.apply {
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
                    setMargins(spaceNormal, 0, spaceNormal, 0)
                }
            }
            else -> Unit
        }
    }

    /**
     * Returns true if the style sets any of shape, background colour, text colour or font size. A
     * null style returns false.
     */
    private fun hasSetting(style: CtaStyle?): Boolean {
        return style?.shape != null ||
            style?.backgroundColor != null ||
            style?.textColor != null ||
            style?.fontSize != null
    }

    private fun render(binding: FwCtaBtnCtaBinding, ctaButtonUiState: CtaButtonState) {
        binding.cta.apply {
            // The view is set to GONE rather than INVISIBLE when hidden, so it takes no space.
            visibility = if (ctaButtonUiState.isVisible) VISIBLE else GONE
            alpha = ctaButtonUiState.alpha
            text = ctaButtonUiState.text
        }
        // With a custom style, the background is replaced by a shape drawable filled with the
        // state colour. The drawable is inset by the button's own top and bottom insets so the
        // drawn shape keeps the button's vertical spacing.
        if (ctaStyle != null && hasSetting(ctaStyle)) {
            val shapeDrawable = MaterialShapeDrawable().apply {
                fillColor = ColorStateList.valueOf(ctaButtonUiState.color)
                // An oval shape gets pill corners, a rounded rectangle gets the dimension radius,
                // and any other shape keeps the drawable's default corners.
                if (ctaStyle.getOrDefaultShape() == Shape.SHAPE_OVAL) {
                    setCornerSize(ShapeAppearanceModel.PILL)
                } else if (ctaStyle.getOrDefaultShape() == Shape.SHAPE_ROUND_RECTANGLE) {
                    setCornerSize(resources.getDimension(CtaResources.dimen.fw_cta__rounded_corners_radius))
                }
            }
            val drawable = InsetDrawable(shapeDrawable, 0, binding.cta.insetTop, 0, binding.cta.insetBottom)
            binding.cta.apply {
                // The font size is already in pixels, so the unit is COMPLEX_UNIT_PX.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ctaStyle.getOrDefaultFontSize(this@FwCtaButtonView.context))
                setTextColor(ctaStyle.getOrDefaultTextColor())
                background = drawable
            }
        } else {
            // Without a custom style, the existing background is kept and only tinted with the
            // state colour.
            binding.cta.background.setTint(ctaButtonUiState.color)
        }
    }

    private fun CtaStyle?.getOrDefaultFontSize(context: Context): Float {
        // The default is 14sp converted to pixels, to match the pixel unit used in render.
        return this?.fontSize ?: 14f.spToPx(context).toFloat()
    }

    private fun CtaStyle?.getOrDefaultShape(): Shape {
        // A style with no shape set is drawn as a rounded rectangle.
        return this?.shape ?: Shape.SHAPE_ROUND_RECTANGLE
    }

    private fun CtaStyle?.getOrDefaultTextColor(): Int {
        return this?.textColor ?: Color.WHITE
    }

    companion object {
        /**
         * In COMPACT mode the button is given this fraction of the root width.
         */
        private const val COMPACT_RATIO = 0.5
    }
}
