/*
 * Describes one sellable variant of a product, with its price, optional original price, link,
 * options, image and availability, and is Serializable so it can be passed as a whole. The
 * secondary constructor fills internalId itself, so callers supply only the visible fields.
 */
package com.zendevia.common.product

import java.io.Serializable

data class ProductUnit(
    val id: String?,
    val internalId: String,
    val name: String?,
    val price: Money,
    val originalPrice: Money?,
    val url: String,
    val options: List<ProductUnitOption>,
    val image: ProductImage?,
    val isAvailable: Boolean? = true
) : Serializable {
    constructor(
        id: String?,
        name: String?,
        price: Money,
        originalPrice: Money?,
        url: String,
        options: List<ProductUnitOption>,
        image: ProductImage?,
        isAvailable: Boolean? = true
    ) : this(id, generateRandomId(), name, price, originalPrice, url, options, image, isAvailable)

    companion object {
        private const val RANDOM_START = 1
        private const val RANDOM_END = 5
        private const val serialVersionUID: Long = 1L

        // Builds a short id from random letters and digits
        private fun generateRandomId(): String {
            // The range 1..5 gives five picks, each from 62 letters and digits, so an id such as
            // "aZ3kQ" results.
            return ('A'..'Z').plus(('a'..'z')).plus(('0'..'9'))
                .let { allowedChars ->
                    (RANDOM_START..RANDOM_END)
                        .map { allowedChars.random() }
                        .joinToString("")
                }
        }
    }
}
