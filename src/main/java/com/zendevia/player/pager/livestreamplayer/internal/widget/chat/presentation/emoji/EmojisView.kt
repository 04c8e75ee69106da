/*
 * Hosts a horizontal emoji row whose visibility follows a view model that owns the show/hide
 * state. Callers must call init after the view is attached under a LifecycleOwner. init binds DI,
 * installs the adapter, starts collecting uiState and then notifies the view model.
 * toggleVisibility and hide only forward to the view model, so the row changes when the collected
 * state does. A tap hands the emoji to the view model and then runs the caller's optional
 * callback.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewEmojisBinding
import kotlinx.coroutines.launch

internal class EmojisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    private val viewModel: EmojisViewModel by lazyViewModel()

    private val binding =
        FwLivestreamPlayerViewEmojisBinding.inflate(LayoutInflater.from(context), this, true)

    fun init(
        onEmojiSent: (() -> Unit)? = null,
    ) {
        val lifecycleOwner = view.findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")
        bindDiToViewLifecycle()
        setupEmojis(onEmojiSent)
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs for the lifetime of the owner's lifecycleScope, not of this view.
            viewModel.uiState.collect { state ->
                binding.emojis.isVisible = state.isVisible
            }
        }
        viewModel.onInitialized()
    }

    fun toggleVisibility() {
        viewModel.onToggleVisibility()
    }

    fun hide() {
        viewModel.onHide()
    }

    private fun setupEmojis(
        onEmojiSent: (() -> Unit)?,
    ) {
        binding.emojis.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = EmojisAdapterV2(
            EMOJIS_LIST,
            { emoji ->
                viewModel.onSendClicked(emoji)
                // The caller gets no argument and runs only after the view model has the emoji.
                onEmojiSent?.invoke()
            },
        )
        binding.emojis.adapter = adapter
    }

    override fun unbindDi() {
        super.unbindDi()
        binding.emojis.adapter = null
    }

    companion object {
        private val EMOJIS_LIST = listOf("❤️", "\uD83D\uDC4F", "\uD83D\uDE0D", "\uD83D\uDC4B", "\uD83C\uDF89\uFE0F")
    }
}
