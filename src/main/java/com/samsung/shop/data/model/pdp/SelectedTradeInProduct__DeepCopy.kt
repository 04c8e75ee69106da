package com.samsung.shop.data.model.pdp

/**
 * A function to create a deep copy of the provided [SelectedTradeInProduct].
 */
@JvmOverloads
internal fun SelectedTradeInProduct.deepCopy(
  category: String = this.category,
  series: String = this.series,
  brand: String = this.brand,
  name: String = this.name,
  condition: String = this.condition
) = SelectedTradeInProduct(
  category,
  series,
  brand,
  name,
  condition
)
