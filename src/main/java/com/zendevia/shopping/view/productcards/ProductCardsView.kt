/*
 * Builds a horizontal RecyclerView of product cards. init pulls the shopping services from the DI
 * scope, drops hidden products and maps each one to a default or custom card item, then hands the
 * items to a new ProductCardsAdapter. Taps and impressions go through the ShoppingStateHolder
 * fetched in init. The visibility from onVisibilityChanged and the product list from init meet in
 * reportImpressions, so init must run before any card can be reported or tapped.
 */
package com.zendevia.shopping.view.productcards

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.product.Product
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findParentScopeId
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.ImageLoader
import com.zendevia.shopping.ProductCardsOptions
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.ShoppingResources
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.getPriceLabels
import com.zendevia.shopping.internal.shared.ShoppingStateHolder

/**
 * The row of product cards over a shoppable video. init() joins the player's DI scope and shows
 * one card per product that is not hidden, drawn by the SDK or, with ProductCardsOptions.Custom,
 * by the host app. A tap opens the product in the shopping sheet (through the shared shopping
 * state, so the host's card listener may take it over); each product's card impression is
 * reported once, the first time the row is visible.
 */
class ProductCardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    /**
     * Null until the first init; while it is null, reportImpressions does nothing.
     */
    private var stateHolder: ShoppingStateHolder? = null
    private var products: List<Product> = emptyList()
    /**
     * Ids already reported, keyed by internalId. It is never cleared, so a product that comes back
     * after a later init is not reported again.
     */
    private val reportedProductIds = mutableSetOf<String>()
    /**
     * The last value from onVisibilityChanged, so init can report at once when the row is already
     * visible.
     */
    private var isActiveAndVisible = false

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    /**
     * Can run again with new products: the DI binding, the holder, the list and the adapter are
     * all replaced, but the reported ids are kept.
     */
    fun init(parentId: String, products: List<Product>, feedElement: FeedElement) {
        // Drops any earlier binding first, so each init starts from one fresh binding.
        unbindDi()
        bindDi(view.findParentScopeId())
        val shoppingImpl = scope.provide(createKey("", ShoppingImpl::class.java), ParametersHolder())
        val holder = scope.provide(createKey("", ShoppingStateHolder::class.java), ParametersHolder())
        val imageLoader = scope.provide(createKey("", ImageLoader::class.java), ParametersHolder())
        val locale = scope.provide(createKey("", LocaleProvider::class.java), ParametersHolder()).locale
        holder.feedElement = feedElement
        stateHolder = holder
        // hidden is nullable: only an explicit true hides a product, and null counts as shown.
        this.products = products.filter { it.hidden != true }

        // The options are read once here, so later changes show up only on the next init.
        val viewOptions = shoppingImpl.viewOptions.value
        val options = viewOptions.productCardsOptions
        // Each click handler ignores its Int argument and, when tapped, reads this.products at the
        // index the item had when it was built.
        val items = this.products.mapIndexed { index, product ->
            val onClick: (Int) -> Unit = { holder.onProductCartClicked(this.products[index]) }
            when (options) {
                is ProductCardsOptions.Custom -> ProductCardItemCustom(product.toCardDetails(), onClick)
                is ProductCardsOptions.Default -> {
                    // Prices are formatted for the scope's locale. A missing price becomes an
                    // empty label, while the original price may stay null.
                    val labels = product.getPriceLabels(locale)
                    ProductCardItemDefault(
                        productId = product.internalId,
                        productName = product.name,
                        priceLabel = labels.price.orEmpty(),
                        originalPriceLabel = labels.originalPrice,
                        productImageUrl = product.mainProductImage?.url,
                        ctaLabel = context.getString(
                            if (options.ctaButtonText == ProductCardsOptions.Text.BUY_NOW) {
                                ShoppingResources.string.fw_shopping__buy_now
                            } else {
                                // Every Text value other than BUY_NOW gets the shop now label.
                                ShoppingResources.string.fw_shopping__shop_now
                            }
                        ),
                        isCtaVisible = options.isCtaVisible,
                        isPriceVisible = options.isPriceVisible && !product.hidePrice,
                        onItemClick = onClick,
                        themedResources = ProductCardItemDefault.getThemedResources(viewOptions.theme == ShoppingTheme.DARK),
                        cornerRadius = options.cornerRadius ?: ProductCardsOptions.Default.DEFAULT_CORNER_RADIUS_DP,
                    )
                }
            }
        }
        // The card size and the view provider come only from Custom options; default cards pass 0
        // for both sizes.
        val custom = options as? ProductCardsOptions.Custom
        adapter = ProductCardsAdapter(
            imageLoader = imageLoader,
            cardWidthPx = custom?.widthPx ?: 0,
            cardHeightPx = custom?.heightPx ?: 0,
            customProductCardViewProvider = custom?.customViewProvider,
            videoInfo = holder.buildVideoInfo(),
        ).also { it.submitList(items) }
        // Covers the row turning visible before init, when reportImpressions had no holder or
        // products yet.
        if (isActiveAndVisible) reportImpressions()
    }

    /**
     * Repeated true calls are harmless, because ids already reported are skipped.
     */
    fun onVisibilityChanged(isActiveAndVisible: Boolean) {
        this.isActiveAndVisible = isActiveAndVisible
        if (isActiveAndVisible) reportImpressions()
    }

    /**
     * Rebinds every card; newConfig itself is never read.
     */
    fun onScreenOrientationChanged(newConfig: Configuration) {
        adapter?.notifyDataSetChanged()
    }

    private fun reportImpressions() {
        val holder = stateHolder ?: return
        // Set.add returns false for an id already present, so the filter keeps only first
        // sightings. For products A, B, A, events go out for A and B.
        products.filter { reportedProductIds.add(it.internalId) }
            .forEach { holder.sendEvent(ShoppingEvent.ProductCardImpression(it)) }
    }

    /**
     * Custom cards get the product's id, empty when it is null, while default cards use
     * internalId.
     */
    private fun Product.toCardDetails(): ProductCardDetails {
        // The first unit supplies unitId and the prices. With no units, unitId is empty and both
        // prices are null.
        val unit = units.firstOrNull()
        // The currency goes out as the name of currencyCode.
        fun com.zendevia.common.product.Money.toPrice() = Price(amount, currencyCode.name)
        return ProductCardDetails(
            productId = id.orEmpty(),
            unitId = unit?.id.orEmpty(),
            units = units.map { UnitDetails(it.id, it.price.toPrice(), it.originalPrice?.toPrice()) },
            productImageUrl = mainProductImage?.url,
            productTitle = name,
            price = unit?.price?.toPrice(),
            originalPrice = unit?.originalPrice?.toPrice(),
            description = description.orEmpty(),
            isAvailable = isAvailable,
        )
    }
}
