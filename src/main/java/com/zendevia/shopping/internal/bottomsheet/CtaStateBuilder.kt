/*
 * Builds the BottomSheetState the sheet renders from the current theme, the product held in the
 * shared view model and the CTA statuses passed in. The theme picks every colour and drawable:
 * dark mode gets dark backgrounds and white icons, and any other theme gets the light resources.
 * Product flags fall back to fixed defaults when no product is loaded, and the CTA block is marked
 * visible only on the product-details screen.
 */
package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.shopping.R
import com.zendevia.shopping.Shopping
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.getMainTextColor
import com.zendevia.shopping.internal.shared.ScreenState
import com.zendevia.shopping.internal.shared.ScreenType

/**
 * Reads each flow's current value once, so the result is a snapshot that must be rebuilt when the
 * product, cart count or statuses change.
 */
internal suspend fun ShoppingBottomSheetViewModel.CtaStateBuilder(
    currentTabposition: Int,
    cartBehaviour: Shopping.CartBehaviour,
    ctaButtonStatus: Shopping.CtaButtonStatus,
    ctaSecondaryButtonStatus: Shopping.CtaButtonStatus,
    sheetState: ScreenState
): BottomSheetState {

    // Only ShoppingTheme.DARK counts as dark; every other theme value falls through to the light
    // branches below.
    val theme = this.getTheme2()
    val isDarkMode = theme == ShoppingTheme.DARK

        val bottomSheetBackground =
            if (isDarkMode) R.drawable.fw_shopping__shape_bg_bottom_sheet_dark
            else R.drawable.fw_shopping__shape_bg_bottom_sheet_light

        val iconsColor = if (isDarkMode) com.zendevia.uikit.R.color.fw__gnt_white
        else com.zendevia.uikit.R.color.fw__gray

        val bottomSheetColor = if (isDarkMode) R.color.fw_shopping__bg_bottom_sheet
        else com.zendevia.uikit.R.color.fw__gnt_white

        val bottomSheetDividerColor =
            if (isDarkMode) R.color.fw_shopping__divider_color_dark_theme
            else R.color.fw_shopping__divider_color_light_theme

        // A null product is passed on when none is loaded, together with the status the caller
        // gave.
        val ctaButton =
            ShoppingBottomSheetViewModel.buildCtaButtonState(
                shoppingImpl,
                this.sharedViewModel.productStateFlow.value?.currentProduct,
                ctaButtonStatus,
            )

        val ctaSecondaryButton =
            ShoppingBottomSheetViewModel.buildSecondaryCtaButtonState(
                shoppingImpl,
                this.sharedViewModel.productStateFlow.value?.currentProduct,
                ctaSecondaryButtonStatus,
            )

        // Defaults without a product: primary shown, not custom, secondary hidden.
        val isPrimaryCtaVisible =
            this.sharedViewModel.productStateFlow.value?.currentProduct?.isCtaPrimaryVisible ?: true
        val isCustomCta =
            this.sharedViewModel.productStateFlow.value?.currentProduct?.isCustomCtaPrimary ?: false
        val isSecondaryCtaVisible =
            this.sharedViewModel.productStateFlow.value?.currentProduct?.isCtaSecondaryVisible ?: false

        // In dark mode the secondary button is white; else it takes the theme's main text colour.
        val snackBarBackground =
            if (isDarkMode) com.zendevia.uikit.R.color.fw__gnt_white
            else getMainTextColor(theme)

        // Example: on PRODUCT_DETAILS with CartBehaviour.NoCart and 0 items in the cart,
        // isCtaVisible is true, showShoppingCart false and isShoppingCartEmpty true.
        return BottomSheetState(
            title = sheetState.title,
            isCtaVisible = sheetState.type == ScreenType.PRODUCT_DETAILS,
            showShoppingCart = cartBehaviour != Shopping.CartBehaviour.NoCart,
            isShoppingCartEmpty = shoppingImpl.numberOfItemsInCartState.value == 0,
            backgroundDrawableRes = bottomSheetBackground,
            iconsColorRes = iconsColor,
            footerColorRes = bottomSheetColor,
            footerDividerColorRes = bottomSheetDividerColor,
            shoppingCtaButtonState = ctaButton,
            shoppingCtaSecondaryButtonState = ctaSecondaryButton,
            isCtaPrimaryVisible = isPrimaryCtaVisible,
            isCustomCtaPrimary = isCustomCta,
            isCtaSecondaryVisible = isSecondaryCtaVisible,
            secondaryButtonColorRes = snackBarBackground
        )

}
