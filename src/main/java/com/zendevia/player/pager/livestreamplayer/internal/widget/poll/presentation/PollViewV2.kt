/*
 * Renders a poll view model's state flow as a panel whose recycler shows either votable options or
 * results, along with a header, a close or collapse icon and overall visibility. Callers invoke
 * init once the view sits in a tree with a lifecycle owner: it stores callbacks, binds the DI
 * scope, sizes the container on first layout, wires the options adapter and starts one collector
 * per mapped state field, each active while STARTED. The shared hideModelJob holds a timeout that
 * hides the panel while options go unanswered. Closing, collapsing, switching to results or a
 * selected option cancels it.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendevia.common.Interaction
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.databinding.FwPlayerCommonViewPollV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.widget.poll.pollFeatureScopeV2
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class PollViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    private val binding: FwPlayerCommonViewPollV2Binding = FwPlayerCommonViewPollV2Binding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * CHANGING animates size changes of children that are not being added or removed, such as the
     * container switching between match and wrap width, over the platform's short animation time.
     */
    private val transition = LayoutTransition().also {
        it.enableTransitionType(LayoutTransition.CHANGING)
        it.setDuration(context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
    }

    private val viewModel: PollViewModelV2 by lazyViewModel()

    private val optionAdapter = PollOptionAdapterV2 { option -> handleVote(option) }
    /**
     * Built on the first switch to results; the NONE mode means the initializer has no
     * synchronization.
     */
    private val pollResultAdapter by lazy(LazyThreadSafetyMode.NONE) { PollResultAdapterV2() }

    private var onVisibilityChanged: (Boolean) -> Unit = {}
    private var onPollAnswered: (String, String) -> Unit = { _, _ -> }
    private val moduleShowTimeOut: Long = 10000L // in millis

    /**
     * The pending auto-hide timer, or null when none is running.
     */
    private var hideModelJob: Job? = null

    init {
        layoutTransition = transition
    }

    override val view: View = this

    private var isPermanent: Boolean = false

    /**
     * Reads isPermanent when first accessed, so init assigns that flag before
     * bindDiToViewLifecycle touches the scope.
     */
    override val scope: DiScope by lazy {
        pollFeatureScopeV2(isPermanent)
    }

    /**
     * Null when the recycler has no adapter or one that is not a BasePollAdapter.
     */
    private val currentAdapter: BasePollAdapter<*>?
        get() = binding.pollRecyclerView.adapter as? BasePollAdapter<*>

    fun init(
        widthPercentage: Float = 1f,
        isPermanent: Boolean,
        onExpanded: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onPollAnswered: (pollId: String, text: String) -> Unit = { _, _ -> }
    ) {
        this.onVisibilityChanged = onVisibilityChanged
        this.onPollAnswered = onPollAnswered

        // Throws when the view has no ViewTreeLifecycleOwner, for example when it is not yet
        // attached under a lifecycle-aware host.
        val viewLifecycleOwner = ViewTreeLifecycleOwner.get(this)
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        this.isPermanent = isPermanent

        bindDiToViewLifecycle()

        // Runs on the first global layout only, because it unregisters itself. The percentage
        // applies only strictly between 0 and 1: a parent 1000 wide with 16 start and 16 end
        // margins at 0.5 gives a container width of 484.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = (parent as View).width
                if (widthPercentage > 0 && widthPercentage < 1) {
                    val widthWithoutMargin = width -
                            binding.container.marginStart -
                            binding.container.marginEnd
                    binding.container.layoutParams.width = (widthWithoutMargin * widthPercentage).toInt()
                }
            }
        })

        setupView()
        setupViewModel(viewLifecycleOwner, onExpanded)
    }

    /**
     * Prompt and id come from the state at click time, so the vote belongs to whichever poll is
     * currently held.
     */
    private fun handleVote(option: Interaction.Poll.PollOption) {
        viewModel.submitVote(viewModel.stateFlow.value.poll.prompt, option)
        onPollAnswered(viewModel.stateFlow.value.poll.id, option.text)
    }

    private fun setupView() {
        binding.pollRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = optionAdapter
        }

        binding.closeOrCollapse.setOnClickListener { closeOrCollapse() }
    }

    private fun closeOrCollapse() {
        hideModelJob?.cancel()
        hideModelJob = null

        // Collapses only an expanded panel that shows options. An expanded results panel, or a
        // collapsed one, is hidden instead.
        if (viewModel.stateFlow.value.isExpanded && !viewModel.stateFlow.value.showPollResult) {
            viewModel.collapse()
        } else {
            viewModel.hidePollPanel()
        }
    }

    private fun setupViewModel(
        viewLifecycleOwner: LifecycleOwner,
        onExpanded: (Boolean) -> Unit
    ) {
        viewModel.stateFlow.apply {
            mapDistinct { it.titleExpanded }.launchCollect(viewLifecycleOwner) {
                binding.titleExpanded.text = it
            }
            mapDistinct { it.closeOrCollapseIconRes }.launchCollect(viewLifecycleOwner) {
                binding.closeOrCollapse.setImageResource(it)
            }
            mapDistinct { it.isExpanded }.launchCollect(viewLifecycleOwner) { isExpanded ->
                binding.closeOrCollapse.isVisible = isExpanded
                binding.expandContainer.isVisible = isExpanded
                // Expanded fills the parent and collapsed shrinks to content, replacing any width
                // set earlier.
                binding.container.layoutParams.width =
                    if (isExpanded) {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                onExpanded(isExpanded)
            }
            // A launched poll emits here through its id and visibility, even while the options
            // adapter is already set.
            mapDistinct {
                Triple(it.showPollResult, it.isVoteVisible, it.poll.id)
            }.launchCollect(viewLifecycleOwner) { (isResult, isVisible) ->
                val adapter = currentAdapter
                when {
                    // The results adapter is swapped in only when switching from the options, so
                    // repeated emissions don't reset the list; options shown on screen restart the
                    // timer.
                    isResult && adapter is PollOptionAdapterV2 -> {
                        binding.pollRecyclerView.adapter = pollResultAdapter
                        pollResultAdapter.submit(viewModel.stateFlow.value.poll)
                        hideModelJob?.cancel()
                        hideModelJob = null
                    }

                    // When results are already showing and isResult stays true, neither branch
                    // matches and the list is left as it is.
                    !isResult && (adapter is PollResultAdapterV2 || isVisible) -> {
                        binding.pollRecyclerView.adapter = optionAdapter
                        optionAdapter.submit(viewModel.stateFlow.value.poll)

                        hideModelJob?.cancel()
                        // Hides the panel if no option gets picked within the timeout
                        hideModelJob = viewLifecycleOwner.lifecycleScope.launch {
                            delay(moduleShowTimeOut)
                            viewModel.hidePollPanel()
                        }
                    }
                }
            }
            // Resubmits the new poll to whichever adapter is active, so vote counts or selections
            // refresh in place.
            mapDistinct { it.poll }.launchCollect(viewLifecycleOwner) { poll ->
                currentAdapter?.submit(poll)

                // A selected option means the user answered, so the auto-hide timeout stops.
                if (poll.options.any { it.isSelected }) {
                    hideModelJob?.cancel()
                    hideModelJob = null
                }
            }
            // Hides the whole bound root rather than only the container, and reports the change to
            // the caller.
            mapDistinct { it.isVoteVisible }.launchCollect(viewLifecycleOwner) { isVisible ->
                binding.root.isVisible = isVisible
                onVisibilityChanged(isVisible)
            }
        }
    }

    /**
     * Unlike the close button, this never hides a collapsed panel; apart from cancelling the
     * timer, it does nothing unless the panel is expanded.
     */
    fun requestCollapse() {
        hideModelJob?.cancel()
        hideModelJob = null

        if (viewModel.stateFlow.value.isExpanded) {
            if (viewModel.stateFlow.value.showPollResult) {
                viewModel.hidePollPanel()
            } else {
                viewModel.collapse()
            }
        }
    }

    fun requestExpand() {
        viewModel.expand()
    }

    private companion object {
        private const val MODULE_SHOW_TIMEOUT = 10000L

        /**
         * repeatOnLifecycle cancels collection below the given state and starts a fresh one on
         * each return to it. A fresh collection emits the current value again, so blocks rerun
         * after a stop and start; with options visible, that restarts the timeout.
         */
        fun <T> Flow<T>.launchCollect(
            owner: LifecycleOwner,
            state: Lifecycle.State = Lifecycle.State.STARTED,
            context: CoroutineContext = EmptyCoroutineContext,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            block: suspend (T) -> Unit
        ): Job = owner.lifecycleScope.launch(context, start) {
            owner.repeatOnLifecycle(state) {
                this@launchCollect.collect { block(it) }
            }
        }

        /**
         * Drops consecutive equal results by equals, so collectors run only when their mapped
         * slice of the state changes.
         */
        inline fun <T, R> Flow<T>.mapDistinct(
            crossinline transform: suspend (T) -> R
        ): Flow<R> = map { transform(it) }.distinctUntilChanged()
    }
}
