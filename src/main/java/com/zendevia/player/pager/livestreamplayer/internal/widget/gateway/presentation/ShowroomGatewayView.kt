/*
 * Gates a livestream behind an access code. init resolves a ShowroomGatewayViewModel through this
 * view's DI scope and a ViewModelProvider, then collects its uiState while the lifecycle owner is
 * at least STARTED. Each state goes to a handler that first resets every widget through
 * resetUiState and then changes only what that state needs. Typed codes reach the view model from
 * the enter button or the keyboard's Done/Enter action. init must run once the view is attached to
 * a tree that has a LifecycleOwner, and before any input is handled.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewShowroomGatewayBinding
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.getShowroomGatewayFeatureScope
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.presentation.ShowroomGatewayViewModel.UiState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ShowroomGatewayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = -1,
    defStyleRes: Int = -1
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ViewScopeComponent {

    /**
     * Assigned only in init, which is also where the listeners that read it through onEnterClicked
     * are registered.
     */
    private lateinit var viewModel: ShowroomGatewayViewModel
    override val view: View = this
    override val scope: DiScope = getShowroomGatewayFeatureScope()

    /**
     * attachToParent is true, so the inflated layout becomes a child of this FrameLayout.
     */
    private val binding: FwLivestreamPlayerViewShowroomGatewayBinding = FwLivestreamPlayerViewShowroomGatewayBinding
        .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    fun init(
        isInCompactStoryBlock: Boolean,
        onUnlockClicked: () -> Unit = {},
        onUnlocked: (Boolean) -> Unit = {},
    ) {
        // Throws when the view is not yet attached to a tree that provides a LifecycleOwner.
        val lifecycleOwner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()
        val holder = ParametersHolder()
        val key = createKey("", ShowroomGatewayViewModel::class.java)
        (summonFactory(key, holder) as ViewModelProvider.Factory)
            .let {
                val viewModelStoreOwner = requireNotNull(view.findNearestViewModelStoreOwner()) {
                    "Cannot find ViewModelStoreOwner"
                }
                // The store key is built from the factory key plus this scope's id, so the view
                // model is tied to this DI scope inside the nearest store owner.
                ViewModelProvider(viewModelStoreOwner, it)
                    .get(key.getViewModelKey(scope.scopeId), ShowroomGatewayViewModel::class.java)
            }
            .also { newViewModel ->
                lifecycleOwner.lifecycleScope.launch {
                    // Collection is cancelled when the owner drops below STARTED and starts again
                    // when it returns.
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // collectLatest cancels any unfinished handling of an older state. The
                        // handlers are synchronous, so in practice every state is applied in
                        // order.
                        newViewModel.uiState.collectLatest {
                            when (it) {
                                is UiState.Locked -> handleLockedUiState(isInCompactStoryBlock = isInCompactStoryBlock, isPip = it.isPip)
                                UiState.Checking -> handleCheckingUiState()
                                UiState.Error.WrongPassword -> handleWrongPasswordUiState()
                                UiState.Error.UnknownError -> handleUnknownErrorUiState()
                                is UiState.Unlocked -> {
                                    // Runs before the gate is hidden and passes on whether the
                                    // content had already been unlocked earlier.
                                    onUnlocked(it.wasUnlockedBefore)
                                    handleUnlockedUiState()
                                }
                            }
                        }
                    }
                }
            }
            .also { viewModel = it }


        binding.btnEnter.setOnClickListener { onEnterClicked() }
        // Submits on the IME Done action or on a hardware Enter key-down. Returning true consumes
        // the event, and false leaves other actions to the default handling.
        binding.etAccessCode.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                onEnterClicked()
                true
            } else {
                false
            }
        }
        binding.showroomUnlockContainer.setOnClickListener { onUnlockClicked() }
        binding.showroomUnlockContainer.setOnDragListener { _, _ -> false }
        // The empty click listener makes the container clickable, so taps on the gate do not reach
        // the player beneath it.
        binding.showroomGatewayContainer.setOnClickListener { }
        binding.showroomGatewayContainer.setOnDragListener { _, _ -> false }
    }

    private fun onEnterClicked() {
        // Whitespace is trimmed, so " 1234 " is sent as "1234". An empty field is still sent.
        viewModel.onEnterClicked(
            binding.etAccessCode.text.toString().trim()
        )
    }

    internal fun handleLockedUiState(isInCompactStoryBlock: Boolean, isPip: Boolean) {
        resetUiState(isInCompactStoryBlock, isPip)
    }

    internal fun handleUnlockedUiState() {
        resetUiState()
        // resetUiState with its defaults shows the gateway first, so it has to be hidden again
        // here.
        binding.showroomGatewayContainer.isVisible = false
    }

    internal fun handleCheckingUiState() {
        resetUiState()
        binding.etAccessCode.isEnabled = false
        binding.progress.isVisible = true
        // INVISIBLE keeps the button's space while the spinner shows, so the layout does not
        // shift.
        binding.btnEnter.visibility = View.INVISIBLE
    }

    internal fun handleWrongPasswordUiState() {
        resetUiState()
        binding.etAccessCode.error = context.getString(
            R.string.fw_livestream_player__showroom_wrong_access_code
        )
        // Focus moves to the field so its error is shown to the user.
        binding.etAccessCode.requestFocus()
    }

    internal fun handleUnknownErrorUiState() {
        resetUiState()
    }

    /**
     * With both flags false, the full gateway is shown and the unlock container is hidden. If
     * either flag is true, for example isPip=true, the gateway is hidden and only the unlock
     * container is shown.
     */
    private fun resetUiState(
        isInCompactStoryBlock: Boolean = false, isPip: Boolean = false
    ) {
        binding.showroomGatewayContainer.isVisible = !isInCompactStoryBlock && !isPip
        binding.showroomUnlockContainer.isGone = !isInCompactStoryBlock && !isPip
        binding.etAccessCode.isEnabled = true
        binding.etAccessCode.error = null
        binding.progress.isVisible = false
        // Brings back the button after the Checking state set it to INVISIBLE.
        binding.btnEnter.isVisible = true
    }

}
