/*
 * Wraps a nullable list of EpdsDataModel entries.
 */
package com.samsung.shop.adapters.epds

data class EpdsModel(
    val epdsDataModel: List<EpdsDataModel>?
)
