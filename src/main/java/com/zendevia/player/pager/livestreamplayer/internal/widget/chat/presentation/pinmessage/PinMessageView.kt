/*
 * Displays a pinned chat message in a container that can expand and collapse, with URL ranges in
 * the text made into clickable spans, all driven by a view model. init must run once the view sits
 * in a tree with a ViewTreeLifecycleOwner. It binds DI, wires the click toggle and starts two
 * collectors: one renders UI states and one applies UI actions. Each state sets visibility, text
 * and line limits, then a posted step checks for truncation to set the arrow's alpha and rotation.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewPinnedMessageBinding
import com.zendevia.di.android.lazyViewModel
import com.zendevia.player.pager.livestreamplayer.internal.utils.UrlParser
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class PinMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ViewScopeComponent {

    companion object {
        /**
         * The arrow is fully shown when the message can be expanded or collapsed; MIN_ALPHA hides
         * it while it keeps its layout space.
         */
        private const val MAX_ALPHA = 1.0F
        private const val MIN_ALPHA = 0.0F
    }

    override val view = this
    override val scope: DiScope = EmptyScope()

    private val viewModel: PinMessageViewModel by lazyViewModel<PinMessageViewModel>()

    private val binding: FwLivestreamPlayerViewPinnedMessageBinding =
        FwLivestreamPlayerViewPinnedMessageBinding
            .inflate(LayoutInflater.from(context), this, true)


    private fun renderUiState(
        messageView: TextView,
        textViewState: TextViewState
    ) {
        messageView.apply {
            maxLines = textViewState.maxLines
            ellipsize = textViewState.ellipsize
        }
    }

    private fun renderUiState(
        binding: FwLivestreamPlayerViewPinnedMessageBinding,
        uiState: UiState
    ): Unit = with(binding) {
        // Both flags must be true to show the container; either one being false yields GONE.
        val containerVisibility = when {
            !uiState.isVisible -> View.GONE
            !uiState.isMessageVisible -> View.GONE
            else -> View.VISIBLE
        }

        container.visibility = containerVisibility

        updatePinnedMessageText(uiState.message)
        renderUiState(tvMessage, uiState.textViewState)

        // The text layout is only available after the view has been laid out
        ivUpArrow.post {
            // Read inside post so the TextView layout reflects the maxLines just applied.
            val isMessageExpandable = checkIfMessageIsExpandable()
            // A collapsed message whose last line is ellipsized gets alpha 1, while one that fits
            // gets 0; when expanded it is always 1 so the user can collapse it.
            val arrowAlpha = when {
                uiState.isExpanded || isMessageExpandable -> MAX_ALPHA
                else -> MIN_ALPHA
            }
            ivUpArrow.alpha = arrowAlpha
            // Rotation also comes from the state, not only from UiAction, so the arrow matches
            // states that arrive without an action.
            rotateArrow(uiState.arrowRotation)
        }
    }

    private fun checkIfMessageIsExpandable(): Boolean {
        // Before the first layout pass there is no layout, so nothing counts as expandable.
        val layout = binding.tvMessage.layout ?: return false
        val linesCount = layout.lineCount
        if (linesCount <= 0) return false
        return layout.getEllipsisCount(linesCount - 1) > 0
    }

    private fun collapsePinnedMessage() {
        rotateArrow(ArrowRotation.DOWN)
    }

    private fun expandPinnedMessage() {
        rotateArrow(ArrowRotation.UP)
    }

    private fun handleUiAction(uiAction: UiAction) = when (uiAction) {
        UiAction.Expand -> expandPinnedMessage()
        UiAction.Collapse -> collapsePinnedMessage()
        else -> Unit
    }

    private fun isViewExpanded(): Boolean {
        return viewModel.pinnedMessageUiState.isExpanded
    }

    private fun rotateArrow(arrowRotation: ArrowRotation) {
        binding.ivUpArrow.rotation = arrowRotation.angle
    }

    private fun toggleExpansion() {
        // A click is ignored only when the message is collapsed and its text is not truncated.
        val canCollapse = isViewExpanded()
        val canExpand = checkIfMessageIsExpandable()
        if (!canCollapse && !canExpand) return
        viewModel.toggleViewExpansion()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun updatePinnedMessageText(message: String?) {
        // A null message clears the text and skips building spans and the touch listener.
        val messageText = message ?: run {
            binding.tvMessage.text = null
            return
        }

        val spannableText = SpannableStringBuilder(messageText)
        UrlParser(messageText).getAllUrlsTextPositions().forEach { urlDetails ->
            spannableText.setSpan(
                URLSpan(urlDetails.url),
                urlDetails.startIndex,
                urlDetails.endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The listener is replaced on every render so it holds the current spans.
        binding.tvMessage.setOnTouchListener(
            UrlSpanTouchListener(
                spannedMessage = spannableText
            )
        )
        binding.tvMessage.text = spannableText
    }

    fun init() {
        // Throws if called before the view is attached under a lifecycle owner.
        val viewLifecycleOwner = ViewTreeLifecycleOwner.get(this)
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()
        setOnClickListener { toggleExpansion() }

        // Both collectors run in the owner's lifecycleScope, so they stop when that owner is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiStatesFlow.collect { uiState ->
                renderUiState(binding, uiState)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiActionsFlow.collect { uiAction ->
                handleUiAction(uiAction)
            }
        }
        // The container stays hidden until the first state is rendered.
        binding.container.visibility = GONE
    }
}
