/*
 * Holds the details of a device offered for exchange, all in mutable properties, with a companion
 * check for IMEI strings. Only exchangeAccessoriesInfo has no default, so every construction must
 * supply it.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy

@DeepCopy
data class ProductExchangeDeviceInfo(var imei: String? = null,
                                      var brand: String? = null,
                                      var name: String? = null,
                                      var series: String? = null,
                                      var category: String? = null,
                                      var selectedVariant: String? = null,
                                      var exchangeAccessoriesInfo: ExchangeAccessoriesInfo,
                                      var availableVaraints: List<String> = mutableListOf(),
                                      var productCondition: String? = null,
                                      var productExchangePrice: Float = (0f) ,
                                      var productPartner: String? = null) {

    companion object {
        /**
         * True only for a non-null string of exactly 15 characters: 15 letters pass, while 14
         * digits or null fail. The characters themselves are not checked.
         */
        fun isValidImei(imei:String?): Boolean {
            return imei?.let {
                it.isNotEmpty() && it.length == 15
            }?: false
        }
    }
}
