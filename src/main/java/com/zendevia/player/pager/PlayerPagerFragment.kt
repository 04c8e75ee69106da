/*
 * Hosts the player pager inside a DI-scoped fragment. newInstance puts the selected index, and
 * optionally a parent scope id, into the arguments. onViewCreated reads the index back and hands
 * it to the presenter, which resolves lazily with this fragment as its view. Through the view
 * interface, the presenter calls initialize to set up the pager view and close to end the
 * activity. The view binding exists only between onCreateView and onDestroyView.
 */
package com.zendevia.player.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.databinding.FwPlayerPagerFragmentPlayerPagerBinding
import com.zendevia.player.pager.internal.PlayerPagerFragmentPresenter
import com.zendevia.player.pager.internal.PlayerPagerFragmentView

/**
 * @suppress
 */
internal class PlayerPagerFragment : ScopeAwareFragment(), PlayerPagerFragmentView {

    companion object {
        /**
         * @suppress
         */
        private const val SELECTED_INDEX = "selected_index"

        /**
         * The arguments always hold the selected index and hold the parent scope id only when one
         * is given. For example, newInstance(selectedIndex = 3) stores just selected_index = 3.
         */
        fun newInstance(
            parentScopeId: String? = null,
            selectedIndex: Int,
        ) =
            PlayerPagerFragment().apply {
                arguments = Bundle().apply {
                    if (parentScopeId != null) {
                        putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                    }
                    putInt(SELECTED_INDEX, selectedIndex)
                }
            }
    }

    private var _binding: FwPlayerPagerFragmentPlayerPagerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so enableAccessibility and
     * initialize must run only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * The fragment's scope is an EmptyScope, and the presenter lookup goes through it.
     */
    override val scope: DiScope = EmptyScope()

    // The presenter receives this fragment as its view through the parameters holder
    private val presenter: PlayerPagerFragmentPresenter by ParametersHolder(listOf(DiParameter(this))).let { paramsHolder ->
        SynchronizedLazyImpl<PlayerPagerFragmentPresenter>({
            // Runs on the first access to presenter. A missing registration throws instead of
            // yielding null.
            scope.provideOrNull(createKey("", PlayerPagerFragmentPresenter::class.java), paramsHolder)
                ?: throw IllegalStateException(
                    "No value found for type ${PlayerPagerFragmentPresenter::class.java}",
                )
        }, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the given inflater, using the container for layout params without attaching.
        _binding =
            FwPlayerPagerFragmentPlayerPagerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt falls back to 0 when the key is absent, so the exception is thrown only when
        // arguments itself is null.
        val selectedIndex = arguments?.getInt(SELECTED_INDEX, 0)
            ?: throw IllegalArgumentException("Required value was null.")

        // This is the first use of presenter in the lifecycle, so its lazy lookup normally happens
        // here.
        presenter.onCreate(selectedIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the destroyed view hierarchy from being held while the
        // fragment instance lives on.
        _binding = null
    }

    /**
     * With true, the root is made important for accessibility and focus moves to the pager view.
     * With false, the root and all its descendants are hidden from accessibility services.
     */
    fun enableAccessibility(enable: Boolean) {
        if (enable) {
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            binding.playerPagerView.performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null,
            )
        } else {
            binding.root.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }

    /**
     * The view lifecycle owner, child fragment manager and this fragment's scope id are passed in,
     * which ties the pager's content to this fragment's view and scope. Close clicks are routed to
     * the presenter.
     */
    override fun initialize(selectedIndex: Int) {
        binding.playerPagerView.initialize(
            viewLifecycleOwner,
            childFragmentManager,
            scope.scopeId,
            selectedIndex,
            presenter::onCloseButtonClicked,
        )
    }

    /**
     * Does nothing unless the host activity is a PlayerActivity, such as either of its two
     * subclasses.
     */
    override fun close() {
        (activity as? PlayerActivity)?.finish()
    }
}
