/*
 * After a 10-second delay, unless cancelled first, logs the same warning as the primary handler,
 * sets the secondary CTA status to Success, reports a Timeout error and cancels and clears ctaJob.
 */
package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.error.shopping.ShoppingError
import com.zendevia.logger.LogTarget
import com.zendevia.shopping.Shopping
import kotlinx.coroutines.delay

internal suspend fun ShoppingBottomSheetViewModel.SecondaryTimeoutHandler() {
    delay(10000L)
    logger.w("Add to cart timed out", LogTarget.EXTERNAL)
    shoppingImpl.setCtaSecondaryButtonStatus(Shopping.CtaButtonStatus.Success)
    shoppingImpl.notifyError(
        ShoppingError.CtaButtonClickError.Timeout
    )
    ctaJob?.cancel()
    ctaJob = null
}
