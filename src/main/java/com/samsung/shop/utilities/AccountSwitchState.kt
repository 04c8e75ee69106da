/*
 * Two-step progress marker for an account switch: started, then completed.
 */
package com.samsung.shop.utilities

enum class AccountSwitchState(private val state: String) {
    STARTED("started"),
    COMPLETED("completed")
}
