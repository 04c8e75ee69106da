/*
 * Serializable image record whose JSON keys come from SerializedName. The secondary constructor
 * builds an image from a URL alone and fills id with a random string.
 */
package com.zendevia.common.product

import com.zendevia.gson.annotations.SerializedName
import java.io.Serializable

data class ProductImage(
    @SerializedName("image_id")
    val id: String,

    @SerializedName("image_src")
    val url: String,

    @SerializedName("image_position")
    val position: Int?
) : Serializable {

    constructor(url: String, position: Int? = null) : this(
        id = generateRandomId(),
        url = url,
        position = position
    )

    companion object {
        private const val serialVersionUID = 1L

        private const val RANDOM_START = 1
        private const val RANDOM_END = 5

        // Draws one character per value in 1..5, giving a five-character id from 62 letters and
        // digits.
        private fun generateRandomId(): String {
            val allowedChars = ('A'..'Z') + ('a'..'z') + ('0'..'9')

            return (RANDOM_START..RANDOM_END)
                .map { allowedChars.random() }
                .joinToString("")
        }
    }
}
