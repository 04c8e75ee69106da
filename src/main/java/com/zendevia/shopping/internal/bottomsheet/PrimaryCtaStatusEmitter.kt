/*
 * Cancels and clears the view model's stateJob when any primary CTA status other than Loading
 * arrives, null included, so that job stops once the status leaves Loading.
 */
package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.shopping.Shopping
import kotlinx.coroutines.flow.FlowCollector

internal class PrimaryCtaStatusEmitter(
    private val viewModel: ShoppingBottomSheetViewModel
) : FlowCollector<Shopping.CtaButtonStatus?> {

    override suspend fun emit(value: Shopping.CtaButtonStatus?) {
        if (value != Shopping.CtaButtonStatus.Loading) {
            viewModel.stateJob?.cancel()
            viewModel.stateJob = null
        }
    }
}
