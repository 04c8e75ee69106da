/*
 * Applies each BottomSheetState to the sheet's bound views as a flow collector. Every emission
 * tints the back icon, title and cart icon with the icon color, replaces the background and footer
 * colors, and toggles visibility of the cart, footer and both CTAs. It then sets the title and
 * binds both button states. Resource ids are resolved through the sheet's context on each
 * emission, so the views follow the latest state rather than keeping cached values.
 */
package com.zendevia.shopping.internal.bottomsheet

import androidx.core.view.isVisible
import com.zendevia.shopping.R as ShoppingResources
import com.zendevia.shopping.internal.color
import com.zendevia.shopping.internal.drawable
import com.zendevia.shopping.internal.setTintColor
import kotlinx.coroutines.flow.FlowCollector

internal class BottomSheetStateRenderer(
    private val bottomSheet: ShoppingBottomSheet,
) : FlowCollector<BottomSheetState> {

    override suspend fun emit(value: BottomSheetState) {
        bottomSheet.binding.apply {
            ivNavigateBack.setTintColor(value.iconsColorRes)
            tvTitle.setTextColor(bottomSheet.context.color(value.iconsColorRes))
            ivShoppingCart.setColor(value.iconsColorRes)
            bottomSheetLayout.background = bottomSheet.context.drawable(value.backgroundDrawableRes)
            flFooterContainer.setBackgroundColor(bottomSheet.context.color(value.footerColorRes))
            footerDivider.setBackgroundColor(bottomSheet.context.color(value.footerDividerColorRes))
            ivShoppingCart.isVisible = value.showShoppingCart
            ivShoppingCart.setIsEmpty(value.isShoppingCartEmpty)
            flFooterContainer.isVisible = value.isCtaVisible
            btnCta.isVisible = value.isCtaPrimaryVisible
            btnCtaSecondary.isVisible = value.isCtaSecondaryVisible

            // A null title, as in the view model's initial state, falls back to the shop string
            // resource instead of clearing the text.
            tvTitle.text = (value.title ?: bottomSheet.resources.getText(ShoppingResources.string.fw_shopping__shop))
            btnCta.bind(value.shoppingCtaButtonState)
            btnCtaSecondary.bind(value.shoppingCtaSecondaryButtonState)
            // The secondary button's stroke and text both take the same color resource.
            btnCtaSecondary.setStrokeColor(bottomSheet.context.color(value.secondaryButtonColorRes))
            btnCtaSecondary.setTextColor(bottomSheet.context.color(value.secondaryButtonColorRes))
        }
    }
}
