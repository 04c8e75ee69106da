/*
 * Shows an update-username entry point and drives one modal dialog from UpdateUsernameViewModel's
 * UI state. init runs once the view is attached. It binds DI, forwards clicks on the whole view,
 * and collects uiStatesFlow while the owner is STARTED. Each state toggles
 * binding.lblUpdateUsername and passes dialogState to handle, which creates, refreshes or
 * dismisses the single dialog kept in `dialog`. Typing, save, cancel and back-press cancellation
 * are reported to the view model, which emits the next state.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username.presentation

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewUpdateUsernameBinding
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.presentation.UpdateUsernameViewModel.UiState
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.launch

internal class UpdateUsernameView : FrameLayout, ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    private val viewModel: UpdateUsernameViewModel by lazyViewModel()

    val binding: FwLivestreamPlayerViewUpdateUsernameBinding =
        FwLivestreamPlayerViewUpdateUsernameBinding.inflate(
            LayoutInflater.from(context),
            this,
            /* attachToRoot = */ true
        )

    private var dialog: Dialog? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    fun init() {
        // Throws IllegalArgumentException if the view is not yet in a hierarchy with a
        // LifecycleOwner, so init must be called after attachment.
        val lifecycleOwner = requireNotNull(ViewTreeLifecycleOwner.get(this)) {
            "Cannot find LifecycleOwner"
        }
        bindDiToViewLifecycle()

        setOnSingleClick {
            viewModel.onUpdateClicked()
        }

        lifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so states are not applied to
            // a stopped screen.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStatesFlow.collect { state ->
                    binding.lblUpdateUsername.isVisible = state.isUpdateVisible
                    handle(state.dialogState)
                }
            }
        }
    }

    private fun createDialog() {
        val dialog = AlertDialog.Builder(context)
            .setView(R.layout.fw_livestream_player__dialog_update_username)
            .setOnCancelListener {
                viewModel.onDialogCancelClicked()
            }
            .create()
        // show() comes before the lookups below because AlertDialog installs the setView layout
        // only when the dialog is created.
        dialog.show()

        val etUsername = dialog.findViewById<EditText>(R.id.etUsername)
        etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // NOOP
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke reports the full text so the view model can recompute state such
                // as isSaveEnabled.
                viewModel.onUsernameTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
                // NOOP
            }
        })

        dialog.findViewById<Button>(R.id.btnSave).setOnSingleClick {
            viewModel.onDialogSaveClicked(etUsername.text.toString())
        }

        dialog.findViewById<Button>(R.id.btnCancel).setOnSingleClick {
            viewModel.onDialogCancelClicked()
        }

        // Stored last. handle treats a non-null value as "dialog already exists", which stops
        // repeated visible states from opening a second dialog.
        this.dialog = dialog
    }

    /**
     * On the first visible state, the dialog is created and then filled in the same pass. Later
     * visible states only refresh it. A hidden state dismisses any dialog, clears the reference
     * and returns early.
     */
    private fun handle(state: UiState.DialogState) {
        if (state.isVisible) {
            if (dialog == null) {
                createDialog()
            }
        } else {
            with(dialog) {
                this?.dismiss()
                this@UpdateUsernameView.dialog = null

                // Returns from handle, not just from the with block, so the update step is
                // skipped.
                return
            }
        }

        if (state.isVisible && this.dialog != null) {
            updateDialog(
                currentUsername = state.currentUsername,
                errorMessage = state.errorMessage,
                isSaveAllowed = state.isSaveEnabled
            )
        }
    }

    /**
     * A null currentUsername shows the default-username string as the hint. The error view is
     * visible only when errorMessage is non-null.
     */
    private fun updateDialog(currentUsername: String?, errorMessage: String?, isSaveAllowed: Boolean) {
        val dialog = dialog ?: return

        dialog.findViewById<EditText>(R.id.etUsername).hint =
            currentUsername ?: context.getString(R.string.fw_livestream_player__default_username)

        dialog.findViewById<TextView>(R.id.tvError).apply {
            isVisible = errorMessage != null
            text = errorMessage
        }

        dialog.findViewById<Button>(R.id.btnSave).isEnabled = isSaveAllowed
    }
}
