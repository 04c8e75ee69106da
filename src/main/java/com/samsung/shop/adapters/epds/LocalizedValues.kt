/*
 * Immutable set of non-null String fields and an Images value; data class equality compares every
 * property.
 */
package com.samsung.shop.adapters.epds

data class LocalizedValues(
    val display_name: String,
    val images: Images,
    val long_description: String,
    val path: String,
    val primary_filter: String,
    val product_details_page_url: String,
    val product_division: String,
    val product_family: String,
    val short_description: String,
    val taxonomy_path: String
)
