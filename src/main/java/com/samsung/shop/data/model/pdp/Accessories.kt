/*
 * Three required strings; Gson uses the property names as JSON keys.
 */
package com.samsung.shop.data.model.pdp

data class Accessories (
    var earphone : String,
    var box : String,
    var charger : String
    )
