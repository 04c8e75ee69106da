package com.zendevia.shopping

/** How the host app wants the shopping screens to look. */
data class ShoppingViewOptions(
    val theme: ShoppingTheme = ShoppingTheme.DARK,
    val productDetailsOptions: ProductDetailsOptions = ProductDetailsOptions(),
    val productCardsOptions: ProductCardsOptions = ProductCardsOptions.Default(),
)

/** Options of the product details screen. */
data class ProductDetailsOptions(
    val shoppingCtaButtonOptions: ShoppingCtaButtonOptions = ShoppingCtaButtonOptions(),
    val linkButtonOptions: LinkButtonOptions = LinkButtonOptions(),
)

/** Whether the product details screen shows the button that opens the product page. */
data class LinkButtonOptions(
    val isVisible: Boolean = true,
)
