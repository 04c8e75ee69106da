/*
 * Shows one pinned chat message from PinMessageViewModel's state stream, turning URLs in it into
 * tappable links and letting a tap on the frame expand or collapse the text. Call init once the
 * view is attached: it binds DI, installs the tap toggle and starts collecting UI states on the
 * view tree's lifecycle owner. Each state sets the container's visibility, rebuilds the spannable
 * text with a matching touch listener, and applies maxLines and ellipsize. The view model owns the
 * expanded flag; the view only decides whether a tap may expand, by checking the laid-out text for
 * an ellipsis.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewPinnedMessageV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.utils.UrlParser
import kotlinx.coroutines.launch

/**
 * The pinned chat message of the V2 player: the same view model as PinMessageView, without the
 * pin and arrow icons. A tap expands a cut-off message or collapses an expanded one.
 */
internal class PinMessageViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view = this
    override val scope: DiScope = EmptyScope()

    private val viewModel: PinMessageViewModel by lazyViewModel<PinMessageViewModel>()

    private val binding: FwLivestreamPlayerViewPinnedMessageV2Binding =
        FwLivestreamPlayerViewPinnedMessageV2Binding.inflate(LayoutInflater.from(context), this, true)

    private fun renderUiState(uiState: UiState) {
        // The container is shown only when both flags are true; either one false hides it with
        // GONE, so it takes no space.
        binding.container.visibility =
            if (uiState.isVisible && uiState.isMessageVisible) View.VISIBLE else View.GONE
        updatePinnedMessageText(uiState.message)
        // maxLines and ellipsize come from the state, and isMessageExpandable reads their effect
        // from the laid-out text.
        binding.tvMessage.maxLines = uiState.textViewState.maxLines
        binding.tvMessage.ellipsize = uiState.textViewState.ellipsize
    }

    private fun isMessageExpandable(): Boolean {
        // Before the first layout pass there is no Layout, so a tap then can never expand the
        // message.
        val layout = binding.tvMessage.layout ?: return false
        val linesCount = layout.lineCount
        return linesCount > 0 && layout.getEllipsisCount(linesCount - 1) > 0
    }

    private fun toggleExpansion() {
        // Collapsing an expanded message is always allowed; expanding is allowed only when the
        // text is actually cut off.
        if (!viewModel.pinnedMessageUiState.isExpanded && !isMessageExpandable()) return
        viewModel.toggleViewExpansion()
    }

    private fun updatePinnedMessageText(message: String?) {
        val messageText = message ?: run {
            // A null message clears the text and returns early, so the previous touch listener
            // stays in place.
            binding.tvMessage.text = null
            return
        }
        val spannableText = SpannableStringBuilder(messageText)
        // Each URL found gets a URLSpan over its start and end positions; EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge out of the link.
        UrlParser(messageText).getAllUrlsTextPositions().forEach { urlDetails ->
            spannableText.setSpan(
                URLSpan(urlDetails.url),
                urlDetails.startIndex,
                urlDetails.endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The listener is handed the same Spannable that becomes the text, because it looks spans
        // up in that object rather than in the TextView.
        binding.tvMessage.setOnTouchListener(UrlSpanTouchListener(spannedMessage = spannableText))
        binding.tvMessage.text = spannableText
    }

    /**
     * Must run once the view is attached to a tree with a LifecycleOwner.
     */
    fun init() {
        // Throws if init runs before the view is attached to a tree that has a LifecycleOwner.
        val viewLifecycleOwner = ViewTreeLifecycleOwner.get(this)
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        // DI is bound before viewModel is first read, by the click handler or by the collection
        // below.
        bindDiToViewLifecycle()
        setOnClickListener { toggleExpansion() }

        // Collection runs in the owner's lifecycleScope and is cancelled when that lifecycle is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStatesFlow.collect { uiState -> renderUiState(uiState) }
        }
        binding.container.visibility = GONE
    }
}
