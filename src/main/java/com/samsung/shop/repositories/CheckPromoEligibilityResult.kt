/*
 * Returns the given eligibility payload unchanged, so null stays null.
 */
package com.samsung.shop.repositories

import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload

internal fun AccountRepository.checkPromoEligibilityResult(couponsResponse:EcomCheckPromoEligibilityResponsePayload?) = couponsResponse
