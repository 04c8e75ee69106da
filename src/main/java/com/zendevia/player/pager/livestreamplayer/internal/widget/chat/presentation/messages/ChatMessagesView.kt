/*
 * Shows a live-stream chat as a bottom-anchored message list with a "missed messages" label below
 * it, all driven by a view model. After the view is attached, the caller must call init(). It
 * finds the view-tree lifecycle owner, binds DI and starts three collectors: message lists go to
 * the adapter, UI actions are turned into scrolls or expand/collapse calls, and UI state sets the
 * view's height and the missed-messages label. Scrolling, taps and the label's click report back
 * to the view model, so the two sides share the unread state through it.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerItemChatMessageBinding
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerMissedMessagesBinding
import com.zendevia.player.pager.livestreamplayer.internal.utils.OnRecyclerViewGestureTouchListener
import com.zendevia.uikit.R as UikitResources
import com.zendevia.uikit.util.FadingEdgeLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ChatMessagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FadingEdgeLayout(
    context,
    attrs,
), ViewScopeComponent {

    var onChatMessageStateChangeListener: ChatMessageUiStateChangeListener? = null
    var onChatMessagesClickListener: ChatMessagesClickListener? = null

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    private val messageAdapter = Adapter()
    private val viewModel: ChatMessagesViewModel by lazyViewModel()

    private val recyclerView: RecyclerView
    private val missingMessagesBinding: FwLivestreamPlayerMissedMessagesBinding
    private val onRecyclerViewGestureTouchListener: OnRecyclerViewGestureTouchListener

    init {
        // Messages sit at the bottom of the view, and the list sits above the missed-messages
        // label.
        gravity = Gravity.START or Gravity.BOTTOM
        orientation = VERTICAL

        recyclerView = initRecyclerView()
        missingMessagesBinding = initMissingMessagesView()

        addView(recyclerView)
        addView(missingMessagesBinding.root)

        // stackFromEnd keeps the newest messages at the bottom edge when the list is shorter than
        // the view.
        val layoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = messageAdapter

        onRecyclerViewGestureTouchListener = object : OnRecyclerViewGestureTouchListener(context) {
            override fun onSingleTap() {
                onChatMessagesClickListener?.onChatMessagesClick()
            }

            override fun onScrollUp() {
                viewModel.onScrollUp()
            }
        }
    }

    fun collapseView() {
        viewModel.sendUiAction(UiAction.Collapse)
    }

    /**
     * Must run after the view is attached, because it throws when no lifecycle owner is found up
     * the view tree. All three collectors end with that owner's lifecycleScope.
     */
    fun init() {
        val viewLifecycleOwner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()

        // Each emitted list replaces the adapter contents. Auto-scroll is read from the view model
        // at the moment of each emission.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messagesFlow.collect {
                submitList(
                    messages = it,
                    enableAutoScroll = viewModel.isAutoScrollable,
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionsFlow.collect {
                when (it) {
                    is UiAction.ScrollToEnd -> scrollToEnd(it.numberOfMessages)
                    UiAction.Collapse -> viewModel.onCollapse()
                    UiAction.Expand -> viewModel.onExpand()
                }
            }
        }

        // collectLatest cancels a render that is still waiting in its delays when a newer state
        // arrives. Only the latest state finishes applying its height and label.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chatMessageUiStateFlow.collectLatest {
                recyclerView.isVisible = it.isVisible
                render(it)
            }
        }

        // This listener is removed again in unbindDi, so calling init twice would attach it twice.
        recyclerView.addOnItemTouchListener(onRecyclerViewGestureTouchListener)
    }

    private fun initMissingMessagesView(): FwLivestreamPlayerMissedMessagesBinding {
        val inflatedMissingMessagesBinding = FwLivestreamPlayerMissedMessagesBinding.inflate(
            LayoutInflater.from(context),
            this,
            false,
        )

        inflatedMissingMessagesBinding.root.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            topMargin = context.resources.getDimensionPixelSize(UikitResources.dimen.fw__space_normal)
        }

        // The scroll goes through actionsFlow rather than straight to scrollToEnd, using the list
        // size at the time of the click.
        inflatedMissingMessagesBinding.root.setOnClickListener {
            viewModel.sendUiAction(UiAction.ScrollToEnd((viewModel.messagesFlow.value).size))
        }

        return inflatedMissingMessagesBinding
    }

    private fun initRecyclerView(): RecyclerView =
        RecyclerView(context).apply {
            // Zero height with weight 1 makes the list take whatever height the label leaves over.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                0,
            ).apply {
                weight = 1f
            }
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // With direction UP, whose value is 1, Android checks for room toward the
                        // end of the content. Once the list stops at that edge, missed messages
                        // are marked read.
                        if (!recyclerView.canScrollVertically(UP)) {
                            viewModel.onMarkAsReadMissingMessages()
                        }
                    }
                },
            )
        }

    private fun scrollToEnd(numberOfMessages: Int) {
        // Does nothing while the user is dragging or when the list is empty. For example, 5
        // messages scroll to position 4 and then clear the missed count.
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_DRAGGING && numberOfMessages > 0) {
            recyclerView.scrollToPosition(numberOfMessages - 1)
            viewModel.onMarkAsReadMissingMessages()
        }
    }

    /**
     * Sets the height first, then the missed-messages label, so the label check measures the list
     * after its resize.
     */
    private suspend fun render(state: ChatMessageViewUiState) {
        if (state.isExpanded) {
            expand()
        } else {
            collapse()
        }
        render(state.missedMessagesViewUiState)
    }

    /**
     * Turns off vertical scroll gestures, shrinks the view and notifies the listener. Then it
     * waits before pinning the last visible message so the layout can settle.
     */
    private suspend fun collapse() {
        onRecyclerViewGestureTouchListener.enableVerticalScroll(false)
        layoutParams = layoutParams.apply {
            height = getPercentageHeightFromParent(COLLAPSED_HEIGHT_PERCENTAGE)
        }
        onChatMessageStateChangeListener?.onExpandedStateChanged(false)
        scrollToLastVisibleChatMessage()
    }

    private fun expand() {
        onRecyclerViewGestureTouchListener.enableVerticalScroll(true)
        layoutParams = layoutParams.apply {
            height = getPercentageHeightFromParent(EXPANDED_HEIGHT_PERCENTAGE)
        }
        onChatMessageStateChangeListener?.onExpandedStateChanged(true)
    }

    /**
     * The height is a fraction of the parent's current height, so a parent 1000 px tall gives 250
     * px expanded and 100 px collapsed. A parent that has not been laid out yet gives 0.
     */
    private fun getPercentageHeightFromParent(percentage: Float): Int {
        return ((parent as View).height * percentage).toInt()
    }

    /**
     * The label shows only when the state asks for it and the newest message is not fully on
     * screen. If the newest message is fully visible, the missed count is marked read instead.
     */
    private suspend fun render(state: MissedMessageViewUiState) {
        val shouldDraw = shouldDrawMissingMessages()
        missingMessagesBinding.root.visibility = if (state.isVisible && shouldDraw) VISIBLE else GONE
        // Counts above 9 show the max-display string, 1 uses the singular string, and anything
        // else shows the number. For example, 12 shows the max value and 3 shows "3".
        missingMessagesBinding.root.text = when {
            state.numberOfMissedMessages > MAX_NUMBER_DISPLAYED_FOR_MISSED_MESSAGES -> resources.getString(
                R.string.fw_livestream_player__missed_messages,
                resources.getString(R.string.fw_livestream_player__missed_messages_max_display_value),
            )

            state.numberOfMissedMessages == 1 -> resources.getString(
                R.string.fw_livestream_player__missed_message,
                state.numberOfMissedMessages.toString(),
            )

            else -> resources.getString(
                R.string.fw_livestream_player__missed_messages,
                state.numberOfMissedMessages.toString(),
            )
        }
        if (!shouldDraw) {
            viewModel.onMarkAsReadMissingMessages()
        }
    }

    private suspend fun scrollToLastVisibleChatMessage() {
        delay(DEFAULT_DELAY_MS)
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem = manager.findLastVisibleItemPosition()
        recyclerView.scrollToPosition(lastVisibleItem)
    }

    /**
     * Waits so the list can finish laying out, then compares the last adapter index with the last
     * fully visible position. With 10 items and position 7 fully visible, 9 > 7 gives true. An
     * empty list gives -1 against the no-position value -1, which is false.
     */
    private suspend fun shouldDrawMissingMessages(): Boolean {
        delay(DEFAULT_DELAY_MS)
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItem = recyclerView.adapter?.itemCount?.minus(1) ?: 0
        return lastVisibleItem > manager.findLastCompletelyVisibleItemPosition()
    }

    private fun submitList(messages: List<MessageItem>, enableAutoScroll: Boolean) {
        messageAdapter.submitList(messages)
        if (enableAutoScroll) {
            // The scroll is posted later because ListAdapter works out its diff off the main
            // thread. An immediate scroll could use positions from before the new list was
            // applied.
            postDelayed({ scrollToEnd(messages.size) }, SCROLL_TO_END_DELAY_MS)
        }
    }

    override fun unbindDi() {
        super.unbindDi()
        recyclerView.removeOnItemTouchListener(onRecyclerViewGestureTouchListener)
    }

    /**
     * Turns each MessageItem into a row view and updates changed rows through MessageDiffCallback.
     */
    class Adapter : ListAdapter<MessageItem, MessageViewHolder>(MessageDiffCallback()) {

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            return MessageViewHolder(FwLivestreamPlayerItemChatMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    class MessageViewHolder(private val binding: FwLivestreamPlayerItemChatMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The icon's visibility is set on every bind, so a reused row whose item has no icon does
         * not keep the previous icon showing.
         */
        fun bind(item: MessageItem) {
            with(binding) {
                tvUserName.text = item.username
                tvMessage.text = item.message

                ivIcon.isVisible = item.iconRes != null
                item.iconRes?.let { ivIcon.setImageResource(it) }
            }
        }
    }

    /**
     * Rows are matched by id, and a matched row is rebound only when any field of the item
     * differs.
     */
    class MessageDiffCallback : DiffUtil.ItemCallback<MessageItem>() {
        override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean = oldItem == newItem
        override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean = oldItem.id == newItem.id
    }

    /**
     * Only the username, message and optional icon are shown in a row. The other fields still take
     * part in the equality check that decides rebinding.
     */
    data class MessageItem(
        val id: String,
        val username: String,
        val message: String,
        val elapsedTime: Double,
        val iconRes: Int? = null,
        val privateThreadOwnerId: String? = null,
        val reply: Reply? = null,
    ) {
        data class Reply(
            val messageId: String,
            val text: String,
            val username: String,
        )
    }

    /**
     * The height fractions apply to the parent's height, and the delays are in milliseconds.
     */
    companion object {
        private const val EXPANDED_HEIGHT_PERCENTAGE = 0.25f
        private const val COLLAPSED_HEIGHT_PERCENTAGE = 0.1f
        private const val MAX_NUMBER_DISPLAYED_FOR_MISSED_MESSAGES = 9
        private const val DEFAULT_DELAY_MS = 250L
        private const val SCROLL_TO_END_DELAY_MS = 100L
        private const val UP = 1
    }

    /**
     * Called with the new expanded state on every rendered UI state, even when that state has not
     * changed.
     */
    interface ChatMessageUiStateChangeListener {
        fun onExpandedStateChanged(isExpanded: Boolean)
    }

    /**
     * Fired on a single tap on the message list, as detected by the gesture listener.
     */
    interface ChatMessagesClickListener {
        fun onChatMessagesClick()
    }
}
