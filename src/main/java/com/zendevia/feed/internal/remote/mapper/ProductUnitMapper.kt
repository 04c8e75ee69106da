/*
 * Holds money, unit option and image mappers; ProductMapper reads its moneyMapper.
 */
package com.zendevia.feed.internal.remote.mapper

internal class ProductUnitMapper(
    val moneyMapper: MoneyMapper,
    val productUnitOptionMapper: ProductUnitOptionMapper,
    val productImageMapper: ProductImageMapper,
) {
}
