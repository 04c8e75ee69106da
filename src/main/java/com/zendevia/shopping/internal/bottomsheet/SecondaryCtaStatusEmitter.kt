/*
 * Does for ctaJob what the primary emitter does for stateJob: any secondary CTA status except
 * Loading, null included, cancels and clears it.
 */
package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.shopping.Shopping
import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryCtaStatusEmitter(
    private val viewModel: ShoppingBottomSheetViewModel
) : FlowCollector<Shopping.CtaButtonStatus?> {

    override suspend fun emit(value: Shopping.CtaButtonStatus?) {
        if (value != Shopping.CtaButtonStatus.Loading) {
            viewModel.ctaJob?.cancel()
            viewModel.ctaJob = null
        }
    }
}
