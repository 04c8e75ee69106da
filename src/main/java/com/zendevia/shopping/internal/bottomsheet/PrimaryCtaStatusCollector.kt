/*
 * Hands each primary CTA status to PrimaryCtaStatusEmitter, suspending while the flow is
 * collected.
 */
package com.zendevia.shopping.internal.bottomsheet

internal suspend fun ShoppingBottomSheetViewModel.PrimaryCtaStatusCollector() {
    shoppingImpl.ctaButtonStatusFlow.collect(
        PrimaryCtaStatusEmitter(
            this
        )
    )
}
