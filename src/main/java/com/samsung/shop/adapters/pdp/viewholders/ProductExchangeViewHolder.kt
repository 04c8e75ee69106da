/*
 * Binds the exchange or trade-in section of a product detail page. bindViewHolder casts the
 * section to ProductSectionExchange and the shared section listener to
 * ProductExchangeActionListener, then swaps shimmer skeletons and real content according to two
 * loading flags. Once data is loaded it wires click handlers that open the exchange or trade-in
 * screen depending on whether the promotion has an exchangeType, remove a trade-in, and toggle the
 * deferred and instant discount offers, which are kept mutually exclusive in both the model and
 * the views. Each selection change re-evaluates the bindings and asks the listener to recompute
 * price and delivery, while a ClickableSpan on the trade-in text opens a Balloon tooltip and
 * analytics go through logExchangeEvent.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.samsung.ecomm.EcomViewIds
import com.samsung.ecomm.databinding.ComponentExchangeBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionExchange
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

/**
 * The listener passed in must also implement ProductExchangeActionListener, because bindViewHolder
 * casts it and a listener without that interface throws ClassCastException there.
 */
class ProductExchangeViewHolder(
    var componentExchangeBinding: ComponentExchangeBinding,
    private val productDetailSectionActionListener: ProductDetailSectionActionListener
) : ProductSectionViewHolder(componentExchangeBinding.root) {

    /**
     * Assigned on every bind rather than in the constructor, so logExchangeEvent must not be
     * called before the first bindViewHolder or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productExchangeActionListener: ProductExchangeActionListener

    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        // Unchecked cast: the adapter must route only ProductSectionExchange items to this holder,
        // otherwise a ClassCastException is thrown.
        val productSectionExchange = productSection as ProductSectionExchange
        productExchangeActionListener =
            productDetailSectionActionListener as ProductExchangeActionListener
        // apply makes the binding's views the receiver for the whole block, and the trailing also
        // flushes the binding once all views are configured.
        componentExchangeBinding.apply {
            // Sets the data-binding variable, so layout expressions read their values from this
            // model instance.
            productPage = productSectionExchange

            // While the whole section loads, only the skeleton shows and no click listeners are
            // attached in this pass; they are attached on a later bind with isLoading false.
            if (productSectionExchange.isLoading) {
                exchangeDataLayout.visibility = View.GONE
                shimmerSkeletonLayout.visibility = View.VISIBLE
                shimmerSkeletonLayout.startShimmer()
            } else {
                shimmerSkeletonLayout.stopShimmer()
                shimmerSkeletonLayout.visibility = View.GONE
                exchangeDataLayout.visibility = View.VISIBLE
                // A null exchangeType selects the plain exchange flow and any non-null value
                // selects the trade-in flow; btnEditExchange and editExchangeOffers repeat the
                // same rule.
                btnExchangeDevice.setOnClickListener {
                    if (productSectionExchange.productPromotion.exchangeType == null) {
                        productExchangeActionListener.showExchangeFragment(
                            productSectionExchange.productSku,
                            productSectionExchange.price
                        )
                        productExchangeActionListener.logEvent("PDP_ClickAddExchange", null)
                    } else {
                        productExchangeActionListener.showTradeInFragment(
                            productSectionExchange.productSku,
                            productSectionExchange.price
                        )

                    }
                    // Runs after either branch, so the exchange path logs two events
                    // (PDP_ClickAddExchange, then this one) while the trade-in path logs only this
                    // one.
                    productExchangeActionListener.logEvent("PDP_EXCHANGE_INITIATE", null)
                }

                btnEditExchange.setOnClickListener {
                    if (productSectionExchange.productPromotion.exchangeType == null) {
                        productExchangeActionListener.showExchangeFragment(
                            productSectionExchange.productSku,
                            productSectionExchange.price
                        )
                    } else {
                        productExchangeActionListener.showTradeInFragment(
                            productSectionExchange.productSku,
                            productSectionExchange.price
                        )

                    }
                    // Unlike the add button, the edit button logs with the device, accessory,
                    // condition and pincode parameters built by logExchangeEvent.
                    logExchangeEvent("PDP_EXCHANGE_EDIT", productSectionExchange)
                }

                // A narrower loading state: the section frame stays visible, but the offer
                // content, the no-offers prompt and, for trade-in CE, the trade-in views are
                // replaced by shimmers.
                if (productSectionExchange.isExchangeOffersLoading) {
                    componentWrappedExchangeOffers.componentPdpOffersContent.visibility =
                        View.GONE
                    ctaExchangeNoOffersLayout.visibility = View.GONE
                    componentWrappedExchangeOffers.componentWrappedExchangeOffersLoading.visibility =
                        View.VISIBLE
                    componentWrappedExchangeOffers.componentWrappedExchangeOffersLoading.startShimmer()

                    if (productSectionExchange.isTradeInCE) {
                        componentWrappedTradeInLoading.visibility = View.VISIBLE
                        componentWrappedTradeInLoading.startShimmer()
                        componentWrappedTradeIn.visibility = View.GONE
                        textViewTradeInCe.visibility = View.GONE
                        cardBackgroundTradeInInfo.visibility = View.GONE
                    }
                } else {
                    componentWrappedExchangeOffers.componentWrappedExchangeOffersLoading.stopShimmer()
                    componentWrappedExchangeOffers.componentWrappedExchangeOffersLoading.visibility =
                        View.GONE
                    componentWrappedExchangeOffers.componentPdpOffersContent.visibility =
                        View.VISIBLE

                    if (productSectionExchange.isTradeInCE) {
                        componentWrappedTradeInLoading.startShimmer()
                        componentWrappedTradeInLoading.visibility = View.GONE
                        componentWrappedTradeIn.visibility = View.VISIBLE
                        textViewTradeInCe.visibility = View.VISIBLE
                        cardBackgroundTradeInInfo.visibility = View.GONE

                        // The last character of the text opens a tooltip with the full trade-in info
                        val additionalInfoExchange: SpannableString =
                            productExchangeActionListener.getAdditionalInfoExchange(
                                productSectionExchange.tradeInProductAdditionalInfo
                            )
                        // The span covers only the final character, range [length - 1, length), so
                        // the text returned by getAdditionalInfoExchange must be non-empty or
                        // setSpan throws IndexOutOfBoundsException.
                        additionalInfoExchange.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    showToolTip(
                                        widget,
                                        productSectionExchange.tradeInProductAdditionalInfo
                                    )
                                }
                            },
                            additionalInfoExchange.length - 1,
                            additionalInfoExchange.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        textViewTradeInCe.text = additionalInfoExchange
                        // LinkMovementMethod is what lets the TextView deliver touches to the
                        // ClickableSpan; without it the tooltip span never fires.
                        textViewTradeInCe.movementMethod = LinkMovementMethod.getInstance()
                    }
                    // Tapping the info card only hides it and changes nothing in the model.
                    cardBackgroundTradeInInfo.setOnClickListener {
                        componentExchangeBinding.cardBackgroundTradeInInfo.visibility =
                            View.GONE
                    }

                    //Layout to be shown when no exchange offers are available, depending on whether the user has chosen to trade in their device.
                    if (productSectionExchange.exchangeInfoList.isEmpty() && productSectionExchange.exchangeDeviceInfo.productExchangePrice.isNaN()) {
                        // A non-null exchangeType shows the trade-in prompt; otherwise the plain
                        // exchange prompt shows, matching the flow the buttons open.
                        if (productSectionExchange.productPromotion.exchangeType != null) {
                            ctaTradeInLayout.visibility = View.VISIBLE
                        } else {
                            ctaExchangeNoOffersLayout.visibility = View.VISIBLE
                        }
                    } else {
                        //Offers or an exchange price are present, so both prompts are hidden.
                        ctaExchangeNoOffersLayout.visibility = View.GONE
                        ctaTradeInLayout.visibility = View.GONE
                    }

                    // Same exchange-versus-trade-in choice as the other buttons, but this handler
                    // logs no event.
                    editExchangeOffers.setOnClickListener {
                        if (productSectionExchange.productPromotion.exchangeType == null) {
                            productExchangeActionListener.showExchangeFragment(
                                productSectionExchange.productSku,
                                productSectionExchange.price)
                        } else {
                            productExchangeActionListener.showTradeInFragment(
                                productSectionExchange.productSku,
                                productSectionExchange.price
                            )
                        }

                    }

                    // Removal is requested only when exchangeType is non-null, so a tap does
                    // nothing in the plain exchange flow.
                    cardBackgroundDeviceRemoveTradeIn.setOnClickListener {
                        if (productSectionExchange.productPromotion.exchangeType != null) {
                            productExchangeActionListener.removeTradeInExchange(
                                productSectionExchange.productSku,
                                productSectionExchange.price
                            )
                        }
                    }

                    // Toggles the deferred offer; nothing happens when
                    // deferredDiscountExchangeInfo is null. Example: with deferred unselected and
                    // instant selected, a tap sets deferred to true, shows its marker and Learn
                    // More, and clears instant in both view and model; a second tap sets deferred
                    // to false, hides Learn More and leaves instant unselected.
                    componentWrappedExchangeOffers.cardBackgroundDeferredDiscInfo.setOnClickListener {
                        productSectionExchange.deferredDiscountExchangeInfo?.let { deferredDiscount ->
                            val isSelected = !deferredDiscount.isSelected
                            deferredDiscount.isSelected = isSelected

                            componentExchangeBinding.componentWrappedExchangeOffers.cardBackgroundDeferredDiscInfo.isSelected =
                                isSelected
                            componentExchangeBinding.componentWrappedExchangeOffers.viewSelected.visibility =
                                if (isSelected) View.VISIBLE else View.GONE
                            // Learn More is hidden first and shown again only when this tap leaves
                            // the offer selected.
                            componentExchangeBinding.exchangeLearnMore.visibility = View.INVISIBLE

                            if (isSelected) {
                                logExchangeEvent(
                                    "PDP_ExchangeSelection",
                                    productSectionExchange
                                )
                                componentExchangeBinding.exchangeLearnMore.visibility = View.VISIBLE
                                componentExchangeBinding.componentWrappedExchangeOffers.cardBackgroundInstantDiscInfo.isSelected =
                                    false
                                componentExchangeBinding.componentWrappedExchangeOffers.viewSelectInstant.visibility =
                                    View.GONE
                                productSectionExchange.instantDiscountExchangeInfo?.isSelected =
                                    false
                            }

                            // isSelected was mutated in place, so invalidateAll forces every
                            // layout expression to re-read the model; the price update then runs
                            // before the delivery update, both seeing the new selection.
                            componentExchangeBinding.invalidateAll()
                            productExchangeActionListener.updatePriceBasedOnPlansAndOffersApplied()
                            productExchangeActionListener.updateDeliverySectionOnExchangeSelection()
                        }
                    }

                    // Mirror of the deferred handler with the roles swapped: selecting the instant
                    // offer clears the deferred one in view and model.
                    componentWrappedExchangeOffers.cardBackgroundInstantDiscInfo.setOnClickListener {
                        productSectionExchange.instantDiscountExchangeInfo?.let { instantDiscount ->
                            val isSelected = !instantDiscount.isSelected
                            instantDiscount.isSelected = isSelected

                            componentExchangeBinding.componentWrappedExchangeOffers.cardBackgroundInstantDiscInfo.isSelected =
                                isSelected
                            componentExchangeBinding.componentWrappedExchangeOffers.viewSelectInstant.visibility =
                                if (isSelected) View.VISIBLE else View.GONE
                            componentExchangeBinding.exchangeLearnMore.visibility = View.INVISIBLE

                            if (isSelected) {
                                logExchangeEvent(
                                    "PDP_ExchangeSelection",
                                    productSectionExchange
                                )
                                componentExchangeBinding.exchangeLearnMore.visibility = View.VISIBLE
                                componentExchangeBinding.componentWrappedExchangeOffers.cardBackgroundDeferredDiscInfo.isSelected =
                                    false
                                componentExchangeBinding.componentWrappedExchangeOffers.viewSelected.visibility =
                                    View.GONE
                                productSectionExchange.deferredDiscountExchangeInfo?.isSelected =
                                    false
                            }

                            componentExchangeBinding.invalidateAll()
                            productExchangeActionListener.updatePriceBasedOnPlansAndOffersApplied()
                            productExchangeActionListener.updateDeliverySectionOnExchangeSelection()
                        }
                    }
                }
                // Wired in the loaded state whether or not offers are still loading.
                exchangeLearnMore.setOnClickListener {
                    // false when no offer is selected, or when delayedGratification is null or
                    // false.
                    val isDeferred = productSectionExchange.selectedExchangeInfo?.delayedGratification == true

                    val bundleOf = bundleOf(
                        "is_deferred_exchange" to isDeferred,
                        "is_ce_trade_in" to productSectionExchange.isTradeInCE
                    )

                    // Looks up the NavController from the item view, which must sit inside a
                    // navigation host or findNavController throws IllegalStateException.
                    val navController = Navigation.findNavController(itemView)
                    navController.navigate(R.id.exchangeHowItWorksDialog, bundleOf)
                }
            }
        }
            .also {
                // Flushes pending binding changes at once, so the row is measured with the current
                // data rather than on the next frame.
                it.executePendingBindings()
            }
    }

    /**
     * Builds and shows a Balloon tooltip under the tapped view, then writes the text into the
     * tooltip's own layout.
     */
    private fun showToolTip(
        view: View,
        text: String
    ) {
        val builder = Balloon.Builder(view.context)
            .setCornerRadius(4f)
            .setLayout(R.layout.pdp_text_hint_pricing_layout)
            .setTextColor(ContextCompat.getColor(view.context, com.samsung.chatbot.R.color.white))
            .setArrowSize(15)
            .setHeight(76)
            .setArrowPosition(0.67f)
            .setIsVisibleOverlay(true)
            .setOverlayColorResource(R.color.transparent_grey)
            .setBackgroundColor(ContextCompat.getColor(view.context, com.samsung.chatbot.R.color.white))
            .setBalloonAnimation(BalloonAnimation.FADE)
        val balloon = builder
            .setLifecycleOwner(builder.lifecycleOwner)
            .build()

        balloon.showAlignBottom(view)
        // Runs after showAlignBottom; the custom layout must contain a TextView with id
        // product_hint_pricing_text, or the lookup returns null and the text assignment throws.
        val textView = balloon.getContentView().findViewById<TextView>(
            EcomViewIds.product_hint_pricing_text
        )
        textView.text = text
    }

    fun logExchangeEvent(eventName: String, productSection: ProductSectionExchange) {
        val selectedExchangeInfo = productSection.selectedExchangeInfo
        // total_exchange_value is null when no offer is selected; the other values come straight
        // from the section's device and selection fields.
        val params: MutableMap<String, Any?> = mutableMapOf(
            "Device" to productSection.exchangeDeviceInfo.name,
            "device_variant" to productSection.exchangeDeviceInfo.selectedVariant,
            "Exchange_Accessories" to productSection.selectedAccessoriesName,
            "screen_condition" to productSection.selectedScreenCondition,
            "exchange_type" to productSection.getExchangeOfferType(),
            "total_exchange_value" to selectedExchangeInfo?.totalExchangeValue,
            "Exchange_IMEI" to productSection.exchangeDeviceInfo.imei,
            "Exchange_Pincode" to productSection.pincode,
        )
        productExchangeActionListener.logEvent(eventName, params)
    }
}
