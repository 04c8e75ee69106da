/*
 * Copies TradeInProductConditionDetails, optionally replacing title, description or both.
 */
package com.samsung.shop.data.model.pdp

fun TradeInProductConditionDetails.deepCopy(title: String = this.title, description: String = this.description): TradeInProductConditionDetails =
    TradeInProductConditionDetails(title, description)

/**
 * Kotlin chooses this over the all-defaults form for a call with no arguments.
 */
fun TradeInProductConditionDetails.deepCopy(): TradeInProductConditionDetails = deepCopy(title, description)

/**
 * Replaces title only and keeps description.
 */
fun TradeInProductConditionDetails.deepCopy(title: String): TradeInProductConditionDetails = deepCopy(title, description)
