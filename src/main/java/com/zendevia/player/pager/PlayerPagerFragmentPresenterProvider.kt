/*
 * Builds a PlayerPagerFragmentPresenter from a PlayerPagerFragmentView. Unlike the other
 * providers, it takes its input from the supplied ParametersHolder rather than from a module.
 */
package com.zendevia.player.pager

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.pager.internal.PlayerPagerFragmentPresenter
import com.zendevia.player.pager.internal.PlayerPagerFragmentView

internal object PlayerPagerFragmentPresenterProvider : (ParametersHolder) -> PlayerPagerFragmentPresenter {
    override fun invoke(paramsHolder: ParametersHolder): PlayerPagerFragmentPresenter {
        // If the holder has no PlayerPagerFragmentView, error throws IllegalStateException naming
        // the missing type. The value is then cast, because getOrNull's result is not typed as the
        // view.
        val view = paramsHolder.getOrNull(PlayerPagerFragmentView::class.java, "")
            ?: error("No value found for type ${PlayerPagerFragmentView::class.java}")
        return PlayerPagerFragmentPresenter(
            view as PlayerPagerFragmentView,
        )
    }
}
