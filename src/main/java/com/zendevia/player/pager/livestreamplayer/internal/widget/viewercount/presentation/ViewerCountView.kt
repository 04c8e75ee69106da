package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewViewerCountBinding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModels
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.getViewerCountFeatureScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.floor

internal class ViewerCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = getViewerCountFeatureScope()
    private val holder: ParametersHolder = ParametersHolder()
    /**
     * Built lazily on first access, because the ViewModelStoreOwner can only be found once the
     * view is attached to a tree that has one.
     */
    private val viewModel: ViewerCountViewModel by SynchronizedLazyImpl({
        val key = createKey("", ViewerCountViewModel::class.java)
        val factory = summonFactory(key = key, parametersHolder = holder) as ViewModelProvider.Factory
        // Throws when no ViewModelStoreOwner is reachable, so uiState must not be touched before
        // the view is attached.
        val owner = findNearestViewModelStoreOwner()
            ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")
        ScopedViewModels.createScopedViewModel(this, key, ViewModelProvider(owner, factory), ViewerCountViewModel::class.java) as ViewerCountViewModel
    }, null)

    internal val binding = FwLivestreamPlayerViewViewerCountBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Formats a number by removing unnecessary trailing zeros after the decimal point using the provided locale.
     *
     * @param number The floating-point number to be formatted.
     * @param locale The locale used for formatting the number.
     *
     * @return A string representation of the formatted number. If the number has no fractional part, the string
     *         does not include the decimal point and zero fraction digits. Otherwise, it includes one decimal place.
     */
    private fun formatWithoutZero(number: Float, locale: Locale): String {
        // round to one decimal first so that e.g. 12.96 is shown as "13" rather than "13.0"
        val rounded = Math.round(number * 10f) / 10f
        // A whole value drops the fraction digit, so 12.96 rounds to 13.0 and prints as "13",
        // while 1.25 prints one digit in the given locale, such as "1.3" or "1,3".
        return if (rounded == floor(rounded)) String.format(locale, "%.0f", rounded) else String.format(
            locale,
            "%.1f",
            rounded
        )
    }

    /**
     * Updates and displays the provided viewer count in a formatted string.
     * The formatting is derived from the given locale and adjusted by a human-readable postfix.
     *
     * @param locale The locale used for formatting numbers.
     * @param count The new viewer count to display.
     */
    internal fun setCount(locale: Locale, count: Int) {
        // Thresholds compare the Int against Float literals, so count is widened to Float. For
        // example, 999 is shown as is, 1500 becomes "1.5" with the k string, and 2340000 becomes
        // "2.3" with the m string.
        val countText = when {
            // numbers below 1k are shown as they are
            count < 1000f -> context.getString(
                R.string.fw_livestream_player__viewer_count,
                String.format(locale, "%d", count)
            )
            // numbers between 1k and 1M are shown in thousands
            count < 1_000_000f -> context.getString(
                R.string.fw_livestream_player__viewer_count_k,
                formatWithoutZero(count / 1000f, locale)
            )
            // numbers from 1M up are shown in millions
            else -> context.getString(
                R.string.fw_livestream_player__viewer_count_m,
                formatWithoutZero(count / 1_000_000f, locale)
            )
        }
        // Visibility and text are set on every emission, even when the count is hidden.
        binding.count.text = countText
    }

    /**
     * Binds DI to the view lifecycle and starts collecting the UI state
     * while the lifecycle owner is active.
     */
    fun init() {
        // Must run while the view is attached; otherwise no LifecycleOwner is found and init
        // throws.
        val lifecycleOwner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")
        // DI binding happens before collecting, because the first uiState read creates the
        // ViewModel through the scope.
        bindDiToViewLifecycle()
        // Collection is tied to the owner's lifecycleScope, so it stops when that scope is
        // cancelled. Calling init again starts a second collector.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                binding.count.isVisible = uiState.isViewerCountVisible
                setCount(locale = uiState.locale, count = uiState.viewerCount)
            }
        }
    }

    companion object {
        private const val ONE_THOUSAND_F = 1_000f
        private const val ONE_MILLION_F = 1_000_000f
    }
}
