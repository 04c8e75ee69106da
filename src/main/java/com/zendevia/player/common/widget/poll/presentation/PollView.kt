/*
 * Shows a poll whose content is driven by PollViewModel. init finds the view tree's lifecycle
 * owner, binds DI, builds the option list, and then starts two coroutines: one renders uiState
 * (prompt, options, visibility), and one passes one-off actions to the caller. Taps on options and
 * the prompt, and requestExpand, are forwarded to the view model. init must run once the view is
 * in a tree that has a LifecycleOwner.
 */
package com.zendevia.player.common.widget.poll.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonViewPollBinding
import com.zendevia.player.common.widget.poll.pollFeatureScopeV1
import kotlinx.coroutines.launch

internal class PollView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    private var isPermanent: Boolean = false

    // Built on first access, so it reflects isPermanent only if init has already set the flag by
    // then. Later changes to the flag do not rebuild it.
    override val scope: DiScope by lazy {
        pollFeatureScopeV1(isPermanent)
    }

    private val binding = FwPlayerCommonViewPollBinding.inflate(LayoutInflater.from(context), this, true)

    private val viewModel: PollViewModel by lazyViewModel()
    private val localeProvider: LocaleProvider by lazyInject()

    private lateinit var pollOptionAdapter: PollOptionAdapter

    private fun setupUi() {
        pollOptionAdapter = PollOptionAdapter(localeProvider) { optionIndex ->
            viewModel.onPollOptionClicked(optionIndex)
        }
        binding.optionsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = pollOptionAdapter
        }
        binding.prompt.setOnClickListener {
            viewModel.onPromptClicked()
        }
    }

    fun init(
        isPermanent: Boolean,
        onVisibilityChanged: (Boolean) -> Unit = {},
        onPollAnswered: (interactionId: String, selectedOption: String) -> Unit = { _, _ -> }
    ) {
        // Fails when the view has no lifecycle owner in its tree, for example when init is called
        // before the view is attached.
        val viewLifecycleOwner = ViewTreeLifecycleOwner.get(this)
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        this.isPermanent = isPermanent

        // Runs before setupUi, because the adapter is built with localeProvider, which comes from
        // this DI binding.
        bindDiToViewLifecycle()
        setupUi()

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                val wasVisible = binding.root.isVisible
                if (wasVisible != state.isVisible) {
                    onVisibilityChanged(state.isVisible)
                }

                binding.root.isVisible = state.isVisible
                // In tally state, the prompt shows a fixed thank-you string instead of the poll
                // question.
                if (state.isTally) {
                    binding.prompt.setText(R.string.fw_player_common__poll_thanks)
                } else {
                    binding.prompt.text = state.prompt
                }
                pollOptionAdapter.setData(
                    data = state.options,
                    isTally = state.isTally,
                    total = state.total
                )

                // Collapsing hides only the option list; the prompt stays visible and can still be
                // clicked.
                binding.optionsRecyclerView.isVisible = !state.isCollapsed
            }
        }

        // Each collect suspends for as long as its flow emits, so actions need their own coroutine
        // apart from uiState.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actions.collect { action ->
                when (action) {
                    is PollViewModel.Action.PollAnswered -> {
                        onPollAnswered(
                            action.interactionId,
                            action.selectedOption,
                        )
                    }
                }
            }
        }
    }

    fun requestExpand() {
        viewModel.onExpandRequested()
    }
}
