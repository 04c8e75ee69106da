/*
 * Hands each secondary CTA status to SecondaryCtaStatusEmitter, suspending while the flow is
 * collected.
 */
package com.zendevia.shopping.internal.bottomsheet

internal suspend fun ShoppingBottomSheetViewModel.SecondaryCtaStatusCollector() {
    shoppingImpl.ctaSecondaryButtonStatusFlow.collect(
        SecondaryCtaStatusEmitter(
            this
        )
    )
}
