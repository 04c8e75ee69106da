/*
 * Holds an option's code, its type code and name, and its value.
 */
package com.samsung.shop.adapters.epds

data class Option(
    val code: String,
    val type_code: String,
    val type_name: String,
    val value: String
)
