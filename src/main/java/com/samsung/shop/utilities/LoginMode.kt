/*
 * Whether login is required or optional, each with a private string tag.
 */
package com.samsung.shop.utilities

enum class LoginMode(private val loginMode: String) {
    MANDATORY_LOGIN("mandatory_login"),
    NON_MANDATORY_LOGIN("non_mandatory_login")
}
