/*
 * Callbacks through which the exchange and trade-in part of the product page reaches its host,
 * extending the general section listener with fragment display, removal, logging, popup text and
 * price or delivery refresh.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.text.SpannableString

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener

interface ProductExchangeActionListener : ProductDetailSectionActionListener {
    fun showExchangeFragment(exchangeId: String?, tag: String?)
    fun showTradeInFragment(exchangeId: String?, tag: String?)
    fun removeTradeInExchange(exchangeId: String?, tag: String?)
    fun logEvent(eventName: String, exchangeId: Map<String, Any?>?)

    fun getAdditionalInfoExchange(popupInfo: String): SpannableString

    fun updateDeliverySectionOnExchangeSelection()

    fun updatePriceBasedOnPlansAndOffersApplied()
}
