/*
 * Models a name/value option on a product unit, whose category is derived from the name when none
 * is given.
 */
package com.zendevia.common.product

import java.io.Serializable

data class ProductUnitOption(
    val name: String,
    val value: String,
    val category: CATEGORY
) : Serializable {

    constructor(name: String, value: String) : this(name, value, CATEGORY.from(name))

    fun isColor() = category == CATEGORY.COLOR

    companion object {
        private const val serialVersionUID: Long = 1L
    }

    enum class CATEGORY {
        COLOR, OTHER;

        companion object {
            fun from(key: String?): CATEGORY {
                // Matching ignores case, so "color" or "Color" give COLOR, while null and any
                // other key give OTHER.
                return when (key?.uppercase()) {
                    "COLOR" -> COLOR
                    else -> OTHER
                }
            }
        }
    }
}
