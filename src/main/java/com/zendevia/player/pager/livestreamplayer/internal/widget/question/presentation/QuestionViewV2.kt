/*
 * A floating question-and-answer widget for a livestream player. It inflates its layout, sends
 * typing, clicks and touches to a view model, and draws the view model's state (visible or
 * collapsed, which inputs show, button labels) and its one-shot actions. `init` must run after the
 * view is attached, because it needs the view-tree LifecycleOwner; it binds DI, sizes the
 * container, wires listeners and starts two collectors. The flags `isCollapse` and
 * `isKeyboardOpen` are written by the state collector and by the keyboard observer. `onLayout`
 * reads them to move the container between cached positions that are captured lazily.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.getActivity
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.lazyInject
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonViewQuestionV2Binding
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.player.common.widget.question.presentation.QuestionUiAction
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.questionFeatureScopeV2
import com.zendevia.uikit.util.KeyboardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A FrameLayout that also acts as a ViewScopeComponent, so its injected dependencies and view
 * model live in the scope created by `questionFeatureScopeV2()`.
 */
internal class QuestionViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = questionFeatureScopeV2()

    /**
     * Cached container coordinates, where 0f means "not captured yet". `updateQuestionPosition`
     * fills them once and `updatePosition` reads them.
     */
    private var initialX = 0f
    private var initialY = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var keyboardOpenX = 0f
    private var keyboardOpenY = 0f

    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this view during
     * construction.
     */
    internal val binding: FwPlayerCommonViewQuestionV2Binding = FwPlayerCommonViewQuestionV2Binding
        .inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * These flags mirror the last collected UI state; `isVisible` also detects visibility changes
     * between emissions.
     */
    internal var isActive = false
    internal var isCollapse = true
    internal var isKeyboardOpen = false
    internal var isVisible = false
    /**
     * Pending auto-collapse timer started by InputTimeout; typing in the answer cancels it, and so
     * does the widget becoming hidden or collapsed.
     */
    internal var hideModelJob: Job? = null

    private val keyboardUtils by lazyInject<KeyboardUtils>()
    internal val viewModel: QuestionViewModelV2 by lazyViewModel()

    /**
     * 10000 ms, so the answer field may stay empty for 10 seconds before the widget collapses.
     */
    internal val moduleShowTimeOut = MODULE_SHOW_TIMEOUT

    companion object {
        private const val MODULE_SHOW_TIMEOUT = 10000L
    }

    /**
     * Widths from the `widthPercentage` argument apply only strictly between 0 and 1. For example,
     * a 1000 px parent with 16 px start and end margins at 0.5 gives (1000-16-16)*0.5 = 484 px;
     * the default 1f keeps the layout's own width. `requireNotNull` throws if the view is not yet
     * in a tree with a LifecycleOwner.
     */
    fun init(
        widthPercentage: Float = 1f,
        onExpanded: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onQuestionAnswered: (QuestionAnswerTracking) -> Unit,
    ) {
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }

        bindDiToViewLifecycle()

        // So we can calculate what percentage of max width it should take
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself so the sizing runs only on the first global
                    // layout, once the parent has a width.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The cast fails if the view has no parent at this point.
                    val parent = this@QuestionViewV2.parent as View
                    val parentWidth = parent.width
                    if (widthPercentage > 0f && widthPercentage < 1f) {
                        val startMargin = binding.container.marginStart
                        val endMargin = binding.container.marginEnd

                        binding.container.layoutParams.width =
                            ((parentWidth - startMargin - endMargin) * widthPercentage).toInt()
                    }
                }
            }
        )
        // Listeners are wired before the collectors start.
        setupUi()

        observeUiAction(lifecycleOwner, onQuestionAnswered)
        observeUiState(lifecycleOwner, onExpanded, onVisibilityChanged)
    }

    private fun setupUi() {
        getActivity()?.let {
            // Keyboard tracking is set up only when an activity can be found. Each change
            // refreshes the cached positions while the widget is expanded, then reports the change
            // to the view model.
            keyboardUtils.observerKeyboardStateChanges(it) { isOpen ->
                isKeyboardOpen = isOpen
                updateQuestionPosition(!isCollapse, isKeyboardOpen)
                viewModel.onKeyboardVisibilityChanged(isOpen)
            }
        }

        binding.submit.setOnClickListener {
            viewModel.onSubmitClicked()
        }

        binding.send.setOnClickListener {
            viewModel.onSendClicked()
        }

        binding.answer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Required Override - not used
            }

            // Every edit forwards the full text and cancels a pending auto-collapse, so typing
            // keeps the widget open.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onAnswerChanged(s.toString())
                hideModelJob?.cancel()
                hideModelJob = null
            }

            override fun afterTextChanged(s: Editable?) {
                // Required Override - not used
            }

        })

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Required Override - not used
            }

            // Unlike the answer field, email edits do not cancel the auto-collapse timer.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onEmailChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
                // Required Override - not used
            }

        })

        binding.close.setOnClickListener {
            viewModel.onCloseQuestionClicked()
        }
    }

    private fun observeUiAction(
        lifecycleOwner: LifecycleOwner,
        onQuestionAnswered: (QuestionAnswerTracking) -> Unit,
    ) {
        // Collects one-shot actions for as long as the owner's lifecycleScope lives.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiAction.collect { action ->
                when (action) {
                    QuestionUiAction.ClearAnswer -> binding.answer.text.clear()
                    QuestionUiAction.ClearEmail -> binding.email.text.clear()
                    QuestionUiAction.HideKeyboard -> hideKeyboard(this@QuestionViewV2)
                    QuestionUiAction.InputTimeout -> {
                        // After the timeout, the widget collapses only if the answer field is
                        // still shown and empty, so any typed text prevents it.
                        hideModelJob = lifecycleOwner.lifecycleScope.launch {
                            delay(moduleShowTimeOut)
                            if (binding.answer.isVisible && binding.answer.text.isEmpty()) {
                                viewModel.onCollapsed()
                            }
                        }
                    }

                    is QuestionUiAction.NotifyQuestionAnswered -> onQuestionAnswered(action.payload)
                }
            }
        }
    }

    private fun observeUiState(
        lifecycleOwner: LifecycleOwner,
        onExpanded: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
    ) {
        // Applies each emitted state to the views, and also to the mirrored flags that `onLayout`
        // and the keyboard observer read.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (isVisible != state.isVisible) {
                    onVisibilityChanged(state.isVisible)
                }

                isVisible = state.isVisible
                isActive = state.isActive
                isCollapse = state.isCollapsed
                // `onExpanded` is called on every expanded emission, not only on the transition,
                // and it receives the current visibility.
                if (!state.isCollapsed) {
                    onExpanded(state.isVisible)
                }
                isKeyboardOpen = state.isKeyboardOpen

                binding.root.isVisible = state.isVisible

                // Cancel the hide model job when the view is no longer visible, or if collapsed
                if (!binding.root.isVisible || state.isCollapsed) {
                    hideModelJob?.cancel()
                }

                // Collapse Case
                if (state.isCollapsed) {
                    // While collapsed, tapping the container asks the view model to expand; while
                    // expanded, the listener is cleared.
                    binding.container.setOnClickListener { viewModel.onExpandQuestion() }
                    updateQuestionContainer(true)
                } else {
                    binding.container.setOnClickListener(null)

                    updateQuestionContainer(false)

                    // Expanded Case
                    binding.prompt.text = state.questionPrompt

                    binding.prompt.isVisible = state.isQuestionPromptVisible
                    binding.enterEmail.isVisible = state.isEmailPromptVisible
                    binding.answer.isVisible = state.isAnswerInputVisible
                    // The answer takes focus and the keyboard only when it is shown, editable and
                    // no email input is shown; otherwise the email field takes focus below.
                    if (state.isAnswerInputVisible && state.isAnswerInputEditable && !state.isEmailInputVisible) {
                        binding.answer.requestFocus()
                        showKeyboard(binding.answer)
                    }

                    binding.email.isVisible = state.isEmailInputVisible
                    binding.email.isEnabled = state.isEmailInputEditable
                    if (state.isEmailInputVisible) {
                        binding.email.requestFocus()
                    }

                    binding.submit.isVisible = state.isSubmitVisible

                    binding.submit.apply {
                        // Label priority is `hasEmail`, then `isSending`, then the default. For
                        // example, `hasEmail` and `isSending` both true gives a clickable button
                        // with the next label.
                        when {
                            state.hasEmail -> {
                                isClickable = true
                                text = this@QuestionViewV2.resources.getString(R.string.fw_player_common__talkback_playback_next_btn)
                            }

                            state.isSending -> {
                                isClickable = false
                                text = this@QuestionViewV2.resources.getString(R.string.fw_player_common__question_sending)
                            }

                            else -> {
                                isClickable = true
                                text = this@QuestionViewV2.resources.getString(R.string.fw_player_common__question_submit)
                            }
                        }
                    }

                    binding.send.isVisible = state.isSendVisible

                    binding.send.text = resources.getString(
                        if (state.isSent) {
                            R.string.fw_player_common__question_sent
                        } else {
                            R.string.fw_player_common__question_send
                        }
                    )
                }

                // Enabled states are applied in both the collapsed and expanded branches.
                binding.submit.isEnabled = state.isSubmitEnable
                binding.send.isEnabled = state.isSendEnable
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (event?.action == MotionEvent.ACTION_DOWN) {
            viewModel.onTouched()
        } else {
            false
        }
    }

    /**
     * Also releases the keyboard observer registered in `setupUi`.
     */
    override fun unbindDi() {
        super.unbindDi()
        keyboardUtils.destroy()
    }

    /**
     * After each layout, positions are captured first so that the newly measured sizes are used,
     * and then applied.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateQuestionPosition(!isCollapse, isKeyboardOpen)
        updatePosition(!isCollapse, isKeyboardOpen)
    }

    /**
     * Chooses a cached pair: expanded with the keyboard gives `keyboardOpen`, expanded alone gives
     * `center`, and collapsed gives `initial`. A pair still at 0f puts the container at 0.
     */
    private fun updatePosition(isActive: Boolean, isKeyboardOpen: Boolean) {
        binding.container.y = if (isActive && isKeyboardOpen) {
            keyboardOpenY
        } else if (isActive) {
            centerY
        } else {
            initialY
        }

        binding.container.x = if (isActive && isKeyboardOpen) {
            keyboardOpenX
        } else if (isActive) {
            centerX
        } else {
            initialX
        }
    }

    /**
     * Clones the container's current constraints, so only the close button's four anchors change.
     * Collapsed hides the container and question area and pins close to the parent and the title's
     * end. Expanded shows them and pins close to the container's top and end, the prompt's bottom
     * and the title's end.
     */
    internal fun updateQuestionContainer(isCollapse: Boolean) {

        val container = binding.container

        val constraintSet = if (isCollapse) {
            binding.container.isVisible = false
            binding.questionContainer.isVisible = false
            ConstraintSet().apply {
                clone(container)
                connect(
                    binding.close.id,
                    TOP,
                    ConstraintSet.PARENT_ID,
                    TOP
                )
                connect(
                    binding.close.id,
                    BOTTOM,
                    ConstraintSet.PARENT_ID,
                    BOTTOM
                )
                connect(
                    binding.close.id,
                    START,
                    binding.title.id,
                    END
                )
                connect(
                    binding.close.id,
                    END,
                    ConstraintSet.PARENT_ID,
                    END
                )
            }
        } else {
            binding.container.isVisible = true
            binding.questionContainer.isVisible = true
            ConstraintSet().apply {
                clone(container)
                connect(
                    binding.close.id,
                    TOP,
                    container.id,
                    TOP
                )
                connect(
                    binding.close.id,
                    BOTTOM,
                    binding.prompt.id,
                    BOTTOM
                )
                connect(
                    binding.close.id,
                    START,
                    binding.title.id,
                    END
                )
                connect(
                    binding.close.id,
                    END,
                    container.id,
                    END
                )
            }
        }

        // Applying the set re-lays out the container with the new anchors.
        constraintSet.applyTo(container)
    }

    /**
     * Each cached value is set only while it is still 0f. `centerY` is half the current y, so y
     * 800 gives 400. `centerX` centers horizontally, so a 1080 px parent and a 600 px container
     * give 240.
     */
    private fun updateQuestionPosition(isActive: Boolean, isKeyboardOpen: Boolean) {
        val parent = this@QuestionViewV2.parent as View
        val parentWidth = parent.width

        if (centerY == 0f && isActive) {
            centerY = binding.container.y / 2f
        }

        // `initialX` is captured on the first call, whatever the expanded state.
        if (initialX == 0f) {
            initialX = binding.container.x
        }

        if (centerX == 0f && binding.container.width != 0 && isActive) {
            centerX = (parentWidth - binding.container.width) / 2f
        }

        // The keyboard-open pair uses the same formulas, but is captured only the first time the
        // keyboard is open while expanded and the container has been measured.
        if (isActive && isKeyboardOpen && keyboardOpenY == 0f && binding.container.width != 0) {
            keyboardOpenY = binding.container.y / 2f
            keyboardOpenX = (parentWidth - binding.container.width) / 2f
        }
    }

    private fun hideKeyboard(view: View) {
        // Hides the IME through the window insets controller; nothing happens when no controller
        // is available.
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * Requests the soft keyboard for the focused field with no flags; nothing happens if the
     * service is unavailable.
     */
    private fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(view, 0)
    }

    /**
     * Public entry points that only forward to the view model; the views change when the resulting
     * state is collected.
     */
    fun requestCollapse() {
        viewModel.onCollapsed()
    }

    fun requestExpand() {
        viewModel.onExpandQuestion()
    }
}
