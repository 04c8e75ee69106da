/*
 * Builds the bottom sheet's display state from shared shopping flows and exposes it to the
 * renderer as a StateFlow. Cart count, cart behaviour, both CTA statuses, and the screen state
 * paired with the product are combined into one BottomSheetState. The theme getter picks the
 * theme-dependent resources, and the companion builders produce the button states. The flow starts
 * eagerly in viewModelScope, with an initial value built synchronously from the current flow
 * values. The screen state is also forwarded unchanged for the pager, and the click listeners
 * reach the shared holder through shoppingSharedViewModel.
 */
package com.zendevia.shopping.internal.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.player.PlayerVersion
import com.zendevia.common.product.Product
import com.zendevia.shopping.R as ShoppingResources
import com.zendevia.shopping.Shopping
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.ShoppingViewOptions
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.getMainTextColor
import com.zendevia.shopping.internal.log.ShoppingLogger
import com.zendevia.shopping.internal.shared.ScreenState
import com.zendevia.shopping.internal.shared.ScreenType
import com.zendevia.shopping.internal.shared.ShoppingStateHolder
import com.zendevia.shopping.view.ShoppingCtaButton
import com.zendevia.shopping.view.ShoppingCtaSecondaryButton
import com.zendevia.uikit.R as UikitResources
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * version only affects theme selection; the CTA builders read viewOptions for every version.
 */
internal class ShoppingBottomSheetViewModel(
    private val version: PlayerVersion,
    val shoppingSharedViewModel: ShoppingStateHolder,
    internal val shoppingImpl: ShoppingImpl,
    internal val logger: ShoppingLogger,
) : ViewModel() {

    /**
     * This is the same StateFlow as the shared holder's, so the pager and uiState observe a single
     * screen-state source.
     */
    val screenStateFlow: StateFlow<ScreenState> = shoppingSharedViewModel.screenStateFlow

    /**
     * Re-emits whenever the cart count, cart behaviour, either CTA status, the screen state or the
     * product changes.
     */
    val uiState: StateFlow<BottomSheetState> = combine(
        shoppingImpl.numberOfItemsInCartState,
        shoppingImpl.cartBehaviourFlow,
        shoppingImpl.ctaButtonStatusFlow,
        shoppingImpl.ctaSecondaryButtonStatusFlow,
        combine(screenStateFlow, shoppingSharedViewModel.productStateFlow) { state, current -> state to current },
    ) { numberOfItemsInCart, cartBehaviour, ctaButtonStatus, ctaSecondaryButtonStatus, screenAndProduct ->
        val screenState = screenAndProduct.first
        // The screen type alone decides footer visibility through isCtaVisible; each button's own
        // visibility is set separately below.
        val currentScreenType = screenState.type
        // Combined with the screen state, so a change in the product alone also rebuilds the
        // title and CTA fields.
        val product = screenAndProduct.second

        // Example: with 0 items in the cart isShoppingCartEmpty is true, and with 3 it is false. A
        // cartBehaviour of NoCart hides the cart icon whatever the count. The title passes through
        // unchanged, so a null title reaches the renderer's fallback.
        BottomSheetState(
            title = screenState.title,
            isCtaVisible = currentScreenType == ScreenType.PRODUCT_DETAILS,
            showShoppingCart = cartBehaviour != Shopping.CartBehaviour.NoCart,
            isShoppingCartEmpty = numberOfItemsInCart == 0,
            backgroundDrawableRes = if (theme == ShoppingTheme.DARK) {
                // theme is a getter, so each rebuild reads viewOptions again. viewOptions itself
                // is not combined, so a theme change only shows once one of the combined flows
                // next emits.
                ShoppingResources.drawable.fw_shopping__shape_bg_bottom_sheet_dark
            } else {
                ShoppingResources.drawable.fw_shopping__shape_bg_bottom_sheet_light
            },
            iconsColorRes = if (theme == ShoppingTheme.DARK) {
                UikitResources.color.fw__gnt_white
            } else {
                UikitResources.color.fw__gray
            },
            footerColorRes = if (theme == ShoppingTheme.DARK) {
                ShoppingResources.color.fw_shopping__bg_bottom_sheet
            } else {
                UikitResources.color.fw__gnt_white
            },
            footerDividerColorRes = if (theme == ShoppingTheme.DARK) {
                ShoppingResources.color.fw_shopping__divider_color_dark_theme
            } else {
                ShoppingResources.color.fw_shopping__divider_color_light_theme
            },
            shoppingCtaButtonState = buildCtaButtonState(
                shoppingImpl = shoppingImpl,
                product = product?.currentProduct,
                ctaStatus = ctaButtonStatus
            ),
            shoppingCtaSecondaryButtonState = buildSecondaryCtaButtonState(
                shoppingImpl = shoppingImpl,
                product = product?.currentProduct,
                ctaStatus = ctaSecondaryButtonStatus
            ),
            isCtaPrimaryVisible = product?.currentProduct?.isCtaPrimaryVisible ?: true,
            isCustomCtaPrimary = product?.currentProduct?.isCustomCtaPrimary ?: false,
            isCtaSecondaryVisible = product?.currentProduct?.isCtaSecondaryVisible ?: false,
            secondaryButtonColorRes = if (theme == ShoppingTheme.DARK) {
                // Without a product, the primary CTA stays visible and the secondary stays hidden,
                // per the null fallbacks above. The secondary color is white on the dark theme and
                // the theme's main text color otherwise.
                UikitResources.color.fw__gnt_white
            } else {
                theme.getMainTextColor()
            }
        )

    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        // Initial state built from the current values, with both CTA buttons enabled
        BottomSheetState(
            title = null,
            isCtaVisible = screenStateFlow.value.type == ScreenType.PRODUCT_DETAILS,
            showShoppingCart = shoppingImpl.cartBehaviourFlow.value != Shopping.CartBehaviour.NoCart,
            isShoppingCartEmpty = shoppingImpl.numberOfItemsInCartState.value == 0,
            backgroundDrawableRes = if (theme == ShoppingTheme.DARK) {
                // This value is computed once while the constructor runs, and its null title makes
                // the renderer show the default string until the combine first emits. theme is
                // declared further down but still works here because it is a getter without a
                // backing field; turning it into a stored property would make it be read before
                // initialization.
                ShoppingResources.drawable.fw_shopping__shape_bg_bottom_sheet_dark
            } else {
                ShoppingResources.drawable.fw_shopping__shape_bg_bottom_sheet_light
            },
            iconsColorRes = if (theme == ShoppingTheme.DARK) {
                UikitResources.color.fw__gnt_white
            } else {
                UikitResources.color.fw__gray
            },
            footerColorRes = if (theme == ShoppingTheme.DARK) {
                ShoppingResources.color.fw_shopping__bg_bottom_sheet
            } else {
                UikitResources.color.fw__gnt_white
            },
            footerDividerColorRes = if (theme == ShoppingTheme.DARK) {
                ShoppingResources.color.fw_shopping__divider_color_dark_theme
            } else {
                ShoppingResources.color.fw_shopping__divider_color_light_theme
            },
            shoppingCtaButtonState = buildCtaButtonState(
                shoppingImpl = shoppingImpl,
                product = shoppingSharedViewModel.productStateFlow.value?.currentProduct,
                ctaStatus = Shopping.CtaButtonStatus.Success
            ),
            shoppingCtaSecondaryButtonState = buildSecondaryCtaButtonState(
                shoppingImpl = shoppingImpl,
                product = shoppingSharedViewModel.productStateFlow.value?.currentProduct,
                ctaStatus = Shopping.CtaButtonStatus.Success
            ),
            isCtaPrimaryVisible = shoppingSharedViewModel.productStateFlow.value?.currentProduct?.isCtaPrimaryVisible
                ?: true,
            isCustomCtaPrimary = shoppingSharedViewModel.productStateFlow.value?.currentProduct?.isCustomCtaPrimary
                ?: false,
            isCtaSecondaryVisible = shoppingSharedViewModel.productStateFlow.value?.currentProduct?.isCtaSecondaryVisible
                ?: false,
            secondaryButtonColorRes = if (theme == ShoppingTheme.DARK) {
                UikitResources.color.fw__gnt_white
            } else {
                theme.getMainTextColor()
            }
        )
    )

    /**
     * V2 always uses the light theme; any other version casts viewOptions, which throws
     * ClassCastException if the value is not ShoppingViewOptions.
     */
    private val theme get() =
        if (version == PlayerVersion.V2)
            /**
             * The value is not cached: every access recomputes it, and each uiState rebuild
             * accesses it five times, once per theme-dependent field.
             */
            ShoppingTheme.LIGHT
        else (shoppingImpl.viewOptions.value as ShoppingViewOptions).theme

    internal var stateJob: Job? = null
    internal var ctaJob: Job? = null

    /**
     * Both collectors run in viewModelScope, so they are cancelled when the view model is cleared.
     */
    init {
        // The status collectors end the add-to-cart timeout once the host sets a final status.
        viewModelScope.launch { PrimaryCtaStatusCollector() }
        viewModelScope.launch { SecondaryCtaStatusCollector() }
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Maps a CTA status to the primary button's UI state. The default text and loader color
         * come from the product-details CTA options in viewOptions. The product's primary CTA text
         * is passed separately beside that default, so a null product or text leaves the choice to
         * the enabled factory.
         */
        private fun buildCtaButtonState(
            shoppingImpl: ShoppingImpl,
            product: Product?,
            ctaStatus: Shopping.CtaButtonStatus,
        ): ShoppingCtaButton.UiState {
            // This cast has no version check, unlike theme, so viewOptions must hold
            // ShoppingViewOptions for every player version.
            val viewOptions = shoppingImpl.viewOptions.value as ShoppingViewOptions

            val text = viewOptions.productDetailsOptions.shoppingCtaButtonOptions.text
            val primaryCta = product?.primaryCTAText
            val loaderColor = viewOptions
                .productDetailsOptions.shoppingCtaButtonOptions.loaderColor

            return when (ctaStatus) {
                // Error is handled like Success: the button returns to its enabled state, so a
                // failed action gets no separate button state here.
                Shopping.CtaButtonStatus.Success,
                Shopping.CtaButtonStatus.Error -> ShoppingCtaButton.UiState.enabled(
                    defaultText = text,
                    text = primaryCta,
                    loaderColor = loaderColor
                )

                // Loading passes only the loader color; no text is given to this state.
                Shopping.CtaButtonStatus.Loading -> ShoppingCtaButton.UiState.loading(
                    loaderColor = loaderColor
                )
            }
        }

        /**
         * Secondary counterpart of buildCtaButtonState with the same status mapping. Its text
         * comes only from the product, and it reuses the primary button's loader color option.
         */
        private fun buildSecondaryCtaButtonState(
            shoppingImpl: ShoppingImpl,
            product: Product?,
            ctaStatus: Shopping.CtaButtonStatus,
        ): ShoppingCtaSecondaryButton.UiState {
            val viewOptions = shoppingImpl.viewOptions.value as ShoppingViewOptions

            val text = product?.secondaryCTAText ?: ""
            val loaderColor = viewOptions
                .productDetailsOptions.shoppingCtaButtonOptions.loaderColor

            // As with the primary button, Error and Success both yield the enabled state.
            return when (ctaStatus) {
                Shopping.CtaButtonStatus.Success,
                Shopping.CtaButtonStatus.Error -> ShoppingCtaSecondaryButton.UiState.enabled(
                    text = text,
                    loaderColor = loaderColor
                )

                Shopping.CtaButtonStatus.Loading -> ShoppingCtaSecondaryButton.UiState.loading(
                    loaderColor = loaderColor
                )
            }
        }
    }
}
