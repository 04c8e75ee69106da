/*
 * Shows a vertical chat panel: an expandable area holding a RecyclerView of messages, plus a
 * button that jumps to the last message. After init() runs, three coroutines collect flows from a
 * lazily created view model. Message lists go into the ListAdapter, Collapse and Expand actions
 * are handed back to the view model, and UI states drive expand, collapse and the missed-message
 * check. User toggles on the expandable layout are turned into actions, and in this class the
 * layout is expanded or collapsed only from render. The adapter builds either a plain message row
 * or a reply row, depending on whether the item has a reply.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerItemChatMessageV2Binding
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerItemReplyBinding
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewChatMessageV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModels
import com.zendevia.player.pager.livestreamplayer.internal.utils.OnRecyclerViewGestureTouchListener
import com.zendevia.uikit.widget.doOnScrollStateChanged
import com.zendevia.uikit.widget.Expandable
import com.zendevia.uikit.widget.ExpandableLayout
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Acts as a ViewScopeComponent so it can bind to the view's lifecycle and resolve the view model's
 * factory.
 */
internal class ChatMessageViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs), ViewScopeComponent {
    fun interface ChatMessageUiStateChangeListener {
        fun onExpandedStateChanged(isExpanded: Boolean)
    }

    fun interface ChatMessagesClickListener {
        fun onChatMessagesClick()
    }

    /**
     * Both listeners are optional and are called with a safe call, so leaving them null just drops
     * the events.
     */
    var onChatMessageStateChangeListener: ChatMessageUiStateChangeListener? = null
    var onChatMessagesClickListener: ChatMessagesClickListener? = null

    override val view: View = this@ChatMessageViewV2
    override val scope: DiScope = EmptyScope()

    private val messageAdapter = Adapter()

    /**
     * Created on first access, which can happen in init() or from a user toggle or gesture. Throws
     * IllegalArgumentException if no ViewModelStoreOwner is found above this view.
     */
    private val viewModel: ChatMessagesViewModel by SynchronizedLazyImpl<ChatMessagesViewModel>({
        val key = createKey("", ChatMessagesViewModel::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        val owner = view.findNearestViewModelStoreOwner()
        requireNotNull(owner) { "Cannot find ViewModelStoreOwner" }
        ScopedViewModels.createScopedViewModel(this@ChatMessageViewV2, key, ViewModelProvider(owner, factory), ChatMessagesViewModel::class.java) as ChatMessagesViewModel
    }, null)

    private val childBinding: FwLivestreamPlayerViewChatMessageV2Binding

    /**
     * The binding is inflated before initRecyclerView because the recyclerView getter reads
     * childBinding. onRecyclerViewGestureTouchListener is declared after this block and is still
     * unset here, so nothing in this block may touch it.
     */
    init {
        // Bottom-start gravity keeps the inflated content anchored to the bottom edge.
        gravity = Gravity.START or Gravity.BOTTOM
        orientation = LinearLayout.VERTICAL
        childBinding = FwLivestreamPlayerViewChatMessageV2Binding.inflate(LayoutInflater.from(context), this, true)
        initRecyclerView()
        initMissingMessagesView()

        // A user toggle is not applied here. If the layout is currently expanded it sends
        // Collapse, otherwise Expand, and the view model decides what happens.
        childBinding.expandLayout.setToggleInterceptor(object : ExpandableLayout.Interceptor {
            override fun onUserToggle(expandable: Expandable) {
                val action = if (expandable.isExpanded) UiAction.Collapse else UiAction.Expand
                viewModel.sendUiAction(action)
            }
        })
        childBinding.expandLayout.addExpandableLayoutChangeListener(object : ExpandableLayout.ExpandableLayoutChangeListener {
            override fun onExpansionStateChanged(isExpanded: Boolean) {
                onChatMessageStateChangeListener?.onExpandedStateChanged(isExpanded)
            }
        })

        // Does nothing when the list is empty. The icon update is posted so that it reads
        // positions after the scroll has been laid out.
        childBinding.scrollToLast.setOnClickListener {
            val itemCount = recyclerView.adapter?.itemCount ?: 0
            if (itemCount > 0) {
                scrollToEnd(itemCount)
                recyclerView.post { updateScrollToLastIconVisible() }
            }
        }
    }

    /**
     * Suspends because collapse and the missed-message check each wait DEFAULT_DELAY_MS. The
     * caller uses collectLatest, so a newer state cancels a render that is still waiting.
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
     * Marks missed messages as read unless, after the delay, the last item is not completely
     * visible. For example, with 10 items and position 7 as the last fully visible one, 9 > 7, so
     * nothing is marked. With 0 items both sides are -1, so they are marked read.
     */
    private suspend fun render(state: MissedMessageViewUiState) {
        if (!shouldDrawMissingMessages()) {
            viewModel.onMarkAsReadMissingMessages()
        }
    }

    /**
     * Vertical scrolling in the gesture listener is enabled only while expanded and disabled in
     * collapse.
     */
    private fun expand() {
        onRecyclerViewGestureTouchListener.enableVerticalScroll(true)
        childBinding.expandLayout.expand(true)
    }

    /**
     * After the collapse animation starts and the delay passes, the list is scrolled back to
     * whichever item is then last visible.
     */
    private suspend fun collapse() {
        onRecyclerViewGestureTouchListener.enableVerticalScroll(false)
        childBinding.expandLayout.collapse(true)
        scrollToLastVisibleChatMessage()
    }

    private val recyclerView: RecyclerView
        get() = childBinding.recyclerView

    private val scrollToLast: View
        get() = childBinding.scrollToLast

    /**
     * Attached to the RecyclerView in init() and removed in unbindDi. A single tap goes to the
     * host's click listener, and an upward scroll is reported to the view model.
     */
    private val onRecyclerViewGestureTouchListener = object : OnRecyclerViewGestureTouchListener(context) {
        override fun onSingleTap() {
            onChatMessagesClickListener?.onChatMessagesClick()
        }

        override fun onScrollUp() {
            viewModel.onScrollUp()
        }
    }

    private fun initMissingMessagesView() {
    }

    /**
     * stackFromEnd pins short lists to the bottom, and setting a null itemAnimator applies list
     * changes without animation.
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.stackFromEnd = true
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = messageAdapter
        recyclerView.itemAnimator = null
        // With UP = 1, canScrollVertically checks the positive (downward) direction, so messages
        // are marked read once the end of the list is reached. The icon is only refreshed after
        // scrolling stops.
        recyclerView.doOnScrollStateChanged { recyclerView, newState ->
            if (!recyclerView.canScrollVertically(UP)) {
                viewModel.onMarkAsReadMissingMessages()
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateScrollToLastIconVisible()
            }
        }
    }

    /**
     * Does nothing while the user is dragging, so it never fights a manual scroll. With 5 messages
     * it jumps to position 4 and marks missed messages read.
     */
    private fun scrollToEnd(numberOfMessages: Int) {
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_DRAGGING && numberOfMessages > 0) {
            recyclerView.scrollToPosition(numberOfMessages - 1)
            viewModel.onMarkAsReadMissingMessages()
        }
    }

    private suspend fun scrollToLastVisibleChatMessage() {
        delay(DEFAULT_DELAY_MS)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        recyclerView.scrollToPosition(lastVisiblePosition)
    }

    /**
     * Reads positions only after DEFAULT_DELAY_MS so that they reflect the layout after any
     * pending animation or scroll.
     */
    private suspend fun shouldDrawMissingMessages(): Boolean {
        delay(DEFAULT_DELAY_MS)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastIndex = recyclerView.adapter?.itemCount?.minus(1) ?: 0
        val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        return lastIndex > lastVisiblePosition
    }

    /**
     * Logs the whole list at verbose level. The scroll or icon update runs in the commit callback
     * and is posted, so it sees the new items after layout.
     */
    private fun submitList(messages: List<ChatMessagesView.MessageItem>, enableAutoScroll: Boolean) {
        Log.v("ChatMessageV2", "submitList: $messages")
        messageAdapter.submitList(messages) {
            post {
                if (enableAutoScroll) {
                    scrollToEnd(messages.size)
                } else {
                    updateScrollToLastIconVisible()
                }
            }
        }
    }

    /**
     * Hides the button when the list is empty or the last item is completely visible. For example,
     * with 10 items and position 9 fully visible it is hidden; with position 7 it is shown. A
     * layout manager that is not a LinearLayoutManager yields NO_POSITION, which shows the button.
     */
    private fun updateScrollToLastIconVisible() {
        val itemCount = recyclerView.adapter?.itemCount ?: 0
        if (itemCount == 0) {
            scrollToLast.visibility = View.GONE
            return
        }
        val layoutManager = recyclerView.layoutManager
        val lastVisiblePosition = (layoutManager as? LinearLayoutManager)
            ?.findLastCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
        scrollToLast.visibility = if (lastVisiblePosition == itemCount - 1) View.GONE else View.VISIBLE
    }

    /**
     * Goes through the view model instead of collapsing the layout directly, so the view model
     * handles it like a user toggle.
     */
    fun collapseView() {
        viewModel.sendUiAction(UiAction.Collapse)
    }

    /**
     * Removes the gesture listener that init() added.
     */
    override fun unbindDi() {
        super.unbindDi()
        recyclerView.removeOnItemTouchListener(onRecyclerViewGestureTouchListener)
    }

    /**
     * Needs a view-tree LifecycleOwner, otherwise it throws. Each call launches three more
     * collectors and adds the touch listener again. The auto-scroll flag is read again for each
     * list as it arrives.
     */
    fun init() {
        val owner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()
        owner.lifecycleScope.launch {
            viewModel.messagesFlow
                .collect { messages ->
                    submitList(messages, viewModel.isAutoScrollable)
                }
        }

        owner.lifecycleScope.launch {
            viewModel.actionsFlow.collect { action ->
                when (action) {
                    is UiAction.ScrollToEnd -> scrollToEnd(action.numberOfMessages)
                    UiAction.Collapse -> viewModel.onCollapse()
                    UiAction.Expand -> viewModel.onExpand()
                }
            }
        }

        owner.lifecycleScope.launch {
            // collectLatest cancels an unfinished render when a newer state arrives.
            viewModel.chatMessageUiStateFlow.collectLatest { state ->
                render(state)
            }
        }

        recyclerView.addOnItemTouchListener(onRecyclerViewGestureTouchListener)
    }

    /**
     * Items with a reply use the reply row, and all other items use the plain message row.
     */
    class Adapter : ListAdapter<ChatMessagesView.MessageItem, RecyclerView.ViewHolder>(MessageDiffCallback()) {
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return when {
                item.hasReply -> ITEM_REPLY
                else -> ITEM_NORMAL_MESSAGE
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)

            when (holder) {
                is MessageViewHolder -> holder.bind(item)
                is ReplyViewHolder -> holder.bind(item)
                else -> return
            }
        }

        /**
         * Only types 0 and 1 are produced by getItemViewType, so the empty Space holder is reached
         * only for any other value.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                ITEM_NORMAL_MESSAGE -> MessageViewHolder(parent)
                ITEM_REPLY -> ReplyViewHolder(parent)
                else -> {
                    val context = parent.context
                    createEmptyViewHolder(context)
                }
            }
        }

        private fun createEmptyViewHolder(context: Context): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(Space(context)) {
            }
        }
    }

    /**
     * Items match by id, and a matched item is rebound only when its data class equality changes.
     */
    class MessageDiffCallback : DiffUtil.ItemCallback<ChatMessagesView.MessageItem>() {
        override fun areItemsTheSame(
            oldItem: ChatMessagesView.MessageItem,
            newItem: ChatMessagesView.MessageItem
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ChatMessagesView.MessageItem,
            newItem: ChatMessagesView.MessageItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    class MessageViewHolder private constructor(
        private val binding: FwLivestreamPlayerItemChatMessageV2Binding
    ) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            FwLivestreamPlayerItemChatMessageV2Binding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )

        fun bind(item: ChatMessagesView.MessageItem) {
            binding.messageDetail.text = formatMessageContent(item)
        }

        /**
         * The "username: " label is bold. With an icon, the label gets two leading spaces and the
         * first one is replaced by the icon image. For example, user "kim" gives label "  kim: "
         * (7 chars): bold covers 0–7 and the icon covers 0–1.
         */
        private fun formatMessageContent(item: ChatMessagesView.MessageItem): CharSequence {
            val icon = item.getIcon(binding.root.context)
            val label = (if (icon != null) "  " else "") + item.username + ": "
            val message = label + item.message
            return SpannableString(message).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD), // Applying bold style
                    0,
                    label.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (icon != null) {
                    setSpan(ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    class ReplyViewHolder private constructor(
        private val binding: FwLivestreamPlayerItemReplyBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            FwLivestreamPlayerItemReplyBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )

        /**
         * replyContent is set to null when there is no reply. The quoted reply is always formatted
         * without an icon. The visibility marker is shown only for private replies.
         */
        fun bind(item: ChatMessagesView.MessageItem) {
            val reply = item.reply
            binding.replyContent.text =
                reply?.let { formatMessageContent(null, it.username, it.text) }
            val icon = item.getIcon(binding.root.context)
            binding.messageContent.text = formatMessageContent(icon, item.username, item.message)
            binding.visibility.visibility = if (item.isPrivateReply) View.VISIBLE else View.GONE
        }

        /**
         * Unlike MessageViewHolder, here the bold span covers the message text after the label,
         * and it is skipped when the message is empty. For example, "kim: hi" bolds positions 5–7.
         */
        private fun formatMessageContent(
            icon: Drawable?,
            username: String,
            message: String
        ): CharSequence {
            val label = (if (icon != null) "  " else "") + username + ": "
            val content = label + message
            return SpannableString(content).apply {
                if (message.isNotEmpty()) {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        label.length,
                        content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (icon != null) {
                    setSpan(ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    private companion object {
        private const val DEFAULT_DELAY_MS = 250L

        private const val ITEM_NORMAL_MESSAGE = 0
        private const val ITEM_REPLY = 1

        private val ChatMessagesView.MessageItem.hasReply: Boolean
            get() = reply != null

        /**
         * True only when there is a reply and privateThreadOwnerId is neither null, blank nor "0".
         */
        private val ChatMessagesView.MessageItem.isPrivateReply: Boolean
            get() = reply != null && !privateThreadOwnerId.isNullOrBlank() && privateThreadOwnerId != "0"

        private const val UP = 1

        /**
         * Drawable bounds are set to the intrinsic size because ImageSpan measures and draws using
         * those bounds.
         */
        private fun ChatMessagesView.MessageItem.getIcon(context: Context): Drawable? {
            return iconResV2?.let {
                ContextCompat.getDrawable(context, it)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }
            }
        }

        /**
         * Only the moderator and host icons have a v2 version; any other iconRes maps to null, so
         * no icon is drawn.
         */
        private val ChatMessagesView.MessageItem.iconResV2
            get(): Int? = when (iconRes) {
                R.drawable.fw_livestream_player__ic_chat_moderator -> {
                    R.drawable.fw_livestream_player__ic_chat_moderator_v2
                }

                R.drawable.fw_livestream_player__ic_chat_host -> {
                    R.drawable.fw_livestream_player__ic_chat_host_v2
                }

                else -> {
                    null
                }
            }
    }
}
