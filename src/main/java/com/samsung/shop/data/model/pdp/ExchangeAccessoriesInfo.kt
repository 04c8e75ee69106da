/*
 * Groups the accessory options with the optional screen-condition options, which Gson reads from
 * the accessories and devicePhysicalParameter keys.
 */
package com.samsung.shop.data.model.pdp

import com.obtano.kotlin.deepcopy.annotations.DeepCopy
import com.google.gson.annotations.SerializedName

@DeepCopy
data class ExchangeAccessoriesInfo(
    @SerializedName("accessories")
    val accessoriesList: MutableList<ExchangeAccessories>,
    @SerializedName("devicePhysicalParameter")
    val screenConditionList: MutableList<ExchangeAccessories>?
) {

}
