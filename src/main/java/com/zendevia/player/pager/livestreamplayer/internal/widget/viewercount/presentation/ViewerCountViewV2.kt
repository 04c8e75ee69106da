/*
 * Shows a live stream's viewer count as localized text and hides it when the feature is off or the
 * count is zero. The layout is inflated at construction. The ViewModel is resolved lazily from the
 * DI scope and the nearest ViewModelStoreOwner. init must be called once the view can reach a
 * LifecycleOwner: it binds DI to that lifecycle, then collects the UI state and renders each
 * update through setCount.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewViewerCountV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModels
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.getViewerCountFeatureScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.floor

internal class ViewerCountViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = getViewerCountFeatureScope()

    private val holder = ParametersHolder()

    // Resolved from the DI scope against the nearest ViewModelStoreOwner of this view
    private val viewModel: ViewerCountViewModel by lazy {
        val key = createKey("", ViewerCountViewModel::class.java)
        val factory = summonFactory(key, holder) as ViewModelProvider.Factory
        val viewModelStoreOwner = requireNotNull(view.findNearestViewModelStoreOwner()) {
            "Cannot find ViewModelStoreOwner"
        }
        val viewModelProvider = ViewModelProvider(viewModelStoreOwner, factory)
        ScopedViewModels.createScopedViewModel(this, key, viewModelProvider, ViewerCountViewModel::class.java) as ViewerCountViewModel
    }

    /**
     * attachToParent is true, so the inflated layout becomes this FrameLayout's child during
     * construction.
     */
    private val binding: FwLivestreamPlayerViewViewerCountV2Binding =
        FwLivestreamPlayerViewViewerCountV2Binding.inflate(LayoutInflater.from(context), this, true)

    fun init() {
        // Throws IllegalArgumentException if no LifecycleOwner is found from this view upward.
        val viewLifecycleOwner =
            requireNotNull(ViewTreeLifecycleOwner.get(this)) { "Cannot find LifecycleOwner" }

        bindDiToViewLifecycle()

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest { uiState ->
                binding.count.isVisible = uiState.isViewerCountVisible && uiState.viewerCount > 0
                setCount(uiState.locale, uiState.viewerCount)
            }
        }
    }

    private fun setCount(locale: Locale, viewerCount: Int) {
        // Counts under 1000 use the plural resource with the count as the quantity. Larger counts
        // are divided as Float, so 1500 gives 1.5 in the thousands string and 2000000 gives 2 in
        // the millions string.
        if (viewerCount < THOUSAND) {
            binding.count.text = context.resources.getQuantityString(
                R.plurals.fw_livestream_player__viewers,
                viewerCount,
                String.format(locale, "%d", viewerCount)
            )
        } else if (viewerCount < MILLION) {
            binding.count.text = context.getString(
                R.string.fw_livestream_player__viewers_count_by_k,
                formatWithoutZero(viewerCount / THOUSAND, locale)
            )
        } else {
            binding.count.text = context.getString(
                R.string.fw_livestream_player__viewers_count_by_m,
                formatWithoutZero(viewerCount / MILLION, locale)
            )
        }
    }

    // Whole values are shown without a fractional part, others with one decimal
    private fun formatWithoutZero(value: Float, locale: Locale): String = if (value == floor(value)) {
        // For example, 2.0 prints as 2, and 1.5 prints as 1.5 with the locale's decimal separator.
        String.format(locale, "%.0f", value)
    } else {
        String.format(locale, "%.1f", value)
    }

    companion object {
        /**
         * These are Float so the divisions in setCount keep the fraction instead of truncating as
         * Int division would.
         */
        private const val THOUSAND = 1000f
        private const val MILLION = 1000000f
    }
}
