/*
 * Holds one name/value option of a product unit and converts it into a ProductUnitOption.
 */
package com.zendevia.common.remote

import com.zendevia.common.product.ProductUnitOption
import com.zendevia.gson.annotations.SerializedName

data class ProductUnitOptionBean(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String,
) {
    companion object {
        fun convertToLocalModel(bean: ProductUnitOptionBean): ProductUnitOption {
            return ProductUnitOption(
                name = bean.name,
                value = bean.value,
                category = ProductUnitOption.CATEGORY.from(bean.name),
            )
        }
    }
}
