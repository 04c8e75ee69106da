/*
 * Declares the callbacks an offers and benefits section needs from its host: showing an offers
 * dialog, handling a titled link click, and logging an event whose payload may be null.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductOfferBenefits

interface ProductOffersBenefitsContentSectionActionListener :
	ProductDetailSectionActionListener {
	fun displayOffersAndBenefitsDialog(productOfferBenefitsList: List<ProductOfferBenefits>)
	fun hyperLinkClickListener(url: String, title: String)
	fun logEvent(
		eventType: String,
		eventPackage: Map<String, Any?>?
	)
}
