/*
 * Binds one product image from the JSON and converts it to the app's ProductImage, keeping its id,
 * URL and position.
 */
package com.zendevia.common.remote

import com.zendevia.common.product.ProductImage
import com.zendevia.gson.annotations.SerializedName
import java.io.Serializable

data class ProductImageBean(
    @SerializedName("id")
    val id: String,
    @SerializedName("image_id")
    val imageId: String,
    @SerializedName("image_src")
    val url: String,
    @SerializedName("image_position")
    val position: Int?,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1L

        /**
         * imageId is not carried over; only id, url and position reach the local model.
         */
        fun convertToLocalModel(i: ProductImageBean): ProductImage {
            return ProductImage(
                id = i.id,
                url = i.url,
                position = i.position,
            )
        }
    }
}
