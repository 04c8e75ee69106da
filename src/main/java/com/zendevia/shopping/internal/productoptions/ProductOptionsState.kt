/*
 * Holds the title and rows the options screen shows at one moment.
 */
package com.zendevia.shopping.internal.productoptions

internal data class ProductOptionsState(val title: String, val items: List<ProductOptionItem>){
}
