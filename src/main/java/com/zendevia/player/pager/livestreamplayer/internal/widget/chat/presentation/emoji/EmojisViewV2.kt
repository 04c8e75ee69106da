/*
 * Shows a horizontal picker of emoji that forwards taps, closing and toggling to a view model
 * obtained from DI. The view model also reports visibility back through a callback. `init` must
 * run once the view sits in a tree with a lifecycle owner: it binds DI, builds the list, wires the
 * close button, starts collecting UI state and then notifies the view model. `hide` and
 * `toggleVisibility` only delegate, and this class never changes its own visibility directly.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewEmojisV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModels
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.launch

internal class EmojisViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ViewScopeComponent {

    override val view: View = this

    override val scope: DiScope = EmptyScope()

    // Resolved lazily through the DI factory and the nearest ViewModelStoreOwner of this view
    private val viewModel: EmojisViewModelV2 by SynchronizedLazyImpl({
        val key = createKey("", EmojisViewModelV2::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        // `requireNotNull` throws if no owner is found, so the first access to `viewModel` must
        // happen while the view is attached.
        val owner = requireNotNull(view.findNearestViewModelStoreOwner()) { "Cannot find ViewModelStoreOwner" }
        ScopedViewModels.createScopedViewModel(this, key, ViewModelProvider(owner, factory), EmojisViewModelV2::class.java)
            as EmojisViewModelV2
    }, null)

    /**
     * Inflated into this `FrameLayout` at construction, so the child views exist before `init`.
     */
    private val binding =
        FwLivestreamPlayerViewEmojisV2Binding.inflate(LayoutInflater.from(context), this, true)

    private fun setupEmojis(onEmojiSent: (() -> Unit)?) {
        binding.emojis.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Each tap first sends the emoji to the view model, then runs the optional `onEmojiSent`
        // callback.
        val adapter = EmojisAdapterV2(EMOJIS_LIST) { emoji ->
            viewModel.onSendClicked(emoji)
            onEmojiSent?.invoke()
        }
        binding.emojis.adapter = adapter
    }

    fun hide() {
        viewModel.onHide()
    }

    fun init(onEmojiSent: (() -> Unit)? = null, onEmojiVisible: ((Boolean) -> Unit)? = null) {
        // Throws when no lifecycle owner is set on this view's tree, for example before attach.
        val viewTreeLifecycleOwner = requireNotNull(ViewTreeLifecycleOwner.get(this)) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()
        setupEmojis(onEmojiSent)
        binding.ivCloseEmoji.setOnSingleClick {
            hide()
        }
        // Collection is tied to the owner's `lifecycleScope`, so it stops when that scope is
        // cancelled, not when this view detaches.
        viewTreeLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                onEmojiVisible?.invoke(uiState.isVisible)
            }
        }
        viewModel.onInitialized()
    }

    override fun unbindDi() {
        super.unbindDi()
        // Clearing the adapter drops the list's hold on the click lambda, which captures
        // `viewModel`.
        binding.emojis.adapter = null
    }

    fun toggleVisibility() {
        viewModel.onToggleVisibility()
    }

    companion object {
        /**
         * Shown left to right in this order.
         */
        private val EMOJIS_LIST = listOf(
            "\u2764\uFE0F",
            "\uD83D\uDC4F",
            "\uD83D\uDE0D",
            "\uD83D\uDC4B",
            "\uD83C\uDF89\uFE0F"
        )
    }
}
