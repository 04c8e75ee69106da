/*
 * After a 10-second delay, unless cancelled first, logs a timeout, forces the primary CTA status
 * to Success, reports a Timeout error and then cancels and clears stateJob.
 */
package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.error.shopping.ShoppingError
import com.zendevia.logger.LogTarget
import com.zendevia.shopping.Shopping
import kotlinx.coroutines.delay

internal suspend fun ShoppingBottomSheetViewModel.PrimaryTimeoutHandler() {
    delay(10000L)
    logger.w("Add to cart timed out", LogTarget.EXTERNAL)
    shoppingImpl.setCtaButtonStatus(Shopping.CtaButtonStatus.Success)
    shoppingImpl.notifyError(
        ShoppingError.CtaButtonClickError.Timeout
    )
    stateJob?.cancel()
    stateJob = null
}
