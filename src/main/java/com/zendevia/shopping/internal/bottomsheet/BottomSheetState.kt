/*
 * Immutable snapshot of everything the bottom sheet's chrome shows: title, visibility flags, cart
 * emptiness, color and drawable resources, and both CTA button states.
 */
package com.zendevia.shopping.internal.bottomsheet

import com.zendevia.shopping.view.ShoppingCtaButton
import com.zendevia.shopping.view.ShoppingCtaSecondaryButton

/**
 * The Int fields hold resource ids, which the renderer resolves to colors or drawables only when
 * it applies a state.
 */
internal data class BottomSheetState(
    val title: String?,
    val isCtaVisible: Boolean,
    val showShoppingCart: Boolean,
    val isShoppingCartEmpty: Boolean,
    val backgroundDrawableRes: Int,
    val iconsColorRes: Int,
    val footerColorRes: Int,
    val footerDividerColorRes: Int,
    val shoppingCtaButtonState: ShoppingCtaButton.UiState,
    val shoppingCtaSecondaryButtonState: ShoppingCtaSecondaryButton.UiState,
    val isCtaPrimaryVisible: Boolean,
    val isCustomCtaPrimary: Boolean,
    val isCtaSecondaryVisible: Boolean,
    val secondaryButtonColorRes: Int,
)
