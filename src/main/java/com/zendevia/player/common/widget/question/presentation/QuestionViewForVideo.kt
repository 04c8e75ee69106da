/*
 * A question overlay for video playback that passes text input, clicks, touches and keyboard
 * visibility to a view model and draws the view model's state. Call init only after the view is
 * attached to a tree with a lifecycle owner. It binds dependency injection, wires listeners and
 * collects two flows: one-off actions and UI state. Each layout pass caches the container's
 * resting and centred positions once, then moves the container and tints the background by the
 * active flag; onScreenOrientationChanged clears that cache.
 */
package com.zendevia.player.common.widget.question.presentation

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zendevia.common.getActivity
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.lazyInject
import com.zendevia.player.common.databinding.FwPlayerCommonViewQuestionForVideoBinding
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.player.common.widget.question.questionFeatureScopeV1
import com.zendevia.uikit.R
import com.zendevia.uikit.util.KeyboardUtils

import kotlinx.coroutines.launch

internal class QuestionViewForVideo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = questionFeatureScopeV1()
    private val viewModel: QuestionViewModel by lazyViewModel()
    private val keyboardUtils: KeyboardUtils by lazyInject()

    /**
     * Inflated and attached while the view is built, so every binding view exists before init
     * runs.
     */
    private val binding = FwPlayerCommonViewQuestionForVideoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Zero means "not measured yet": onLayout fills these only while they are zero, and
     * onScreenOrientationChanged resets them to zero.
     */
    private var centerX = 0f
    private var centerY = 0f
    private var initialX = 0f
    private var initialY = 0f

    private fun setupUi() {
        // The keyboard observer is registered only when the context resolves to an activity;
        // otherwise the view model never hears about keyboard visibility.
        getActivity()?.let { activity ->
            keyboardUtils.observerKeyboardStateChanges(activity) { isKeyboardShowing ->
                viewModel.onKeyboardVisibilityChanged(isKeyboardShowing)
            }
        }

        binding.apply {
            submit.setOnClickListener { viewModel.onSubmitClicked() }
            send.setOnClickListener { viewModel.onSendClicked() }

            answer.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                // Every keystroke sends the whole current text, not just the change.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onAnswerChanged(s.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            email.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onEmailChanged(s.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
        }
    }

    /**
     * The last active flag taken from UI state. It is compared to detect changes for onOpened, and
     * onLayout reads it, so position and tint change only on a layout pass.
     */
    private var isActive: Boolean = false
    private fun updateOverlayColor(isActive: Boolean) {
        with(binding.root) {
            if (isActive) {
                setBackgroundResource(R.color.fw__gnt_black_50)
            } else {
                setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    private fun updatePosition(isActive: Boolean) {
        // Setting x and y moves the container by adjusting its translation, not its layout bounds.
        binding.container.y = if (isActive) centerY else initialY
        binding.container.x = if (isActive) centerX else initialX
    }

    /**
     * Starts false, so a first state with isVisible true fires onVisibilityChanged, while a first
     * state with false does not.
     */
    private var isVisible: Boolean = false
    fun init(
        onOpened: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onQuestionAnswered: (QuestionAnswerTracking) -> Unit
    ) {
        // Throws if no lifecycle owner is found in the view tree. Dependency injection is bound
        // before setupUi because setupUi reads the injected viewModel and keyboardUtils.
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this) ?: throw IllegalArgumentException("Cannot find LifecycleOwner")
        bindDiToViewLifecycle()
        setupUi()

        // Each init call starts new collectors and adds new listeners, so calling it twice would
        // double every reaction.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiAction.collect {
                when (it) {
                    QuestionUiAction.ClearAnswer -> binding.answer.text.clear()
                    QuestionUiAction.ClearEmail -> binding.email.text.clear()
                    // Here view is this widget itself.
                    QuestionUiAction.HideKeyboard -> hideKeyboard(view)
                    QuestionUiAction.InputTimeout -> Unit
                    is QuestionUiAction.NotifyQuestionAnswered -> onQuestionAnswered(it.payload)
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                if (isVisible != uiState.isVisible) {
                    onVisibilityChanged(uiState.isVisible)
                }
                isVisible = uiState.isVisible

                if (this@QuestionViewForVideo.isActive != uiState.isActive) {
                    onOpened(uiState.isActive)
                }
                this@QuestionViewForVideo.isActive = uiState.isActive

                binding.root.isVisible = uiState.isVisible

                // A collapsed state shows only the thanks text, whatever the other visibility
                // flags say.
                if (uiState.isCollapsed) {
                    binding.thanks.isVisible = true
                    binding.prompt.isVisible = false
                    binding.enterEmail.isVisible = false
                    binding.answer.isVisible = false
                    binding.email.isVisible = false
                    binding.submit.isVisible = false
                    binding.send.isVisible = false
                } else {
                    binding.thanks.isVisible = false
                    binding.prompt.text = uiState.questionPrompt
                    binding.prompt.isVisible = uiState.isQuestionPromptVisible
                    binding.enterEmail.isVisible = uiState.isEmailPromptVisible
                    binding.answer.isVisible = uiState.isAnswerInputVisible
                    binding.email.isVisible = uiState.isEmailInputVisible
                    binding.submit.isVisible = uiState.isSubmitVisible
                    binding.send.isVisible = uiState.isSendVisible
                }
                // Enabled states are applied in both branches, even while the buttons are hidden.
                binding.submit.isEnabled = uiState.isSubmitEnable
                binding.send.isEnabled = uiState.isSendEnable
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Assumes the parent is a View; any other parent type throws ClassCastException.
        val parentWidth = (parent as View).width
        if (initialY == 0f) {
            initialY = binding.container.y
        }
        if (centerY == 0f) {
            // The centred y is half of the resting y; for example, a resting y of 800 gives 400.
            centerY = binding.container.y / 2
        }

        if (initialX == 0f) {
            initialX = binding.container.x
        }
        // A width of zero means the container is not measured yet. For example, a parent width of
        // 1080 and a container width of 600 give a centerX of 240.
        if (centerX == 0f && binding.container.width != 0) {
            centerX = (parentWidth - binding.container.width) / 2f
        }

        // Runs on every layout, so the position and tint follow the latest isActive even when
        // nothing was recomputed.
        updatePosition(isActive)
        updateOverlayColor(isActive)
    }

    override fun unbindDi() {
        super.unbindDi()
        // Releases the keyboard observer registered in setupUi.
        keyboardUtils.destroy()
    }

    /**
     * Only clears the cache; positions are recomputed on the next layout pass, which this does not
     * request.
     */
    fun onScreenOrientationChanged() {
        initialY = 0f
        centerY = 0f
        initialX = 0f
        centerX = 0f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN reaches the view model, and its return value decides whether the
        // gesture is consumed; every other action returns false.
        return if (event?.action == MotionEvent.ACTION_DOWN) {
            viewModel.onTouched()
        } else {
            false
        }
    }

    private fun hideKeyboard(view: View) {
        // Does nothing when no insets controller is available for the view.
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
    }
}
