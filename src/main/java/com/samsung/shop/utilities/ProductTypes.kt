/*
 * Holds the catalogue's sale product type string and returns it through a static getter.
 */
package com.samsung.shop.utilities

/** The catalogue's product types that the product page tells apart. */
object ProductTypes {
    private const val SALE_PRODUCT_TYPE = "Physical"

    /** A product that is sold as itself (not a service, plan or add-on). */
    @JvmStatic
    fun getSaleProductType(): String = SALE_PRODUCT_TYPE
}
