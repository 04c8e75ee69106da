package com.zendevia.shopping

import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.product.Product
import com.zendevia.error.shopping.ShoppingError

/**
 * Entry point for configuring the shopping experience: view options, cart behaviour, listeners and
 * CTA button states. Listener setters take nullable values, so passing null clears a listener that
 * was set before.
 */
interface Shopping {
    /**
     * Changes the shopping view options.
     */
    fun setShoppingViewOptions(viewOptions: ShoppingViewOptions)

    /**
     * Set the products cart behaviour
     */
    fun setShoppingCartBehaviour(behaviour: CartBehaviour)

    /**
     * Set embedded cart factory that creates the cart view.
     * The cart behavior should be set as a [CartBehaviour.Embedded].
     */
    fun setEmbeddedCartFactory(factory: EmbeddedCartFactory)

    /**
     * Opens the shopping cart. This depends on the cart behaviour chosen through
     * setShoppingCartBehaviour, so set the behaviour before calling it.
     */
    fun openShoppingCart()

    /**
     * Dismisses the shopping UI that this interface controls.
     */
    fun dismiss()

    /**
     * set listener of onCartClick clicked
     * of the shopping cart tray
     * @param listener [OnCartClickListener]
     */
    fun setOnCartClickListener(listener: OnCartClickListener?)

    /**
     * set listener of onProductCardClick clicked
     * @param listener [OnProductCardClickListener]
     */
    fun setOnProductCardClickListener(listener: OnProductCardClickListener?)

    /**
     * Allows you to set the number of items in the cart.
     */
    var numberOfItemsInCart: Int

    /**
     * Adds a listener for the primary cta button
     * @param listener [OnCtaButtonClickListener]
     */
    fun setOnCtaButtonClicked(listener: OnCtaButtonClickListener?)


    /**
     * Adds a listener for the secondary cta button
     * @param listener [OnCtaSecondaryButtonClickListener]
     */
    fun setOnCtaSecondaryButtonClicked(listener: OnCtaSecondaryButtonClickListener?)

    /** Sets the status of the Cta Button. */
    fun setCtaButtonStatus(status: CtaButtonStatus)

    /** Sets the status of the secondary Cta Button. */
    fun setCtaSecondaryButtonStatus(status: CtaButtonStatus)

    /**
     * Provide the listener for product link click
     * @param listener [OnProductLinkClickListener]
     */
    fun setOnProductLinkClickListener(listener: OnProductLinkClickListener?)

    /**
     * Product hydration listener
     * @param listener [OnProductHydrationListener]
     */
    fun setOnProductHydrationListener(listener: OnProductHydrationListener?)

    /**
     * Triggers a purchase event.
     *
     * @param orderId The order ID of the transaction.
     * @param value The transaction value. Defaults to null.
     * @param currencyCode The currency code. Defaults to null.
     * @param countryCode A code associated with a country. Defaults to null.
     * @param additionalInfo A map containing additional information about the transaction as key-value pairs. Defaults to an empty map.
     */
    fun trackPurchase(
        orderId: String,
        value: Double? = null,
        currencyCode: String? = null,
        countryCode: String? = null,
        additionalInfo: Map<String, String> = mutableMapOf()
    )

    /**
     * Registers a listener for shopping errors. Passing null removes the listener that is
     * currently registered.
     */
    fun setOnShoppingErrorListener(listener: OnShoppingErrorListener?)

    /**
     * Receives ShoppingError values. Because this is a fun interface, a Kotlin lambda can be
     * passed where a listener is expected.
     */
    fun interface OnShoppingErrorListener {
        /**
         * @param error [ShoppingError]
         *
         */
        fun onShoppingError(error: ShoppingError)
    }

    /**
     * The products and the hydrator arrive together, so the app can hand the hydrated data back
     * through the hydrator it was given.
     */
    fun interface OnProductHydrationListener {

        /**
         * Triggered when product hydration is requested
         * @param products List of products to hydrate
         * @param hydrator Hydrator that used for product hydration
         * @param videoInfo Part of the video details
         */
        fun onProductHydration(
            products: List<Product>,
            hydrator: ProductHydrator,
            videoInfo: VideoInfo
        )
    }

    /**
     * Return true when the app opens the link itself. productWebUrl and product may be null, so
     * implementations must handle a link without a URL and a click without product data.
     */
    fun interface OnProductLinkClickListener {
        /**
         * Triggered when URL link click at products PDP screen
         * @param productId id of product
         * @param unitId id of feed item
         * @param productWebUrl link
         * @param videoInfo [VideoInfo]
         * @param product that will be prefilled
         * @return true if the app handles the link itself
         */
        fun onProductLinkClick(
            productId: String,
            unitId: String,
            productWebUrl: String?,
            videoInfo: VideoInfo,
            product: Product?
        ): Boolean
    }

    /**
     * The status shown on a CTA button. It has three fixed states, so a when over it can be
     * exhaustive without an else branch.
     */
    sealed class CtaButtonStatus {
        object Loading : CtaButtonStatus()

        object Success : CtaButtonStatus()

        object Error : CtaButtonStatus()
    }

    /**
     * Called when the cart in the cart tray is clicked. It receives only the video details, not a
     * product.
     */
    fun interface OnCartClickListener {
        /**
         * Triggered when customer clicks on the cart
         * @param videoInfo [VideoInfo]
         */
        fun onCartClick(videoInfo: VideoInfo)
    }

    /**
     * Return true to replace the default Product Details Page with the app's own screen. Unlike a
     * link click, productWebUrl is never null here.
     */
    fun interface OnProductCardClickListener {
        /**
         * Triggered when customer clicks on prefilled product card
         * @param productId id of product
         * @param unitId id of feed item
         * @param productWebUrl link, vendors product url
         * @param videoInfo [VideoInfo]
         * @param product that will be prefilled
         * @return true if user wants to override default Product Details Page with his own screen
         */
        fun onProductCardClick(
            productId: String,
            unitId: String,
            productWebUrl: String,
            videoInfo: VideoInfo,
            product: Product?,
        ): Boolean
    }

    /**
     * This callback returns Unit, so unlike a card or link click it cannot take over the default
     * handling.
     */
    fun interface OnCtaButtonClickListener {
        /**
         * Triggered when customer clicks on prefilled product cta button
         * @param productId id of product
         * @param unitId id of feed item
         * @param productWebUrl link, vendor's product url
         * @param videoInfo [VideoInfo]
         * @param product that will be prefilled at Product Details Page
         */
        fun onCtaButtonClick(
            productId: String,
            unitId: String,
            productWebUrl: String,
            videoInfo: VideoInfo,
            product: Product?
        )
    }

    /**
     * The same contract as OnCtaButtonClickListener, but for the secondary CTA button. Its state
     * is set separately through setCtaSecondaryButtonStatus.
     */
    fun interface OnCtaSecondaryButtonClickListener {
        /**
         * Triggered when customer clicks on prefilled secondary product cta button
         * @param productId id of product
         * @param unitId id of feed item
         * @param productWebUrl link, vendor's product url
         * @param videoInfo [VideoInfo]
         * @param product that will be prefilled at Product Details Page
         */
        fun onCtaSecondaryButtonClick(
            productId: String,
            unitId: String,
            productWebUrl: String,
            videoInfo: VideoInfo,
            product: Product?
        )
    }

    /**
     * NoCart and Callback carry no data. Embedded carries a title, and it is the behaviour
     * setEmbeddedCartFactory expects to be set.
     */
    sealed interface CartBehaviour {

        /**
         * Hides the cart.
         */
        object NoCart : CartBehaviour

        /**
         * The cart click goes to OnCartClickListener.
         */
        object Callback : CartBehaviour

        /** Insert an embedded cart UI with the given title. */
        data class Embedded(val title: String) : CartBehaviour
    }
}
