/*
 * Adds onAbbSelected, so a section can report its new selection state to the host.
 */
package com.samsung.shop.adapters.pdp.viewholders

import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener

interface ProductGalaxySectionActionListener :
	ProductDetailSectionActionListener {

	fun onAbbSelected(isSelected: Boolean)
}
