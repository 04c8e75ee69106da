/*
 * Re-runs the pincode delivery check with the view model's stored pincode.
 */
package com.samsung.shop.viewmodels

suspend fun ProductDetailViewModel.fetchPincodeForVariantSelection() {
    val pincode = this.pincode
    checkPincodeDelivery(pincode)
}
