/*
 * Renders a chat text field for the livestream player that swaps an emoji button for a send button
 * while focused and forwards typed messages to ChatInputViewModel. Call init only once the view
 * sits in a tree with a LifecycleOwner. It wires the listeners, then collects the view model's
 * one-off actions and UI state in that owner's lifecycleScope. Focus shows or hides the soft
 * keyboard. Keyboard visibility reported by KeyboardUtils feeds back to clear focus and collapse
 * an empty field to one line. Emoji taps and focus changes reach callers through the two nested
 * listener interfaces.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zendevia.common.getActivity
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerChatInputViewBinding
import com.zendevia.uikit.R as UikitR
import com.zendevia.uikit.util.KeyboardUtils
import com.zendevia.utility.setOnSingleClick

import kotlinx.coroutines.launch

internal class ChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    companion object {
        /**
         * Milliseconds that clearInputFocus waits, via postDelayed on the field, before clearing
         * focus.
         */
        private const val CLEAR_FOCUS_DELAY = 100L
    }

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    private val binding = FwLivestreamPlayerChatInputViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var emojiClickListener: OnEmojiClickListener? = null
    private var focusChangedListener: OnFocusChangedListener? = null
    private var onMessageSent: (() -> Unit)? = null

    private val viewModel: ChatInputViewModel by lazyViewModel()
    private val keyboardUtils: KeyboardUtils by lazyInject()

    /**
     * Clears the focus of the chat input after a short delay.
     */
    fun clearInputFocus() {
        // Posting through the EditText defers the clear by CLEAR_FOCUS_DELAY. Losing focus then
        // fires the focus listener set in init, which hides the keyboard and brings back the emoji
        // button.
        binding.etChatInput.postDelayed(
            {
                binding.etChatInput.clearFocus()
            },
            CLEAR_FOCUS_DELAY
        )
    }

    fun init(onMessageSent: (() -> Unit)? = null) {
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        // Throws IllegalArgumentException when the view is not yet in a tree that carries a
        // LifecycleOwner, so callers must invoke init after attachment.
        requireNotNull(lifecycleOwner) { "Cannot find LifecycleOwner" }

        bindDiToViewLifecycle()

        // Focus toggles the emoji and send buttons, the keyboard and the end padding, and notifies
        // the external focus listener last.
        binding.etChatInput.setOnFocusChangeListener { _, hasFocus ->
            binding.ivEmoji.isVisible = !hasFocus
            binding.tvSendMessage.isVisible = hasFocus

            if (hasFocus) {
                showKeyboard()
            } else {
                hideKeyboard()
            }

            binding.etChatInput.updateChatInputFocusedPadding(hasFocus)
            focusChangedListener?.onFocusChanged(hasFocus)
        }

        binding.tvSendMessage.setOnSingleClick { sendMessage() }

        binding.ivEmoji.setOnClickListener { emojiClickListener?.onClick() }

        // Handles both the IME send action and a hardware Enter key-down. Returning true marks the
        // event as handled, and any other action falls through with false.
        binding.etChatInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                sendMessage()
                true
            } else {
                false
            }
        }
        this.onMessageSent = onMessageSent

        // Only ShowEmptyMessageError is acted on here, and any other action emitted by the flow is
        // ignored.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.collect { action ->
                if (action == ChatInputViewModel.Action.ShowEmptyMessageError) {
                    Toast.makeText(
                        context,
                        R.string.fw_livestream_player__empty_message_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.root.isVisible = state.isVisible
                // A null username falls back to the default username string before it is formatted
                // into the hint.
                val username = state.username ?: context.getString(R.string.fw_livestream_player__default_username)
                binding.etChatInput.hint =
                    context.getString(R.string.fw_livestream_player__chat_input_hint, username)
            }
        }

        // Keyboard observation needs the hosting Activity. If none is found, hiding the keyboard
        // neither clears focus nor reshapes the field.
        getActivity()?.let { activity ->
            keyboardUtils.observerKeyboardStateChanges(activity) { isKeyboardVisible ->
                binding.etChatInput.apply {
                    if (!isKeyboardVisible) {
                        // Clearing focus on the container drops it from the EditText, which fires
                        // the focus listener and restores the emoji button.
                        this@ChatInputView.clearFocus()
                        toSingleLineIfNoText()
                    } else {
                        toMultipleLines()
                    }
                }
            }
        }
    }

    /**
     * Besides the DI teardown, this releases the keyboard observer registered in init.
     */
    override fun unbindDi() {
        super.unbindDi()
        keyboardUtils.destroy()
    }

    fun setOnEmojiClickListener(listener: OnEmojiClickListener) {
        this.emojiClickListener = listener
    }

    fun setOnFocusChangeListener(listener: OnFocusChangedListener) {
        this.focusChangedListener = listener
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun sendMessage() {
        // A null Editable becomes an empty string, so the view model always receives a non-null
        // message.
        val message = binding.etChatInput.text?.toString().orEmpty()
        viewModel.onSendClicked(message)
        // The message reaches the view model even when blank, but the callback fires only for
        // non-blank text. For example, "  " reaches onSendClicked but not onMessageSent, and the
        // field is cleared either way.
        if (message.isNotBlank()) onMessageSent?.invoke()
        binding.etChatInput.text?.clear()
    }

    private fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.etChatInput, 0)
    }

    private fun EditText.toMultipleLines() {
        ellipsize = null
        setSingleLine(false)
    }

    private fun EditText.toSingleLineIfNoText() {
        // Collapses to a single ellipsized line only when empty, so a typed multi-line draft keeps
        // its layout after the keyboard hides.
        if (text.isEmpty()) {
            ellipsize = TextUtils.TruncateAt.END
            setSingleLine(true)
        }
    }

    /**
     * Only the end padding changes, to the normal spacing while focused and to the 36 dimension
     * otherwise. Start, top and bottom padding are kept as they are.
     */
    private fun AppCompatEditText.updateChatInputFocusedPadding(hasFocus: Boolean) {
        setPaddingRelative(
            paddingStart,
            paddingTop,
            if (hasFocus) {
                resources.getDimensionPixelSize(UikitR.dimen.fw__space_normal)
            } else {
                resources.getDimensionPixelSize(UikitR.dimen.fw__padding_36)
            },
            paddingBottom
        )
    }

    interface OnEmojiClickListener {
        fun onClick()
    }

    interface OnFocusChangedListener {
        fun onFocusChanged(hasFocus: Boolean)
    }
}
