/*
 * Renders a question prompt with answer and email inputs as a view that takes its display state
 * from QuestionViewModel and sends user input back to it. init must run once the view is attached:
 * it binds DI, wires the click, text and keyboard listeners, and starts two collectors on the
 * lifecycle owner's scope. The uiState collector drives visibility and the active flag, and
 * reports changes through caller callbacks. onLayout reads that active flag to move the container
 * between its laid-out position and a centered one, and to toggle a dimmed overlay.
 */
package com.zendevia.player.common.widget.question.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.getActivity
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.lazyInject
import com.zendevia.player.common.databinding.FwPlayerCommonViewQuestionBinding
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.player.common.widget.question.questionFeatureScopeV1
import com.zendevia.uikit.R
import com.zendevia.uikit.util.KeyboardUtils
import kotlinx.coroutines.launch

internal class QuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this

    /**
     * DI scope that lazyInject and lazyViewModel resolve from, and that bindDiToViewLifecycle ties
     * to this view.
     */
    override val scope: DiScope = questionFeatureScopeV1()

    internal val binding = FwPlayerCommonViewQuestionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    private val viewModel: QuestionViewModel by lazyViewModel()

    /**
     * Position caches filled in onLayout, where 0f means not measured yet, so each is set on the
     * first pass that yields a non-zero value.
     */
    private var centerY = 0f
    private var centerX = 0f
    private var initialY = 0f
    private var initialX = 0f
    /**
     * Last values seen from uiState, kept so callbacks fire only on a change; onLayout also reads
     * isActive.
     */
    internal var isActive = false
    internal var isVisible = false

    private val keyboardUtils: KeyboardUtils by lazyInject()

    @Suppress("LongMethod")
    fun init(
        widthPercentage: Float = WIDTH_PERCENT,
        onOpened: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onQuestionAnswered: (QuestionAnswerTracking) -> Unit
    ) {

        // Throws unless the view is already attached to a tree with a LifecycleOwner, so init
        // cannot run from a constructor.
        val lifecycleOwner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()

        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
        setupUi()

        // Both collectors run on the owner's lifecycleScope until that scope is cancelled.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiAction.collect { action ->
                when (action) {
                    QuestionUiAction.ClearAnswer -> binding.answer.text.clear()
                    QuestionUiAction.ClearEmail -> binding.email.text.clear()
                    QuestionUiAction.HideKeyboard -> this@QuestionView.hideKeyboard()
                    QuestionUiAction.InputTimeout -> {
                    }

                    is QuestionUiAction.NotifyQuestionAnswered -> {
                        // Hands the tracking payload to the caller unchanged.
                        onQuestionAnswered.invoke(action.payload)
                    }
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->

                if (isVisible != uiState.isVisible) {
                    onVisibilityChanged.invoke(uiState.isVisible)
                }
                isVisible = uiState.isVisible

                if (isActive != uiState.isActive) {
                    onOpened(uiState.isActive)
                }
                isActive = uiState.isActive

                binding.root.visibility = if (uiState.isVisible) View.VISIBLE else View.GONE

                // Collapsed state shows only the thanks text; the enabled flags below are still
                // applied in both branches.
                if (uiState.isCollapsed) {
                    binding.thanks.visibility = View.VISIBLE

                    binding.prompt.visibility = View.GONE
                    binding.enterEmail.visibility = View.GONE
                    binding.answer.visibility = View.GONE
                    binding.email.visibility = View.GONE
                    binding.submit.visibility = View.GONE
                    binding.send.visibility = View.GONE
                } else {
                    binding.thanks.visibility = View.GONE

                    // The prompt text is updated only while not collapsed.
                    binding.prompt.setText(uiState.questionPrompt)
                    binding.prompt.visibility =
                        if (uiState.isQuestionPromptVisible) View.VISIBLE else View.GONE
                    binding.enterEmail.visibility =
                        if (uiState.isEmailPromptVisible) View.VISIBLE else View.GONE
                    binding.answer.visibility =
                        if (uiState.isAnswerInputVisible) View.VISIBLE else View.GONE
                    binding.email.visibility =
                        if (uiState.isEmailInputVisible) View.VISIBLE else View.GONE
                    binding.submit.visibility =
                        if (uiState.isSubmitVisible) View.VISIBLE else View.GONE
                    binding.send.visibility =
                        if (uiState.isSendVisible) View.VISIBLE else View.GONE
                }

                binding.submit.isEnabled = uiState.isSubmitEnable
                binding.send.isEnabled = uiState.isSendEnable
            }
        }

    }

    @SuppressLint("RestrictedApi")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val container = parent as View
        val containerWidth = container.width

        // Each cache locks in the first non-zero reading. For example, a container laid out at y =
        // 400 gives centerY = 200.
        if (initialY == 0f) {
            initialY = binding.container.y
        }
        if (centerY == 0f) {
            centerY = binding.container.y / 2f
        }
        if (initialX == 0f) {
            initialX = binding.container.x
        }
        // Waits for a measured width. For example, a parent 1080 wide and a container 800 wide
        // give centerX = (1080 - 800) / 2 = 140.
        if (centerX == 0f && binding.container.width != 0) {
            centerX = (containerWidth - binding.container.width) / 2f
        }

        // Reapplied on every layout pass, so a layout after isActive changes moves the container
        // and updates the overlay.
        updatePosition(isActive)
        updateOverlayColor(isActive)
    }

    /**
     * Releases the keyboard observer registered in setupUi after the base DI unbinding.
     */
    override fun unbindDi() {
        super.unbindDi()
        keyboardUtils.destroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN reaches the view model, and its Boolean becomes the consumed flag;
        // returning false on down means the rest of the gesture is not delivered here. Null or
        // other actions return false.
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> viewModel.onTouched()
            else -> false
        }
    }

    /**
     * The safe call skips hiding when ViewCompat returns no insets controller.
     */
    private fun View.hideKeyboard() =
        ViewCompat.getWindowInsetsController(this)?.hide(WindowInsetsCompat.Type.ime())

    private fun setupUi() {
        // Keyboard visibility is observed only when an activity can be found from the context.
        getActivity()?.let {
            keyboardUtils.observerKeyboardStateChanges(it) {
                viewModel.onKeyboardVisibilityChanged(it)
            }
        }

        binding.submit.setOnClickListener {
            viewModel.onSubmitClicked()
        }
        binding.send.setOnClickListener {
            viewModel.onSendClicked()
        }
        binding.answer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Forwards the full current text on each edit. Clearing the field through
                // ClearAnswer also arrives here as an empty string.
                viewModel.onAnswerChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same forwarding for the email field, including clears from ClearEmail.
                viewModel.onEmailChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    private fun updateOverlayColor(active: Boolean) {
        if (active) {
            // Active state dims the whole root using a color resource; inactive leaves it
            // transparent.
            binding.root.setBackgroundResource(R.color.fw__gnt_black_50)
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun updatePosition(active: Boolean) {
        // Active centers the container using the cached values; inactive returns it to where
        // layout first placed it.
        binding.container.y = if (active) {
            centerY
        } else {
            initialY
        }
        binding.container.x = if (active) {
            centerX
        } else {
            initialX
        }
    }

    private companion object {
        private const val WIDTH_PERCENT = 1f
    }
}
