/*
 * Builds copies of ProductExchangeDeviceInfo, with any chosen fields replaced. Every overload,
 * including the parameterless one, passes all eleven values by name to the full version. That full
 * version is the only place with copying steps: the accessories object and the variants list go
 * through deep-copy calls, while the strings and the Float are reused as they are. The JvmName
 * annotation sets the Java class name for these top-level functions.
 */
@file:JvmName("ProductExchangeDeviceInfo__DeepCopyKt")

package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.runtime.DeepCopyScope

/**
 * Each parameter defaults to the receiver's current value, so naming one changes only that field;
 * for example, info.deepCopy(imei = "x") gives a copy that differs only in imei. An accessories
 * object or list passed in by the caller is copied too, not stored directly.
 */
fun ProductExchangeDeviceInfo.deepCopy(
        imei: String? = this.imei,
        brand: String? = this.brand,
        name: String? = this.name,
        series: String? = this.series,
        category: String? = this.category,
        selectedVariant: String? = this.selectedVariant,
        exchangeAccessoriesInfo: ExchangeAccessoriesInfo = this.exchangeAccessoriesInfo,
        availableVaraints: List<String> = this.availableVaraints,
        productCondition: String? = this.productCondition,
        productExchangePrice: Float = this.productExchangePrice,
        productPartner: String? = this.productPartner
): ProductExchangeDeviceInfo {
    // deepCopy is called here instead of reusing the reference. A new mutable field added to the
    // constructor needs a similar step, or the source and the copy would share it.
    val copy_exchangeAccessoriesInfo = exchangeAccessoriesInfo.deepCopy()
    val copy_availableVaraints = DeepCopyScope.deepCopy(availableVaraints)
    // The remaining fields are Strings and a Float, which are immutable values, so assigning them
    // directly does not tie the copy to the source.
    return ProductExchangeDeviceInfo(
        imei = imei,
        brand = brand,
        name = name,
        series = series,
        category = category,
        selectedVariant = selectedVariant,
        exchangeAccessoriesInfo = copy_exchangeAccessoriesInfo,
        availableVaraints = copy_availableVaraints,
        productCondition = productCondition,
        productExchangePrice = productExchangePrice,
        productPartner = productPartner,
    )
}

/**
 * Extension functions to make it easier to copy new instance of [ProductExchangeDeviceInfo] using one of the parameters values.
 */

fun ProductExchangeDeviceInfo.deepCopy() = deepCopy(
    imei = imei,
    brand = brand,
    name = name,
    series = series,
    category = category,
    selectedVariant = selectedVariant,
    exchangeAccessoriesInfo = exchangeAccessoriesInfo,
    availableVaraints = availableVaraints,
    productCondition = productCondition,
    productExchangePrice = productExchangePrice,
    productPartner = productPartner
)

/**
 * Each positional overload takes the first N constructor parameters in declaration order and keeps
 * the rest from the receiver. This one replaces only imei, so deepCopy(null) gives a copy with no
 * IMEI.
 */
fun ProductExchangeDeviceInfo.deepCopy(imei: String?) = deepCopy(
    imei = imei,
    brand = brand,
    name = name,
    series = series,
    category = category,
    selectedVariant = selectedVariant,
    exchangeAccessoriesInfo = exchangeAccessoriesInfo,
    availableVaraints = availableVaraints,
    productCondition = productCondition,
    productExchangePrice = productExchangePrice,
    productPartner = productPartner
)

/**
 * Replaces imei and brand, and keeps name through productPartner from the receiver. The copying
 * itself still happens in the full version.
 */
fun ProductExchangeDeviceInfo.deepCopy(imei: String?, brand: String?) = deepCopy(
    imei = imei,
    brand = brand,
    name = name,
    series = series,
    category = category,
    selectedVariant = selectedVariant,
    exchangeAccessoriesInfo = exchangeAccessoriesInfo,
    availableVaraints = availableVaraints,
    productCondition = productCondition,
    productExchangePrice = productExchangePrice,
    productPartner = productPartner
)

fun ProductExchangeDeviceInfo.deepCopy(imei: String?, brand: String?, name: String?) = deepCopy(
    imei = imei,
    brand = brand,
    name = name,
    series = series,
    category = category,
    selectedVariant = selectedVariant,
    exchangeAccessoriesInfo = exchangeAccessoriesInfo,
    availableVaraints = availableVaraints,
    productCondition = productCondition,
    productExchangePrice = productExchangePrice,
    productPartner = productPartner
)

/**
 * Positional overloads always start at imei. To change a later field alone, such as category, use
 * the named form of the full version.
 */
fun ProductExchangeDeviceInfo.deepCopy(imei: String?, brand: String?, name: String?, series: String?) = deepCopy(
    imei = imei,
    brand = brand,
    name = name,
    series = series,
    category = category,
    selectedVariant = selectedVariant,
    exchangeAccessoriesInfo = exchangeAccessoriesInfo,
    availableVaraints = availableVaraints,
    productCondition = productCondition,
    productExchangePrice = productExchangePrice,
    productPartner = productPartner
)

fun ProductExchangeDeviceInfo.deepCopy(imei: String?, brand: String?, name: String?, series: String?, category: String?) = deepCopy(
    imei = imei,
    brand = brand,
    name = name,
    series = series,
    category = category,
    selectedVariant = selectedVariant,
    exchangeAccessoriesInfo = exchangeAccessoriesInfo,
    availableVaraints = availableVaraints,
    productCondition = productCondition,
    productExchangePrice = productExchangePrice,
    productPartner = productPartner
)

/**
 * A null passed here clears that field in the copy. Leaving the argument out of the named form
 * keeps the receiver's value instead.
 */
fun ProductExchangeDeviceInfo.deepCopy(imei: String?, brand: String?, name: String?, series: String?, category: String?, selectedVariant: String?) = deepCopy(
    imei = imei,
    brand = brand,
    name = name,
    series = series,
    category = category,
    selectedVariant = selectedVariant,
    exchangeAccessoriesInfo = exchangeAccessoriesInfo,
    availableVaraints = availableVaraints,
    productCondition = productCondition,
    productExchangePrice = productExchangePrice,
    productPartner = productPartner
)

/**
 * From this overload on, the accessories object is an argument and cannot be null, because the
 * constructor requires it. The full version still copies it.
 */
fun ProductExchangeDeviceInfo.deepCopy(imei: String?, brand: String?, name: String?, series: String?, category: String?, selectedVariant: String?, exchangeAccessoriesInfo: ExchangeAccessoriesInfo) = deepCopy(
    imei = imei,
    brand = brand,
    name = name,
    series = series,
    category = category,
    selectedVariant = selectedVariant,
    exchangeAccessoriesInfo = exchangeAccessoriesInfo,
    availableVaraints = availableVaraints,
    productCondition = productCondition,
    productExchangePrice = productExchangePrice,
    productPartner = productPartner
)

/**
 * The supplied variants list is not stored directly; the full version sends it through
 * DeepCopyScope, just as it does the receiver's own list.
 */
fun ProductExchangeDeviceInfo.deepCopy(imei: String?, brand: String?, name: String?, series: String?, category: String?, selectedVariant: String?, exchangeAccessoriesInfo: ExchangeAccessoriesInfo, availableVaraints: List<String>) = deepCopy(
    imei = imei,
    brand = brand,
    name = name,
    series = series,
    category = category,
    selectedVariant = selectedVariant,
    exchangeAccessoriesInfo = exchangeAccessoriesInfo,
    availableVaraints = availableVaraints,
    productCondition = productCondition,
    productExchangePrice = productExchangePrice,
    productPartner = productPartner
)

fun ProductExchangeDeviceInfo.deepCopy(imei: String?, brand: String?, name: String?, series: String?, category: String?, selectedVariant: String?, exchangeAccessoriesInfo: ExchangeAccessoriesInfo, availableVaraints: List<String>, productCondition: String?) = deepCopy(
    imei = imei,
    brand = brand,
    name = name,
    series = series,
    category = category,
    selectedVariant = selectedVariant,
    exchangeAccessoriesInfo = exchangeAccessoriesInfo,
    availableVaraints = availableVaraints,
    productCondition = productCondition,
    productExchangePrice = productExchangePrice,
    productPartner = productPartner
)

/**
 * The longest positional overload keeps only productPartner from the receiver. To replace all
 * eleven fields, call the full version, whose parameters are in the same order.
 */
fun ProductExchangeDeviceInfo.deepCopy(imei: String?, brand: String?, name: String?, series: String?, category: String?, selectedVariant: String?, exchangeAccessoriesInfo: ExchangeAccessoriesInfo, availableVaraints: List<String>, productCondition: String?, productExchangePrice: Float) = deepCopy(
    imei = imei,
    brand = brand,
    name = name,
    series = series,
    category = category,
    selectedVariant = selectedVariant,
    exchangeAccessoriesInfo = exchangeAccessoriesInfo,
    availableVaraints = availableVaraints,
    productCondition = productCondition,
    productExchangePrice = productExchangePrice,
    productPartner = productPartner
)
