/*
 * Implements a livestream chat input bar: a text field with send, emoji and update-username
 * buttons, plus a dialog for editing the username. The host must call init once the view is
 * attached to a tree that has a LifecycleOwner. init wires the view listeners and starts
 * collectors on the chat view model's actions and UI state, the shared username config flow, and
 * the username view model's dialog state. Input focus controls the send and username buttons, the
 * keyboard and the end padding, while keyboard visibility switches the field between single-line
 * and multi-line. The username dialog is built on the first visible dialog state, refreshed on
 * later ones, and dismissed and dropped when the state turns hidden.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zendevia.common.getActivity
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerChatInputViewV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameObserver
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.presentation.UpdateUsernameViewModel
import com.zendevia.uikit.R as UikitR
import com.zendevia.uikit.util.KeyboardUtils
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Acts as a view-scoped DI component whose view is itself and whose scope is an EmptyScope; the
 * layout is inflated as soon as the view is constructed.
 */
internal class ChatInputViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ViewScopeComponent {

    internal companion object {
        /**
         * Delay in milliseconds that clearInputFocus waits before clearing focus.
         */
        private const val CLEAR_FOCUS_DELAY = 100L
    }

    /**
     * attachToParent is true, so the layout's views become children of this FrameLayout.
     */
    private val binding =
        FwLivestreamPlayerChatInputViewV2Binding.inflate(LayoutInflater.from(context), this, true)

    private val viewModel by lazyViewModel<ChatInputViewModel>()

    private val keyboardUtils by lazyInject<KeyboardUtils>()

    /**
     * Holds a single listener; each call to setOnFocusChangeListener replaces it, and it is told
     * about every focus change of the text field.
     */
    private var focusChangedListener: OnFocusChangedListener? = null

    /**
     * Filled in by init; sendMessage calls it only for accepted text that is not blank.
     */
    private var onMessageSent: (() -> Unit)? = null

    /**
     * Non-null from createDialog until a hidden dialog state arrives; handle reads it to choose
     * between creating and updating.
     */
    private var dialog: Dialog? = null
    internal val updateUsernameViewModel by lazyViewModel<UpdateUsernameViewModel>()

    override val view: View = this

    override val scope: DiScope = EmptyScope()

    fun init(
        onMessageSent: (() -> Unit)? = null,
        onEmojiSent: (() -> Unit)? = null
    ) {
        // Throws IllegalArgumentException with this message if no LifecycleOwner is found, so init
        // cannot run before the view is attached.
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) {
            "Cannot find LifecycleOwner"
        }

        bindDiToViewLifecycle()

        observeViewStatus(onMessageSent, onEmojiSent)
        observeStatusEvents(lifecycleOwner)
        observeKeyboardStatus()

        observeUpdateUsername(lifecycleOwner)
    }

    /**
     * After the base unbind, destroys keyboardUtils as well, which ends the observation started in
     * observeKeyboardStatus.
     */
    override fun unbindDi() {
        super.unbindDi()
        keyboardUtils.destroy()
    }

    private fun observeKeyboardStatus() {
        // With no activity found, keyboard changes are never observed and the field keeps whatever
        // line mode it has.
        getActivity()?.let { activity ->
            keyboardUtils.observerKeyboardStateChanges(activity) { keyboardVisible ->
                if (!keyboardVisible) {
                    clearFocus()
                    binding.etChatInput.toSingleLineIfNoText()
                } else {
                    binding.etChatInput.toMultipleLines()
                }
            }
        }
    }

    private fun observeStatusEvents(lifecycleOwner: LifecycleOwner) {
        // This collector and the uiState one below have no repeatOnLifecycle, so they keep running
        // until the owner's lifecycleScope is cancelled.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.collect { action ->
                when (action) {
                    // Only the empty-message error is acted on; every other action is ignored
                    // here.
                    ChatInputViewModel.Action.ShowEmptyMessageError -> {
                        Toast.makeText(
                            context,
                            R.string.fw_livestream_player__empty_message_error,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                    else -> Unit
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { chatInputUiState ->
                binding.root.isVisible = chatInputUiState.isVisible
                // observeUpdateUsername applies the same hint rule, so the hint is correct
                // whichever of the two flows emits. For example, with the config shown and a null
                // username, the hint is the chat hint string filled with the default username;
                // with the config hidden, the hint is cleared.
                if (!UpdateUsernameObserver.updateUsernameConfigFlow.value.isHidden) {
                    val username = chatInputUiState.username
                        ?: context.getString(R.string.fw_livestream_player__default_username)
                    binding.etChatInput.hint =
                        context.getString(R.string.fw_livestream_player__chat_input_hint, username)
                } else {
                    binding.etChatInput.hint = ""
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            // Dialog states are handled only while the owner is at least STARTED; collection
            // restarts each time the owner returns to STARTED.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updateUsernameViewModel.uiStatesFlow.collect { uiState ->
                    handle(uiState.dialogState)
                }
            }
        }
    }

    private fun observeUpdateUsername(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            UpdateUsernameObserver.updateUsernameConfigFlow.collectLatest { config ->
                if (!config.isHidden) {
                    val username = viewModel.uiState.value.username
                        ?: context.getString(R.string.fw_livestream_player__default_username)
                    binding.etChatInput.hint =
                        context.getString(R.string.fw_livestream_player__chat_input_hint, username)
                } else {
                    binding.etChatInput.hint = ""
                }
                // A non-editable config hides the username button. An editable one does not show
                // it again here; only the next focus change can.
                if (!config.isEditable) {
                    updateEditUsernameVisibility(isVisible = false)
                }
            }
        }
    }

    private fun observeViewStatus(
        onMessageSent: (() -> Unit)?,
        onEmojiSent: (() -> Unit)?
    ) {
        // On focus, the username button shows only if the field is focused and the config is
        // editable, the send button shows only while focused, the keyboard follows focus, the end
        // padding narrows, and the external listener is notified last.
        binding.etChatInput.setOnFocusChangeListener { _, hasFocus ->
            updateEditUsernameVisibility(
                isVisible = hasFocus && UpdateUsernameObserver.updateUsernameConfigFlow.value.isEditable
            )
            updateIvSendMessageVisibility(hasFocus)
            hasFocus.let {
                if (it) {
                    showKeyboard()
                } else {
                    hideKeyboard()
                }
            }
            binding.etChatInput.updateChatInputFocusedPadding(hasFocus)
            focusChangedListener?.onFocusChanged(hasFocus)
        }
        binding.ivSendMessage.setOnSingleClick {
            sendMessage()
        }
        // The emoji view reports its new visibility back through onEmojiVisible, which drives
        // updateEmojiVisibility.
        binding.ivEmoji.setOnClickListener {
            binding.emojisView.toggleVisibility()
        }
        binding.ivUpdateUsername.setOnSingleClick {
            updateUsernameViewModel.onUpdateClicked()
        }
        binding.emojisView.init(
            onEmojiSent = { onEmojiSent?.invoke() },
            onEmojiVisible = { isVisible -> updateEmojiVisibility(isVisible) }
        )
        // The Send IME action, or an Enter key-down, sends the message and returns true to consume
        // the event; an Enter key-up and all other actions return false.
        binding.etChatInput.setOnEditorActionListener { _, actionId, keyEvent ->
            when {
                actionId == EditorInfo.IME_ACTION_SEND
                        || keyEvent?.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER -> {
                    sendMessage()
                    true
                }

                else -> false
            }
        }
        // sendMessage reads this field; passing null disables the callback.
        this@ChatInputViewV2.onMessageSent = onMessageSent
    }

    private fun sendMessage() {
        // Null text is treated as an empty string before it is handed to the view model.
        val text = binding.etChatInput.text?.toString() ?: ""
        // The view model decides whether the text is accepted. Accepted blank text such as "   "
        // still clears the field but does not invoke onMessageSent.
        if (viewModel.onSendClicked(text)) {
            if (text.isNotBlank()) {
                onMessageSent?.invoke()
            }
            binding.etChatInput.text?.clear()
        }
    }

    /**
     * Focus is cleared after the delay rather than at once; the focus listener then hides the
     * keyboard and the send and username buttons.
     */
    fun clearInputFocus() {
        binding.etChatInput.postDelayed(
            { binding.etChatInput.clearFocus() },
            CLEAR_FOCUS_DELAY
        )
    }

    /**
     * Set the listener.
     *
     * @param listener The listener.
     */
    fun setOnFocusChangeListener(listener: OnFocusChangedListener) {
        this.focusChangedListener = listener
    }

    /**
     * The emoji panel and the text field are mutually exclusive: showing the emojis hides the
     * field and the emoji button.
     */
    private fun updateEmojiVisibility(isVisible: Boolean) {
        binding.emojisView.isVisible = isVisible
        binding.etChatInput.isVisible = !isVisible
        binding.ivEmoji.isVisible = !isVisible

        if (isVisible) {
            // The input is hidden while the emojis show, so its focus is dropped.
            clearInputFocus()
        }
    }

    /**
     * If the input method service is unavailable, the nullable cast yields null and nothing is
     * shown.
     */
    private fun showKeyboard() {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.etChatInput, 0)
    }

    /**
     * Hides the keyboard using this view's window token rather than the text field's.
     */
    private fun hideKeyboard() {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(this@ChatInputViewV2.windowToken, 0)
    }

    /**
     * Ellipsize is cleared first so the multi-line field does not truncate its text.
     */
    private fun EditText.toMultipleLines() {
        setEllipsize(null)
        setSingleLine(false)
    }

    /**
     * Text that is not empty leaves the field multi-line after the keyboard hides, so typed
     * content stays fully visible.
     */
    private fun EditText.toSingleLineIfNoText() {
        if (text.isEmpty()) {
            ellipsize = TextUtils.TruncateAt.END
            setSingleLine(true)
        }
    }

    /**
     * The value is passed as the relative end padding, so it lands on the left in RTL layouts. It
     * uses fw__space_normal when focused and fw__padding_36 otherwise; start, top and bottom
     * padding are kept.
     */
    private fun AppCompatEditText.updateChatInputFocusedPadding(hasFocus: Boolean) {
        val paddingRight = resources.getDimensionPixelSize(
            if (hasFocus) UikitR.dimen.fw__space_normal else UikitR.dimen.fw__padding_36
        )
        setPaddingRelative(
            paddingStart,
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }

    private fun updateEditUsernameVisibility(isVisible: Boolean) {
        binding.ivUpdateUsername.isVisible = isVisible
    }

    private fun updateIvSendMessageVisibility(visible: Boolean) {
        binding.ivSendMessage.isVisible = visible
    }

    /**
     * Past the early return the state is visible, so the first visible state both creates the
     * dialog and fills it in the same call, and later visible states only update it.
     */
    internal fun handle(dialogState: UpdateUsernameViewModel.UiState.DialogState) {
        if (!dialogState.isVisible) {
            dialog?.dismiss()
            dialog = null
            return
        }
        if (dialogState.isVisible && dialog == null) {
            createDialog()
        }
        if (dialogState.isVisible && dialog != null) {
            updateDialog(
                currentUsername = dialogState.currentUsername,
                errorMessage = dialogState.errorMessage,
                isSaveAllowed = dialogState.isSaveEnabled
            )
        }
    }

    private fun createDialog() {
        // The cancel listener covers system cancels such as back presses and reports them through
        // the same view-model call as the Cancel button.
        val newDialog = AlertDialog.Builder(context)
            .setView(R.layout.fw_livestream_player__dialog_update_username)
            .setOnCancelListener {
                updateUsernameViewModel.onDialogCancelClicked()
            }
            .create()
        // The dialog is shown before findViewById because AlertDialog inflates the view set with
        // setView only once the dialog is created, which show triggers.
        newDialog.show()
        val editText: EditText = newDialog.findViewById(R.id.etUsername)
        // Every edit forwards the full current text to the view model; only onTextChanged does any
        // work.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = Unit

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                val newUsername = s.toString()
                updateUsernameViewModel.onUsernameTextChanged(newUsername)
            }
        })
        val saveButton: Button = newDialog.findViewById(R.id.btnSave)
        saveButton.setOnSingleClick {
            // Save sends the text currently in the field, not a value held by the view model.
            val newUsername = editText.text.toString()
            updateUsernameViewModel.onDialogSaveClicked(newUsername)
        }
        val cancelButton: Button = newDialog.findViewById(R.id.btnCancel)
        cancelButton.setOnSingleClick {
            updateUsernameViewModel.onDialogCancelClicked()
        }
        // Assigned last; handle then finds it non-null and calls updateDialog with the same state.
        dialog = newDialog
    }

    private fun updateDialog(
        currentUsername: String?,
        errorMessage: String?,
        isSaveAllowed: Boolean,

        ) {
        // Returns without any change if no dialog is open.
        val dialog = dialog ?: return
        val editText =
            dialog.findViewById<EditText>(R.id.etUsername)
        // The current username is shown as a hint, not as prefilled text; a null username falls
        // back to the default username string.
        editText.hint = currentUsername
            ?: context.getString(R.string.fw_livestream_player__default_username)
        val errorTextView =
            dialog.findViewById<TextView>(R.id.tvError)
        // The error view is visible only when there is a non-null message.
        errorTextView.isVisible = errorMessage != null
        errorTextView.text = errorMessage

        val saveButton = dialog.findViewById<Button>(R.id.btnSave)
        saveButton.isEnabled = isSaveAllowed
    }

    /**
     * The listener interface for focus changes.
     */
    interface OnFocusChangedListener {

        /**
         * Called when the focus is changed.
         *
         * @param hasFocus True if the view has focus.
         */
        fun onFocusChanged(hasFocus: Boolean)
    }
}
