/*
 * Shows clickable link items in a horizontally scrolling row, keeping the first child LinearLayout
 * in step with the state and actions of LinkViewModel. init must run once a lifecycle owner is
 * reachable from the view tree. It takes the first child as the container, records how many
 * children it already holds, binds DI to the view lifecycle and starts two collectors in the
 * lifecycle scope. State updates clear, add or remove LinkItemView children placed after the
 * existing ones, then hide the container when nothing in it is visible. Actions open URLs through
 * the host activity.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.getActivity
import com.zendevia.common.openUrl
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModels
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.linkFeatureScope
import kotlinx.coroutines.launch

internal class LinkView
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs),
    ViewScopeComponent {
    override val view: ViewGroup get() = this
    override val scope: DiScope = linkFeatureScope()
    private val paramsHolder = ParametersHolder()

    // Number of children the container had before any link views were added
    private var initChildCount: Int = 0
    // Built on first access, which happens inside the state collector; it throws if no
    // ViewModelStoreOwner is found up the view tree.
    private val viewModel: LinkViewModel by SynchronizedLazyImpl({
        val key = createKey("", LinkViewModel::class.java)
        val factory = summonFactory(key, paramsHolder) as ViewModelProvider.Factory
        val viewModelStoreOwner = requireNotNull(view.findNearestViewModelStoreOwner()) {
            "Cannot find ViewModelStoreOwner"
        }
        ScopedViewModels.createScopedViewModel(this, key, ViewModelProvider(viewModelStoreOwner, factory), LinkViewModel::class.java) as LinkViewModel
    }, null)
    private var containerView: LinearLayout? = null

    @Suppress("NestedBlockDepth")
    fun init(onLinkClick: (String, String) -> Unit) {
        val child = view.getChildAt(0)
        // If the first child is not a LinearLayout, containerView stays null and every later state
        // update and visibility change does nothing.
        containerView = if (child is LinearLayout) child else null
        // Links are added after these children and never touch them. For example, with 2 static
        // children the first link goes in at index 2.
        initChildCount = containerView?.childCount ?: 0
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()

        observeUiState(lifecycleOwner, onLinkClick)
        observeUiAction(lifecycleOwner)
    }

    private fun observeUiState(
        lifecycleOwner: LifecycleOwner,
        onLinkClick: (String, String) -> Unit,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                if (uiState.isClear) containerView?.let { clearView(it) }
                if (uiState.isActive) containerView?.let { addViewByLinks(it, uiState.links, onLinkClick) } else containerView?.let {
                    removeViewByLinkId(
                        it,
                        uiState.links,
                    )
                }
                switchVisible()
            }
        }
    }

    private fun observeUiAction(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.viewActions.collect { uiAction ->
                when (uiAction) {
                    is LinkAction.OpenUrl -> {
                        val url = uiAction.url
                        // A null url is skipped, and nothing opens if no activity can be found.
                        if (url != null) {
                            getActivity()?.openUrl(url)
                        }
                    }
                }
            }
        }
    }

    private fun addViewByLinks(
        container: LinearLayout,
        linkList: List<LinkItem>,
        onLinkClick: (String, String) -> Unit,
    ) {
        // This cursor moves past each link that is placed or found, so the views follow the order
        // of the list.
        var curIndex = initChildCount
        linkList.forEach { linkItem ->
            curIndex = addViewForLink(container, linkItem, curIndex, onLinkClick)
        }
    }

    private fun addViewForLink(
        container: LinearLayout,
        linkItem: LinkItem,
        curIndex: Int,
        onLinkClick: (String, String) -> Unit,
    ): Int {
        // The scan starts at the cursor. Take 1 static child and links A and B with the container
        // holding [static, A]. A is found at 1, so the cursor becomes 2. B is not found from 2, so
        // it is inserted at 2 and the cursor becomes 3.
        for (i in curIndex until container.childCount) {
            val childView = container.getChildAt(i)
            if (childView is LinkItemView && childView.tag == linkItem.id.toString()) {
                return i + 1
            }
        }

        return addNewLinkView(container, linkItem, curIndex, onLinkClick)
    }

    private fun addNewLinkView(
        container: LinearLayout,
        linkItem: LinkItem,
        curIndex: Int,
        onLinkClick: (String, String) -> Unit,
    ): Int {
        val linkItemView = LinkItemView(container.context)
        linkItemView.tag = linkItem.id
        // A click passes the id and name to the caller and the name and url to the view model,
        // with nulls turned into empty strings.
        linkItemView.setLink(linkItem.id.toString(), linkItem.prompt, linkItem.url) { _, name, url ->
            val linkId = linkItem.id
            onLinkClick(linkId ?: "", name ?: "")
            viewModel.onLinkClicked(name ?: "", url ?: "")
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
        )
        // Inserting at the cursor, rather than appending, keeps the new view ahead of later links
        // that are already shown.
        container.addView(linkItemView, curIndex, params)
        return curIndex + 1
    }

    private fun removeViewByLinkId(
        container: LinearLayout,
        linkList: List<LinkItem>,
    ) {
        linkList.forEach { linkItem ->
            for (i in initChildCount until container.childCount) {
                val childView = container.getChildAt(i)
                if (childView is LinkItemView && childView.tag == linkItem.id.toString()) {
                    container.removeView(childView)
                    break
                }
            }
        }
    }

    private fun clearView(container: LinearLayout) {
        val childCount = container.childCount
        val viewsToRemove = childCount - initChildCount
        // With 5 children and initChildCount 2, three views are removed starting at index 2. When
        // no link views are present, nothing is removed.
        if (initChildCount >= 0 && viewsToRemove > 0) {
            container.removeViews(initChildCount, viewsToRemove)
        }
    }

    fun switchVisible() {
        // Initial children count too, so the container stays visible while any of them is visible.
        // The == true check treats a null container as having no active link.
        val hasActiveLink = containerView?.let { layout ->
            (0 until layout.childCount)
                .mapNotNull { layout.getChildAt(it) }
                .any { it.visibility == View.VISIBLE }
        } == true
        containerView?.visibility = if (hasActiveLink) View.VISIBLE else View.GONE
    }
}
