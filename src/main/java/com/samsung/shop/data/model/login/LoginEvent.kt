/*
 * Result of a login; the defaults describe a failed login with no store.
 */
package com.samsung.shop.data.model.login

data class LoginEvent(
    val loginSuccess : Boolean = false,
    val storeId : String? = null
)
