/*
 * Exposes the unit option category mapper as a property, with no behaviour.
 */
package com.zendevia.feed.internal.remote.mapper

internal class ProductUnitOptionMapper(
    val unitOptionCategoryMapper: UnitOptionCategoryMapper
) {
}
