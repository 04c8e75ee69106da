/*
 * Builds the ProductsAdapter from the fragment's lazily resolved imageLoader, with the fragment as
 * click listener.
 */
package com.zendevia.shopping.internal.products

internal class ProductsAdapterFactory(private val fragment: ProductsFragment) : () -> ProductsAdapter {
    override fun invoke(): ProductsAdapter {
        return ProductsAdapter(fragment.imageLoader.value, fragment)
    }
}
