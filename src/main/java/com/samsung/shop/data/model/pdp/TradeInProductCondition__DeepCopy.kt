/*
 * Copies a TradeInProductCondition, with any of min, max or average optionally replaced.
 */
package com.samsung.shop.data.model.pdp

@JvmOverloads
fun TradeInProductCondition.deepCopy(min: TradeInProductConditionDetails = this.min, max: TradeInProductConditionDetails = this.max, average: TradeInProductConditionDetails = this.average): TradeInProductCondition {
    // Supplied replacements go through deepCopy as well.
    return TradeInProductCondition(min.deepCopy(), max.deepCopy(), average.deepCopy())
}
