/*
 * Shows or hides the paused container by following the view model's UI state. init must run once
 * the view sits under a LifecycleOwner. It ties DI to that lifecycle, then collects state in the
 * owner's scope until that lifecycle is destroyed.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewPausedBinding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.pausedFeatureScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Shows the paused container while the livestream is paused.
 */
public class PausedView @JvmOverloads internal constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = com.zendevia.di.functions.scope(pausedFeatureScope)

    /**
     * Lazy, so it is first resolved inside init's collector, after DI has been bound.
     */
    private val viewModel: PausedViewModel by lazyViewModel()

    /**
     * attachToRoot is true, so the inflated layout becomes this FrameLayout's child at
     * construction.
     */
    private val binding = FwLivestreamPlayerViewPausedBinding
        .inflate(LayoutInflater.from(context), this, true)

    fun init() {
        // Null when the view is not yet attached, so calling init before attach throws.
        val lifecycleOwner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()

        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest { uiState ->
                binding.pausedContainer.isVisible = uiState.isPausedVisible
            }
        }
    }
}
