/*
 * Badge name, color and UI order; all three are optional and default to null.
 */
package com.samsung.shop.data.model.pdp

data class OfferBenefitBadge (
    var badgeName: String? = null,
    var badgeColor: String? = null,
    var badgeUiOrder : Int? = null
)
